// Stand-in for the billing library's settable future: state D holds the outcome once it is set.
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

public class r0_2 implements C0_2 {
    /** Stands for a null value in D. */
    static final Object NULL = new Object();
    static final AtomicReferenceFieldUpdater<r0_2, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(r0_2.class, Object.class, "D");

    /** Null while pending, an l0_2 while taking another future's outcome, then the outcome. */
    public volatile Object D;
    private final CountDownLatch finished = new CountDownLatch(1);
    private final List<Runnable> listeners = new ArrayList<>();

    /** Atomic helper: x moves a future's state from expect to update, true if it did. */
    public static final class I {
        public static boolean x(r0_2 future, Object expect, Object update) {
            return STATE.compareAndSet(future, expect, update);
        }
    }

    /** The outcome of a done future: its value (NULL for null), an i0_2 or an h0_2. */
    public static Object d(C0_2 future) {
        try {
            Object value = future.get();
            return value == null ? NULL : value;
        } catch (CancellationException e) {
            return new h0_2(false);
        } catch (Exception e) {
            return new i0_2(e instanceof ExecutionException ? e.getCause() : e);
        }
    }

    /** Finishes a completed future: wakes its waiters and runs its listeners. */
    public static void h(r0_2 future) {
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
        return complete(value == null ? NULL : value);
    }

    /** Fails with the error; true if this call completed the future. */
    public boolean c(Throwable error) {
        return complete(new i0_2(error));
    }

    private boolean complete(Object outcome) {
        if (!I.x(this, null, outcome)) {
            return false;
        }
        h(this);
        return true;
    }

    @Override
    public void g(Runnable listener, Executor executor) {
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
        return complete(new h0_2(mayInterrupt));
    }

    @Override
    public boolean isCancelled() {
        return D instanceof h0_2;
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
        Object state = D;
        if (state instanceof i0_2) {
            throw new ExecutionException(((i0_2) state).a);
        }
        if (state instanceof h0_2) {
            throw new CancellationException();
        }
        return state == NULL ? null : state;
    }
}
