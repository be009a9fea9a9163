/*
 * Static test on a process importance value.
 */
package process;

import android.app.ActivityManager.RunningAppProcessInfo;

/** Whether a process may start an activity now. */
public final class ProcessCheck {
    private ProcessCheck() {
    }

    /** Passes when the importance is foreground. */
    public static boolean check(int importance) {
        // Exact match only, so visible or service importances fail.
        return importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
