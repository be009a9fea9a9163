// Stand-in for the embedding library's one-shot draw listener on view D: runs E on the first draw.
package io.flutter.plugin.platform;

import android.view.View;
import android.view.ViewTreeObserver;

import app.tasks.TaskRunnable;

public class z_2 implements ViewTreeObserver.OnDrawListener {
    public final View D;
    public Runnable E;

    public z_2(View view, Runnable runnable) {
        D = view;
        E = runnable;
    }

    /** Runs E once, then posts its own removal (a listener cannot remove itself during the draw). */
    @Override
    public void onDraw() {
        if (E != null) {
            E.run();
            E = null;
            D.post(new TaskRunnable(this, 6));
        }
    }
}
