/*
 * Holds the state of one ListView fling. The curve gives position and direction, and the flags
 * tell the next frame whether to restart the curve or cancel a touch.
 */
package fling;

import android.view.View;
import android.widget.ListView;

/** A fling of a ListView: kind 1 scrolls it by the curve each animation frame while isFlinging. */
public class ListFling {
    public final ListView listView;
    /** The view that gets the cancel event and the frame callbacks: the list itself. */
    public final View view;
    public final FlingCurve curve = new FlingCurve();
    public boolean isFlinging;
    /** The next frame restarts the curve. */
    public boolean needsStart;
    /** The next frame cancels any touch gesture in progress. */
    public boolean needsCancel;

    public ListFling(ListView listView) {
        this.listView = listView;
        this.view = listView;
    }

    /** Whether the list can still scroll in the curve's direction. */
    public boolean canFling() {
        // A scale of 0 gives direction 0, so canFling is false without asking the list.
        int direction = (int) Math.signum(curve.scale);
        return direction != 0 && listView.canScrollList(direction);
    }
}
