/*
 * Builds one JobInfo aimed at the app's MeasurementJobService and hands it to the system
 * JobScheduler. start is schedule with no delay.
 */
package measurement;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

/** Schedules the app's upload job (its MeasurementJobService) with Android's JobScheduler. */
public class UploadScheduler {
    private final Context context;

    public UploadScheduler(Context context) {
        this.context = context;
    }

    /** Asks for an upload now. */
    public void start() {
        schedule(0);
    }

    /** Schedules the upload job to run after latency ms, and within twice that. */
    public void schedule(long latency) {
        String pkg = context.getPackageName();
        // The job id is the hash of "measurement" plus the package name, so each call replaces the
        // app's earlier scheduled job instead of adding another.
        JobInfo job = new JobInfo.Builder(("measurement" + pkg).hashCode(), new ComponentName(pkg, pkg + ".MeasurementJobService"))
                .setMinimumLatency(latency).setOverrideDeadline(latency * 2).build();
        context.getSystemService(JobScheduler.class).schedule(job);
    }
}
