/*
 * Wraps the JobService so that a job can be ended from outside it.
 */
package analytics;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** Finishes jobs of the app's JobService, which hands itself in. */
public class JobServiceHandle {
    private final JobService service;

    public JobServiceHandle(JobService service) {
        this.service = service;
    }

    public void finish(JobParameters params) {
        // false tells the job scheduler not to reschedule the job.
        service.jobFinished(params, false);
    }
}
