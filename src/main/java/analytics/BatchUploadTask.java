/*
 * Tracks a measurement service connection and when it was last used.
 */
package analytics;

/** A client of the app's measurement service; service is null while disconnected. */
public class BatchUploadTask {
    public final MeasurementApp owner;
    public AppInstanceIdClient service;
    public long lastCallAt;

    public BatchUploadTask(MeasurementApp owner) {
        this.owner = owner;
    }

    /** Marks the service as used now. */
    public void afterServiceCall() {
        // Wall-clock milliseconds; stays 0 until the first call.
        lastCallAt = System.currentTimeMillis();
    }
}
