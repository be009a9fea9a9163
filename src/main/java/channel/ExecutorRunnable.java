/*
 * Defers a callback to a fixed executor; running this only hands the callback over, and the
 * executor decides when and on which thread it runs.
 */
package channel;

import java.util.concurrent.Executor;

/** A callback bound to the executor it runs on. */
public final class ExecutorRunnable implements Runnable {
    public final Runnable callback;
    public final Executor executor;

    public ExecutorRunnable(Runnable callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /** Hands the callback to its executor. */
    @Override
    public void run() {
        this.executor.execute(this.callback);
    }
}
