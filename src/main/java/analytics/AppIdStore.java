/*
 * Shares one app's instance id and trigger URIs between threads: the id sits in an atomic
 * reference, waiting triggers in a lock-free queue, and registered ones in a copy-on-write list.
 */
package analytics;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import measurement.UploadScheduler;

/** The app's instance id, and its trigger URIs waiting for and done with registration. */
public class AppIdStore {
    public final MeasurementApp app;
    public final UploadScheduler scheduler;
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
    public final Queue<String> triggers = new ConcurrentLinkedQueue<>();
    public final List<String> registered = new CopyOnWriteArrayList<>();

    public AppIdStore(MeasurementApp app, UploadScheduler scheduler) {
        this.app = app;
        this.scheduler = scheduler;
    }

    public void ensureInitialized() {
        // Throws while the app's constructor has not finished joining its parts.
        app.checkReady();
    }

    public void checkMainThread() {
        MeasurementApp.checkMainThread();
    }
}
