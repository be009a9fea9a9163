/*
 * A daemon thread, started by its own constructor, that takes work from an unbounded queue and
 * runs it one item at a time in post order.
 */
package measurement;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

/** The app's worker thread: runs posted work in order. */
public final class WorkerThread extends Thread {
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

    public WorkerThread() {
        super("measurement-worker");
        setDaemon(true);
        // Started here, so work can be posted as soon as the object exists. As a daemon it does
        // not keep the process alive.
        start();
    }

    public void post(Runnable work) {
        queue.add(work);
    }

    /** Throws unless called on this thread. */
    public void check() {
        if (currentThread() != this) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    @Override
    public void run() {
        while (true) {
            try {
                queue.take().run();
            } catch (InterruptedException e) {
                // Interrupting the thread while it waits ends the loop for good, and later posts
                // are never run.
                return;
            } catch (RuntimeException e) {
                // A failing task is logged and the loop goes on. Errors are not caught, so they
                // still end the thread.
                Log.e("Measurement", "Worker task failed", e);
            }
        }
    }
}
