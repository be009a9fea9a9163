/*
 * Serves the app's own measurement calls in-process: events go straight to the processor, upload
 * statuses are posted to the worker thread, and the instance id is read from settings.
 */
package analytics;

import app.task.DispatchTask;

/** The app's own measurement service: logs events, updates the upload queue, answers the app instance id. */
public class UploadBatchTask implements AppInstanceIdClient {
    public final MeasurementProcessor processor;

    public UploadBatchTask(MeasurementProcessor processor) {
        this.processor = processor;
    }

    public void dispatchEvent(EventRecord event, UploadRequest request) {
        processor.handleEvent(event, request.appId);
    }

    /** Updates the upload queue for the status (kind 13) on the app's worker thread. */
    @Override
    public void updateUploadStatus(UploadRequest request, UploadStatus status) {
        // Returns before the queue changes; the DispatchTask does the update later on the worker.
        processor.app.worker.post(new DispatchTask(this, request, status, 13, 0));
    }

    @Override
    public String getAppInstanceId(UploadRequest request) {
        // Null when no instance id was stored.
        return processor.app.settings.instanceId.get();
    }
}
