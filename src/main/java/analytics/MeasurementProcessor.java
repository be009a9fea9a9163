/*
 * Holds one app's measurement state and runs its work: properties and events live in per-app maps
 * keyed by UploadRequest.appId, backoff states sit in their own map, and QueueDatabase holds the
 * upload_queue. Readiness, config, logging and clock are all read through the owning
 * MeasurementApp.
 */
package analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.Clock;

import measurement.MeasurementConfig;

/** Measurement work of an app: its upload queue, backoff states, event rules, and each app's properties and events. */
public class MeasurementProcessor {
    public final MeasurementApp app;
    public final QueueDatabase queueDatabase;
    public final HashMap<String, BatchBackoffState> backoffStates = new HashMap<>();
    public final EventStore eventStore = new EventStore();
    public final EventConverter eventConverter = new EventConverter();
    /** User properties and logged events, by app id. */
    public final HashMap<String, HashMap<String, Object>> properties = new HashMap<>();
    public final HashMap<String, List<EventRecord>> events = new HashMap<>();

    public MeasurementProcessor(MeasurementApp app) {
        this.app = app;
        queueDatabase = new QueueDatabase(app);
    }

    public static void ensureReady(Object part) {
        MeasurementApp.checkNotNull(part);
    }

    public void checkRunning() {
        app.checkReady();
    }

    public MeasurementConfig featureConfig() {
        return app.config;
    }

    public AppLogger getLogger() {
        return app.logger;
    }

    public Clock getClock() {
        return app.clock;
    }

    /** Asks for an upload of the queued batches now. */
    public void scheduleUpload(String appId) {
        // appId is not passed on; every call makes the same schedule(0) request.
        app.batchUploader.schedule(0);
    }

    public void applyProperty(PropertyUpdate update, UploadRequest request) {
        applyAttribute(update.value, request);
    }

    public void clearProperty(PropertyUpdate update, UploadRequest request) {
        // Only the attribute's name is needed to clear it; its value is ignored.
        clearAttribute(update.value.name, request);
    }

    public void applyAttribute(ServiceEventTask attribute, UploadRequest request) {
        // Creates the app's map on first use; a null attribute value is stored as a null entry,
        // not removed.
        properties.computeIfAbsent(request.appId, k -> new HashMap<>()).put(attribute.name, attribute.getValue());
    }

    public void clearAttribute(String name, UploadRequest request) {
        HashMap<String, Object> appProperties = properties.get(request.appId);
        // An app with no stored properties has nothing to clear.
        if (appProperties != null) {
            appProperties.remove(name);
        }
    }

    public void handleEvent(EventRecord event, String appId) {
        // Events accumulate per app in arrival order; nothing here removes them.
        events.computeIfAbsent(appId, k -> new ArrayList<>()).add(event);
    }
}
