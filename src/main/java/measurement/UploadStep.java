/*
 * Runnable whose kind 2 calls the task's reconnect, which connects the last client again and runs
 * the queued actions. Other kinds do nothing.
 */
package measurement;

/** A step of the service client on the worker thread; kind 2 reconnects it and runs what waited. */
public class UploadStep implements Runnable {
    private final UploadTask task;
    private final int kind;

    public UploadStep(UploadTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            task.reconnect();
        }
    }
}
