/*
 * Guards the app's database work by handing the thread check to the app's worker before any
 * access.
 */
package analytics;

/** The app's database access, allowed only on the app's worker thread. */
public class BatchDatabase {
    private final MeasurementApp app;

    public BatchDatabase(MeasurementApp app) {
        this.app = app;
    }

    public void assertOnWorkerThread() {
        app.worker.check();
    }
}
