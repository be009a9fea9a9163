/*
 * Wraps a Runnable for TaskExecutor; run calls it directly, letting its exceptions through.
 */
package rpc;

/** A task queued in a TaskExecutor. */
public final class TaskItem implements Runnable {
    public final Runnable task;

    public TaskItem(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.run();
    }
}
