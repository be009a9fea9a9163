/*
 * Runnable that carries a result to its task. Only kind 4 does anything: it casts task to
 * DispatchTask and its arg3 to AsyncTaskExecutor, and either cast throws if the type differs. Any
 * other kind makes run do nothing.
 */
package helpers;

import app.task.DispatchTask;

import com.adjust.sdk.scheduler.AsyncTaskExecutor;

/** Delivers a background result; kind 4 hands it to the onPostExecute of the task's executor (arg3). */
public final class PostResultTask implements Runnable {
    public final Object task;
    public final int kind;
    public final Object result;

    public PostResultTask(Object task, int kind, Object result) {
        this.task = task;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((AsyncTaskExecutor) ((DispatchTask) task).arg3).onPostExecute(result);
        }
    }
}
