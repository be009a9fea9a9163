/*
 * Any thread queues its item, and whichever thread claims ownership runs queued items until none
 * remain, then releases it.
 */
package rpc;

import android.util.Log;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A synchronisation context: runs its tasks one at a time in the order given. A task added while
 * another runs (by it or another thread) waits its turn instead of running inside it.
 */
public final class TaskExecutor {
    private final Queue<TaskItem> queue = new ConcurrentLinkedQueue<>();
    /**
     * Null when no thread is draining; a task that calls execute from the draining thread only
     * queues its item, because the claim then fails.
     */
    private final AtomicReference<Thread> drainingThread = new AtomicReference<>();

    public void execute(TaskItem item) {
        this.queue.add(item);
        // Whichever thread claims the context drains the queue; the others return at once.
        while (this.drainingThread.compareAndSet(null, Thread.currentThread())) {
            try {
                TaskItem next;
                while ((next = this.queue.poll()) != null) {
                    try {
                        next.run();
                    } catch (Throwable t) {
                        Log.e("TaskExecutor", "Task failed", t);
                    }
                }
            } finally {
                this.drainingThread.set(null);
            }
            // Rechecks after releasing: an item queued after the last poll by a thread whose claim
            // failed would otherwise wait for a later execute, so the loop tries to claim again.
            if (this.queue.isEmpty()) {
                return;
            }
        }
    }
}
