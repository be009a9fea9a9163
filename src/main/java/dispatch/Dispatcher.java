/*
 * Queues Runnables from any thread and runs them, in the order posted, on whichever thread calls
 * dispatch.
 */
package dispatch;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Collects posted work and runs it, in order, when dispatched. */
public class Dispatcher {
    private final ConcurrentLinkedQueue<Runnable> pending = new ConcurrentLinkedQueue<>();

    public void post(Runnable work) {
        pending.add(work);
    }

    /** Runs everything posted so far. */
    public void dispatch() {
        Runnable work;
        // The loop polls until the queue is empty, so work posted while dispatch runs is also run
        // before it returns.
        while ((work = pending.poll()) != null) {
            work.run();
        }
    }
}
