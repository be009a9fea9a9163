/*
 * Connects the app to a client of its measurement service and queues work until a connection
 * exists. submit runs an action at once when service is set and otherwise stores it. connect sets
 * service and drains the queue, and the disconnect hook clears service so later submits queue
 * again. connect, submit and the disconnect hook all synchronize on the task itself.
 */
package measurement;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

import analytics.AppInstanceIdClient;
import analytics.BatchUploadTask;
import analytics.FlagDefinitions;
import analytics.MeasurementApp;
import analytics.UploadRequest;

/** The app's client of its measurement service: actions submitted while disconnected wait for the next connection. */
public class UploadTask extends BatchUploadTask {
    public final MeasurementApp app;
    /**
     * The last client passed to connect, kept so reconnect can reuse it after a disconnect has
     * cleared service.
     */
    private AppInstanceIdClient bound;
    private final List<Runnable> waiting = new ArrayList<>();

    public UploadTask(MeasurementApp app) {
        super(app);
        this.app = app;
    }

    public void ensureInitialized() {
        app.checkReady();
    }

    public void checkMainThread() {
        MeasurementApp.checkMainThread();
    }

    /** Whether uploads need a service of version 242600 or newer. */
    public boolean isEnabled() {
        return app.config.isEnabled(null, FlagDefinitions.VERSION_CHECK);
    }

    /** A request for this app, carrying its label when withLabel. */
    public UploadRequest buildRequest(boolean withLabel) {
        String label = withLabel ? app.context.getApplicationInfo().loadLabel(app.context.getPackageManager()).toString() : null;
        return new UploadRequest(app.context.getPackageName(), label);
    }

    /** Connects to the service and runs the actions that waited. */
    public synchronized void connect(AppInstanceIdClient client) {
        // Sets both the inherited service and bound before any waiting action runs.
        bound = service = client;
        for (Runnable action : waiting) {
            // Actions run on the caller's thread with the monitor held. An action that calls
            // submit re-enters the monitor and runs at once, because service is already set.
            action.run();
        }
        waiting.clear();
    }

    /** Connects again to the last service. */
    public void reconnect() {
        connect(bound);
    }

    /** Runs the action when connected, else keeps it until then. */
    public synchronized void submit(Runnable action) {
        // Checked under the monitor, so an action cannot be queued between connect setting service
        // and clearing the list.
        if (service != null) {
            action.run();
        } else {
            waiting.add(action);
        }
    }

    public static void onServiceDisconnected(UploadTask task, ComponentName name) {
        synchronized (task) {
            // Only the clear is synchronized; the log call runs outside the monitor.
            task.service = null;
        }
        task.app.logger.verbose.logOne(name, "Disconnected from measurement service");
    }
}
