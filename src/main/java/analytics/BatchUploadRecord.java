/*
 * Carries the upload_queue fields an upload needs; QueueDatabase.toBatchRecord fills rowId from
 * the row's rowid and retryCount from retry_count.
 */
package analytics;

/** One queued batch; destination is its upload URI. */
public class BatchUploadRecord {
    public final String appId;
    public final long rowId;
    public final String destination;
    public final int retryCount;

    public BatchUploadRecord(String appId, long rowId, String destination, int retryCount) {
        this.appId = appId;
        this.rowId = rowId;
        this.destination = destination;
        this.retryCount = retryCount;
    }
}
