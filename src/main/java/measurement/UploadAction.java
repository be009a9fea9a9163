/*
 * Runnable that makes one call on the task's service. Only kind 2 acts.
 */
package measurement;

import android.os.RemoteException;

import analytics.UploadRequest;

/** A service call of the client; kind 2 refreshes the app's instance id from the service. */
public class UploadAction implements Runnable {
    private final UploadTask task;
    private final UploadRequest request;
    private final int kind;

    public UploadAction(UploadTask task, UploadRequest request, int kind) {
        this.task = task;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        try {
            // A null id leaves the stored instance id unchanged.
            String id = task.service.getAppInstanceId(request);
            if (id != null) {
                task.app.appIdStore.appInstanceId.set(id);
            }
            // Runs only after a successful call. A RemoteException skips it and is only logged.
            task.afterServiceCall();
        } catch (RemoteException e) {
            task.app.logger.error.logOne(e, "Failed to get app instance id");
        }
    }
}
