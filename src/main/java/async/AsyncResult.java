/*
 * Holds a single outcome, a value or an error, that can be set once, and calls the listeners
 * queued before it was set; listeners added later run straight away. Both paths hand the listener
 * to its executor, and it receives this result, not the bare value.
 */
package async;

import function.ValueConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** A result completed once, with a value or an error; listeners then receive it on their executor. */
public class AsyncResult {
    public Object value;
    public Throwable error;
    public boolean done;
    private final List<Runnable> listeners = new ArrayList<>();

    /** Completes with the value; false when already completed. */
    public boolean complete(Object value) {
        return finish(value, null);
    }

    /** Fails with the error; false when already completed. */
    public boolean completeExceptionally(Throwable error) {
        return finish(null, error);
    }

    /** Completes with what the call returns, or fails with what it throws. */
    public void completeWith(Callable call) {
        try {
            complete(call.call());
        } catch (Exception e) {
            // Only Exceptions are caught; an Error from the call propagates to the caller.
            completeExceptionally(e);
        }
    }

    /** Runs the listener with this result on the executor once it completes. */
    public void addListener(Executor executor, ValueConsumer listener) {
        Runnable tell = () -> executor.execute(() -> listener.accept(this));
        synchronized (this) {
            // Checking done under the same lock that finish uses means a listener is either queued
            // before completion or run after it, never lost.
            if (!done) {
                listeners.add(tell);
                return;
            }
        }
        // Runs outside the lock, so a slow executor cannot block completion.
        tell.run();
    }

    private boolean finish(Object value, Throwable error) {
        List<Runnable> waiting;
        synchronized (this) {
            // A second complete or completeExceptionally returns false and keeps the first
            // outcome.
            if (done) {
                return false;
            }
            done = true;
            this.value = value;
            this.error = error;
            // Copies and clears the list inside the lock, then notifies outside it, so each
            // listener runs once.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable tell : waiting) {
            tell.run();
        }
        return true;
    }
}
