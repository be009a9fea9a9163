/*
 * Finds this process's importance once, at construction, by scanning the running processes that
 * ActivityManager reports. value is not refreshed afterwards.
 */
package process;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import java.util.List;

/** This process's importance, IMPORTANCE_GONE when the system does not list it. */
public final class ProcessInfo {
    public int value = RunningAppProcessInfo.IMPORTANCE_GONE;

    public ProcessInfo(Context context) {
        List<RunningAppProcessInfo> processes = context.getSystemService(ActivityManager.class).getRunningAppProcesses();
        // The list can be null, which leaves value at IMPORTANCE_GONE.
        if (processes != null) {
            for (RunningAppProcessInfo process : processes) {
                // Matched by pid; the loop keeps scanning after a match.
                if (process.pid == Process.myPid()) {
                    value = process.importance;
                }
            }
        }
    }
}
