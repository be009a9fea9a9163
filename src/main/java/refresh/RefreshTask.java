/*
 * Groups what refreshing one stored value needs: a Store guarding the current ExpiryInfo, the
 * source pair and an executor for retries. canRefresh is true only while the store holds a
 * non-null value, and scheduleRetry submits a new TaskRunnable for this task after
 * retryDelayMillis. Store's read and write lock the same monitor, so a value written on one thread
 * is seen by later reads on others.
 */
package refresh;

import app.tasks.TaskRunnable;

import common.Clock;

import pairs.TaskPair;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Refreshes the stored value from its two sources once it has expired (TaskRunnable kind 27). */
public class RefreshTask {
    public final Store store;
    public final Clock clock = new Clock();
    public final TaskPair source;
    public final ScheduledExecutorService executor;
    /**
     * Read on every scheduleRetry call, so a change applies to retries scheduled afterwards; the
     * default is one minute.
     */
    public long retryDelayMillis = 60000L;

    public RefreshTask(Store store, TaskPair source, ScheduledExecutorService executor) {
        this.store = store;
        this.source = source;
        this.executor = executor;
    }

    /** Only a stored value can be refreshed. */
    public boolean canRefresh() {
        return store.read() != null;
    }

    /** Runs this refresh again after the retry delay. */
    public void scheduleRetry() {
        executor.schedule(new TaskRunnable(this, 27), retryDelayMillis, TimeUnit.MILLISECONDS);
    }

    /** Keeps the current value. */
    public static class Store {
        private ExpiryInfo info;

        public Store(ExpiryInfo info) {
            this.info = info;
        }

        public synchronized ExpiryInfo read() {
            return info;
        }

        public synchronized void write(ExpiryInfo info) {
            this.info = info;
        }
    }
}
