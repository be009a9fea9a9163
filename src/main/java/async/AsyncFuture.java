/*
 * Adds chaining to AsyncResult: chain returns a new future that is completed from next once this
 * one completes, and onComplete just registers a listener.
 */
package async;

import function.ValueConsumer;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** An AsyncResult that later work can be chained on. */
public class AsyncFuture extends AsyncResult {
    /** A future of what next returns, run on the executor once this succeeds; it fails when this fails. */
    public AsyncFuture chain(Executor executor, Callable next) {
        AsyncFuture out = new AsyncFuture();
        addListener(executor, result -> {
            // A failure passes straight through: next never runs, and out fails with this result's
            // error.
            if (error != null) {
                out.completeExceptionally(error);
            } else {
                // next runs on the executor's thread; its return value completes out, and an
                // exception it throws fails out.
                out.completeWith(next);
            }
        });
        return out;
    }

    public void onComplete(Executor executor, ValueConsumer listener) {
        addListener(executor, listener);
    }
}
