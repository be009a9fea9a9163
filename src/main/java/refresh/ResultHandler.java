/*
 * Finishes a refresh: accept ignores its argument and reads the AsyncResult given at construction,
 * storing its value in the task's store when error is null and otherwise calling scheduleRetry.
 */
package refresh;

import async.AsyncResult;

import function.ValueConsumer;

/** Stores the refreshed value, or schedules a retry when the refresh failed. */
public class ResultHandler implements ValueConsumer {
    public final RefreshTask task;
    public final AsyncResult refreshed;

    public ResultHandler(RefreshTask task, AsyncResult refreshed) {
        this.task = task;
        this.refreshed = refreshed;
    }

    @Override
    public void accept(Object ignored) {
        if (refreshed.error == null) {
            task.store.write((ExpiryInfo) refreshed.value);
        } else {
            task.scheduleRetry();
        }
    }
}
