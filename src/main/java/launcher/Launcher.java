/*
 * Static holder of a main-thread Handler, created when the class loads, and of a settable activity
 * class.
 */
package launcher;

import android.os.Handler;
import android.os.Looper;

/** Where the launch check (TaskRunnable kind 13) polls, and the activity it starts once the check passes. */
public final class Launcher {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Class<?> mainActivityClass;

    private Launcher() {
    }
}
