// Stand-in for the embedding library's one-shot draw listener on a view: runs its runnable on the first draw.
package io.flutter.plugin.platform;

import android.view.View;
import android.view.ViewTreeObserver;

import app.tasks.TaskRunnable;

public class OneTimeOnDrawListener implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public Runnable onDrawRunnable;

    public OneTimeOnDrawListener(View view, Runnable onDrawRunnable) {
        this.view = view;
        this.onDrawRunnable = onDrawRunnable;
    }

    /** Runs the runnable once, then posts its own removal (a listener cannot remove itself during the draw). */
    @Override
    public void onDraw() {
        if (onDrawRunnable != null) {
            onDrawRunnable.run();
            onDrawRunnable = null;
            view.post(new TaskRunnable(this, 6));
        }
    }
}
