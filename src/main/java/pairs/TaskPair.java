/*
 * Runs one of two Callables on the executor each time it is asked, and returns a future result
 * completed from that run.
 */
package pairs;

import async.AsyncFuture;
import async.AsyncResult;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Two sources, each asked on the executor for a fresh result. */
public class TaskPair {
    public final Executor executor;
    public final Callable first;
    public final Callable second;

    public TaskPair(Executor executor, Callable first, Callable second) {
        this.executor = executor;
        this.first = first;
        this.second = second;
    }

    public AsyncResult primary() {
        return ask(first);
    }

    public AsyncResult secondary() {
        return ask(second);
    }

    private AsyncResult ask(Callable call) {
        // A new future per call, so each ask runs the callable again and results are never shared
        // between calls.
        AsyncFuture result = new AsyncFuture();
        // Whether the callable has run by the time ask returns depends on the executor; with an
        // inline executor it has.
        executor.execute(() -> result.completeWith(call));
        return result;
    }
}
