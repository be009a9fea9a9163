/*
 * Holds the app, a batcher built on the app's batch uploader, and a mutable backgrounded flag.
 * ensureInitialized defers to the app's readiness check.
 */
package measurement;

import analytics.MeasurementApp;

import batching.EventBatcher;

/** The app's foreground state, and the batcher for its background params. */
public class EventService {
    public final MeasurementApp app;
    public final EventBatcher batcher;
    public boolean backgrounded;

    public EventService(MeasurementApp app) {
        this.app = app;
        batcher = new EventBatcher(app.batchUploader);
    }

    public void ensureInitialized() {
        app.checkReady();
    }
}
