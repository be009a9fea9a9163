/*
 * Draws an oval over its bounds only while running; otherwise draw paints nothing.
 */
package app.tasks;

import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/** Loading indicator: a plain solid circle filling its bounds while running, nothing otherwise. */
public class LoadingDrawable extends ShapeDrawable {
    public boolean running;

    public LoadingDrawable() {
        super(new OvalShape());
    }

    public void setRunning(boolean running) {
        // Does not invalidate, so the change shows at the next draw that the view triggers.
        this.running = running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (running) {
            super.draw(canvas);
        }
    }
}
