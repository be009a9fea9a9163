/*
 * Builds one measured app's parts in a fixed order and hands each a reference to the app, so parts
 * reach the shared logger, clock, worker thread, config and settings through it. The static checks
 * all throw IllegalStateException for a null part, and checkReady guards calls made before
 * construction ends.
 */
package analytics;

import android.content.Context;
import android.os.Looper;

import common.Clock;

import measurement.ConsentState;
import measurement.MeasurementConfig;
import measurement.UploadScheduler;
import measurement.UploadTask;
import measurement.WorkerThread;

/** One measured app: its constructor makes and joins every part. */
public class MeasurementApp {
    public final Context context;
    public final AppLogger logger = new AppLogger();
    public final Clock clock = new Clock();
    public final WorkerThread worker = new WorkerThread();
    public final MeasurementConfig config = new MeasurementConfig();
    public final AnalyticsSettings settings;
    public final ConsentState consentState;
    public final UploadScheduler batchUploader;
    public final AppIdStore appIdStore;
    public final UploadCallbackRunner callbackRunner;
    public final UploadCallbackRunner uploadCallback;
    public final BatchDatabase database;
    public final MeasurementProcessor processor;
    private final UploadTask uploadTask;
    private final boolean ready;

    public MeasurementApp(Context context) {
        this.context = context;
        settings = new AnalyticsSettings(context);
        // Must follow settings, since the consent state comes from its preferences.
        consentState = settings.getConsent();
        batchUploader = new UploadScheduler(context);
        // appIdStore takes batchUploader, so the scheduler is built first.
        appIdStore = new AppIdStore(this, batchUploader);
        // Both fields name the same runner instance.
        callbackRunner = uploadCallback = new UploadCallbackRunner(this);
        database = new BatchDatabase(this);
        uploadTask = new UploadTask(this);
        // The processor builds its QueueDatabase from this app's context, which is set at the top.
        processor = new MeasurementProcessor(this);
        // Connects last, once the processor that the UploadBatchTask wraps exists.
        uploadTask.connect(new UploadBatchTask(processor));
        // Set after every part is joined; a part calling checkReady from within this constructor
        // still sees false and throws.
        ready = true;
    }

    public UploadTask getUploadTask() {
        return uploadTask;
    }

    /** Throws while the constructor has not yet joined every part. */
    public void checkReady() {
        if (!ready) {
            throw new IllegalStateException("Measurement app not initialized");
        }
    }

    public static void checkMainThread() {
        // Compares loopers, so a thread with no looper at all also fails the check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from main thread");
        }
    }

    /**
     * All these names share require, so each throws only for a null part.
     */
    public static void ensureInitialized(Object part) {
        require(part);
    }

    public static void ensureStarted(Object part) {
        require(part);
    }

    public static void ensureActive(Object part) {
        require(part);
    }

    public static void checkNotNull(Object part) {
        require(part);
    }

    public static void checkInitialized(Object part) {
        require(part);
    }

    public static void checkValid(Object part) {
        require(part);
    }

    public static void checkScheduled(Object part) {
        require(part);
    }

    private static void require(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
