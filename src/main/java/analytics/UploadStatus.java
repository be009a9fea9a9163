/*
 * Carries a client's outcome for one upload_queue row, as UploadBatchTask.updateUploadStatus
 * receives it.
 */
package analytics;

/** A client upload's outcome: the batch's row, result (1 uploaded, 3 server backoff), a signal batch to promote (0: none). */
public class UploadStatus {
    public final long rowId;
    public final int result;
    public final long signalRowId;

    public UploadStatus(long rowId, int result, long signalRowId) {
        this.rowId = rowId;
        this.result = result;
        this.signalRowId = signalRowId;
    }
}
