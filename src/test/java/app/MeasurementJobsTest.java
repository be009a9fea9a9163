/*
 * Checks the measurement app's upload queue, event editing, app-instance-id reads and job handling
 * through DispatchTask and TaskRunnable kinds. setUp builds a MeasurementApp on the Robolectric
 * Application and keeps its processor and upload service. State-changing work runs on app.worker
 * via onWorker, which blocks until it finishes. Assertions read the upload_queue SQLite table
 * directly, log lines under UploadStatusLogger.TAG, and the minimum latency of the pending
 * JobScheduler job.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.*;
import android.app.job.*;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.RemoteException;
import app.task.DispatchTask;
import app.tasks.TaskRunnable;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.EesConfig;
import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;
import holders.ContextHolder;
import java.util.*;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import jobs.JobCallback;
import measurement.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import referrer.ReferrerServiceBinder;

@RunWith(RobolectricTestRunner.class)
public class MeasurementJobsTest {
    /**
     * Written as each queued row's upload_uri and used as the key for backoffStates.
     */
    private static final String URI = "https://sgtm.example/upload";
    private MeasurementApp app;
    private MeasurementProcessor processor;
    private UploadBatchTask service;
    private final UploadRequest request = new UploadRequest("pkg", "Label");

    @Before
    public void setUp() {
        app = new MeasurementApp(RuntimeEnvironment.getApplication());
        processor = app.processor;
        // In a fresh app the upload task's service is an UploadBatchTask, hence the cast.
        service = (UploadBatchTask) app.getUploadTask().service;
    }

    private static void run(Object arg1, Object arg2, Object arg3, int kind) {
        new DispatchTask(arg1, arg2, arg3, kind, 0).run();
    }

    private void onWorker(Runnable work) throws Exception {
        // The FutureTask lets get block until the worker has run the work, rethrowing its failure
        // as an ExecutionException, or a TimeoutException after 10 s.
        FutureTask<Void> task = new FutureTask<>(work, null);
        app.worker.post(task);
        task.get(10, TimeUnit.SECONDS);
    }

    private void upload(long rowId, int result) throws Exception {
        // Kind 13 reports the upload result for rowId; it must run on the worker, since the same
        // call from the test thread throws IllegalStateException.
        onWorker(new DispatchTask(service, request, new UploadStatus(rowId, result, 0), 13, 0));
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag(UploadStatusLogger.TAG).stream().anyMatch(l -> l.msg.contains(text));
    }

    private long latency() {
        // Reads only the first pending job, so it assumes exactly one job is scheduled.
        return app.context.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getMinLatencyMillis();
    }

    private long queue(int type) {
        ContentValues values = new ContentValues();
        values.put("app_id", "pkg");
        values.put("measurement_batch", new byte[]{1});
        values.put("upload_uri", URI);
        values.put("upload_type", type);
        values.put("creation_timestamp", 1L);
        // Returns the new rowid from SQLiteDatabase.insert, which is -1 if the insert fails.
        return processor.queueDatabase.openDatabase().insert("upload_queue", null, values);
    }

    private long column(String column, long rowId) {
        // For a deleted row, count(*) gives 0 instead of failing.
        return DatabaseUtils.longForQuery(processor.queueDatabase.openDatabase(),
                "SELECT " + column + " FROM upload_queue WHERE rowid=" + rowId, null);
    }

    private static EventRecord event(String name, Bundle params) {
        return new EventRecord(name, new EventParams(params), "app", 1L);
    }

    @Test
    public void installReferrerFetchLogsNullReplyAndFailure() throws Exception {
        ReferrerServiceBinder host = new ReferrerServiceBinder();
        host.referrer = "utm_source=test";
        // One task is reused for all three phases: a normal reply, a null reply and a failing
        // service.
        Runnable fetch = new DispatchTask(new InstallReferrerServiceProxy(host), null, new InstallReferrerTask("pkg", new ContextHolder(app)), 12, 0);
        onWorker(fetch);
        assertEquals("pkg", host.lastPackage);
        host.referrer = null;
        onWorker(fetch);
        assertTrue(logged("Install Referrer Service returned a null response"));
        host.failing = true;
        onWorker(fetch);
        assertTrue(logged("the Install Referrer: Referrer service unavailable"));
    }

    @Test
    public void uploadStatusUpdatesTheQueue() throws Exception {
        // Type 1 rows are batches and the type 4 row is the signal row passed with the status.
        long batch = queue(1), signal = queue(4), other = queue(1);
        run(app.getUploadTask(), request, new UploadStatus(batch, 1, signal), 18);
        // Kind 18 queues its work on the worker; this empty task, posted behind it, lets the test
        // wait for that work.
        onWorker(() -> { });
        assertEquals(0, column("count(*)", batch));
        // The accepted status deletes the batch row, turns the signal row's type from 4 into 1 and
        // schedules a job with no delay.
        assertEquals(1, column("upload_type", signal));
        assertEquals(0, latency());
        upload(other, 3);
        BatchBackoffState backoff = processor.backoffStates.get(URI);
        long firstRetry = backoff.nextRetryAt;
        upload(other, 3);
        assertEquals(2, backoff.attempts);
        // Two result-3 replies raise attempts to 2 and push the next retry over 50 s past the
        // first.
        assertTrue(backoff.nextRetryAt - firstRetry > 50000);
        upload(other, 2);
        // All three reports on this row raise retry_count, so it ends at 3.
        assertEquals(3, column("retry_count", other));
        upload(batch, 2);
        assertTrue(logged("Queued batch doesn't exist. appId, rowId: pkg, " + batch));
        // The same report from the test thread instead of the worker is rejected.
        assertThrows(IllegalStateException.class, () -> run(service, request, new UploadStatus(other, 2, 0), 13));
    }

    @Test
    public void propertiesAttributesAndEventsAreKeptPerApp() {
        run(new PropertyUpdate(new ServiceEventTask("p", "v")), request, service, 14);
        run(new ServiceEventTask("a", 5L), request, service, 17);
        // Kinds 14 and 17 store properties per app id; a later null value removes the key, leaving
        // an empty map.
        assertEquals(Map.of("p", "v", "a", 5L), processor.properties.get("pkg"));
        run(new PropertyUpdate(new ServiceEventTask("p", null)), request, service, 14);
        run(new ServiceEventTask("a", null), request, service, 17);
        assertTrue(processor.properties.get("pkg").isEmpty());
        EventRecord purchase = event("purchase", new Bundle());
        run(purchase, "pkg", service, 16);
        assertSame(purchase, processor.events.get("pkg").get(0));
    }

    private List<EventRecord> edit(EventRecord event) {
        // Clearing first makes index 0 the result of this one event.
        processor.events.clear();
        run(event, request, service, 15);
        return processor.events.get("pkg");
    }

    @Test
    public void eventRulesRenameEditCreateAndFail() {
        Bundle cis = new Bundle();
        cis.putString("_cis", "referrer API");
        // An event with this referrer marker is renamed from _cmp to _cmpx.
        assertEquals("_cmpx", edit(event("_cmp", cis)).get(0).name);
        processor.eventStore.eesConfigs.put("pkg", new EesConfig().add("session_start", "k", "v")
                .add("purchase", null, "refund").add("bad", null, null));
        EventRecord other = event("other", new Bundle());
        // An event with no matching config comes back as the same instance.
        assertSame(other, edit(other).get(0));
        List<EventRecord> out = edit(event("_s", new Bundle()));
        assertEquals("_s", out.get(0).name);
        // The session_start rule applies to "_s" and adds k=v while the name stays "_s".
        assertEquals("v", out.get(0).params.bundle.getString("k"));
        out = edit(event("purchase", new Bundle()));
        // The purchase rule keeps the original event and adds a "refund" event after it.
        assertEquals("refund", out.get(1).name);
        EventRecord bad = event("bad", new Bundle());
        assertSame(bad, edit(bad).get(0));
        // The failing rule leaves the event unchanged and logs the request's label rather than its
        // app id.
        assertTrue(logged("EES error. appId, eventName: Label, bad"));
    }

    private String[] readIds(UploadTask client) {
        // "kept" and "unset" are sentinels that tell an untouched result apart from one set to
        // null.
        AtomicReference<Object> ref = new AtomicReference<>("kept");
        AtomicReference<String> received = new AtomicReference<>("unset");
        run(ref, request, client, 19);
        run(request, (BundleReceiver) result -> received.set(result.getString("r")), client, 20);
        return new String[]{(String) ref.get(), received.get()};
    }

    @Test
    public void appInstanceIdHonoursConsentAndService() {
        UploadTask client = app.getUploadTask();
        app.settings.instanceId.store("id-1");
        assertArrayEquals(new String[]{"id-1", "id-1"}, readIds(client));
        client.service = null;
        // With no service, kind 19 leaves the reference alone, kind 20 delivers null and the
        // failure is logged.
        assertArrayEquals(new String[]{"kept", null}, readIds(client));
        assertTrue(logged("Failed to get app instance id"));
        client.service = new AppInstanceIdClient() {
            public void updateUploadStatus(UploadRequest r, UploadStatus s) { }

            public String getAppInstanceId(UploadRequest r) throws RemoteException {
                throw new RemoteException("down");
            }
        };
        assertArrayEquals(new String[]{"kept", null}, readIds(client));
        assertTrue(logged("RemoteException: down"));
        client.service = service;
        app.consentState.setGranted(AnalyticsStorageType.ANALYTICS_STORAGE, false);
        // With analytics storage denied, both reads give null and both stored ids are cleared.
        assertArrayEquals(new String[]{null, null}, readIds(client));
        assertNull(app.settings.instanceId.get());
        assertNull(app.appIdStore.appInstanceId.get());
    }

    @Test
    public void jobIsLoggedAndFinished() {
        JobService jobService = new JobService() {
            public boolean onStartJob(JobParameters params) {
                return true;
            }

            public boolean onStopJob(JobParameters params) {
                return false;
            }
        };
        // Kind 21 logs and finishes the job; the shadow records that jobFinished was called.
        run(new JobCallback(new JobServiceHandle(jobService)), app.logger, null, 21);
        assertTrue(shadowOf(jobService).getIsJobFinished());
    }

    @Test
    public void serviceReconnectsAndRunsWhatWaited() throws Exception {
        UploadTask task = app.getUploadTask();
        UploadTaskHolder holder = new UploadTaskHolder(task);
        // Kind 20 on the holder drops the service, so the action submitted next has to wait.
        new TaskRunnable(holder, 20).run();
        assertNull(task.service);
        app.settings.instanceId.store("id-2");
        task.submit(new UploadAction(task, request, 2));
        assertNull(app.appIdStore.appInstanceId.get());
        // Kind 21 reconnects and runs the waiting action, which copies the stored id across.
        new TaskRunnable(new UploadTaskRunner(holder), 21).run();
        onWorker(() -> { });
        assertEquals("id-2", app.appIdStore.appInstanceId.get());
    }

    @Test
    public void backgroundGatesUploadOnVersionAndBatchFlag() {
        EventService events = new EventService(app);
        Bundle params = new Bundle();
        app.settings.instanceId.store("id-3");
        new TaskRunnable(new BackgroundTrigger(events, params, 7L), 22).run();
        assertTrue(events.backgrounded && app.consentState.flag.get());
        assertSame(params, events.batcher.queue.get(0));
        assertEquals("id-3", app.appIdStore.appInstanceId.get());
        // On the first background trigger the upload job is scheduled at once and the id is
        // copied.
        assertEquals(0, latency());
        app.appIdStore.appInstanceId.set(null);
        app.uploadCallback.version = 242599;
        app.config.loaded = true;
        app.config.values.put(FlagDefinitions.BATCH_UPLOAD, true);
        new TaskRunnable(new BackgroundTrigger(events, params, 8L), 22).run();
        assertNull(app.appIdStore.appInstanceId.get());
        // With this version, loaded config and BATCH_UPLOAD on, the id is not copied and the job
        // waits 500 ms.
        assertEquals(500, latency());
    }

    @Test
    public void triggerRegistersWhenEligibleAndBatchUploadIsScheduled() throws Exception {
        app.appIdStore.triggers.add("https://trigger.example/1");
        app.uploadCallback.status = 0;
        new TaskRunnable(app, 23).run();
        // Status 0 makes the app ineligible, so no trigger is registered and a log line says so.
        assertTrue(logged("app not eligible"));
        app.uploadCallback.status = 1;
        new TaskRunnable(app, 23).run();
        // Registration completes off the test thread, so poll up to 500 times 10 ms, about 5 s.
        for (int i = 0; i < 500 && app.appIdStore.registered.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(List.of("https://trigger.example/1"), app.appIdStore.registered);
        assertEquals(0, latency());
        new TaskRunnable(new ContextHolder(app), 24).run();
        // Kind 24 on the ContextHolder reschedules the upload job with a 5000 ms delay.
        assertEquals(5000, latency());
    }
}
