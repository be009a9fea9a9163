// Stand-in for the billing library's settable future: value holds the outcome once it is set.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class AbstractFuture implements ListenableFuture {
    /** Stands for a null value in value. */
    static final Object NULL = new Object();
    static final AtomicReferenceFieldUpdater<AbstractFuture, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Object.class, "value");
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    /** Null while pending, a SetFuture while taking another future's outcome, then the outcome. */
    public volatile Object value;
    private final CountDownLatch finished = new CountDownLatch(1);
    private final List<Runnable> listeners = new ArrayList<>();

    /** Moves a future's value atomically. */
    public static final class AtomicHelper {
        /** Moves the future's value from expect to update; true if it did. */
        public boolean casValue(AbstractFuture future, Object expect, Object update) {
            return STATE.compareAndSet(future, expect, update);
        }
    }

    /** The outcome of a done future: its value (NULL for null), a Failure or a Cancellation. */
    public static Object getFutureValue(ListenableFuture future) {
        try {
            Object value = future.get();
            return value == null ? NULL : value;
        } catch (CancellationException e) {
            return new Cancellation(false);
        } catch (Exception e) {
            return new Failure(e instanceof ExecutionException ? e.getCause() : e);
        }
    }

    /** Finishes a completed future: wakes its waiters and runs its listeners. */
    public static void complete(AbstractFuture future) {
        // Calls no afterDone hook, unlike Guava's complete, so subclasses are not told when they
        // finish.
        List<Runnable> toRun;
        synchronized (future) {
            future.finished.countDown();
            toRun = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        toRun.forEach(Runnable::run);
    }

    /** Completes with the value; true if this call completed the future. */
    public boolean set(Object value) {
        return completeWith(value == null ? NULL : value);
    }

    /** Fails with the error; true if this call completed the future. */
    public boolean setException(Throwable error) {
        return completeWith(new Failure(error));
    }

    private boolean completeWith(Object outcome) {
        if (!ATOMIC_HELPER.casValue(this, null, outcome)) {
            return false;
        }
        complete(this);
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Listener and executor are not checked for null, unlike Guava, which throws at once; here
        // a null only fails when it runs.
        synchronized (this) {
            if (!isDone()) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        // Only a future whose value is still null can be cancelled, and no interrupt is made.
        // Guava can also cancel a future that waits on a SetFuture, and it calls interruptTask
        // when asked to interrupt.
        return completeWith(new Cancellation(mayInterrupt));
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public boolean isDone() {
        return finished.getCount() == 0L;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        finished.await();
        return outcome();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!finished.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object state = value;
        if (state instanceof Failure) {
            throw new ExecutionException(((Failure) state).exception);
        }
        if (state instanceof Cancellation) {
            throw new CancellationException();
        }
        return state == NULL ? null : state;
    }
}
