/*
 * Packs many unrelated deferred actions into one Runnable. The kind number picks the branch that
 * run() takes, and three untyped slots carry that branch's inputs, cast at run time to the types
 * the branch expects. The branches cover font and value callbacks, service forwarding, message-id
 * requests, event filtering, upload-queue bookkeeping, instance-id lookup, crash-report pacing and
 * channel state updates. Some branches hand work on, as kind 2 posting a kind 1 task with its
 * computed value to a handler. Several branches block the running thread, waiting on action
 * futures or sleeping between reports, so they should not run on a thread that must stay
 * responsive.
 */
package app.task;

import async.AsyncResult;
import async.ResultSource;

import binder.ProxyBase;

import callbacks.CountDownOnComplete;

import channel.ChannelRouter;
import channel.ExecutorRunnable;
import channel.ManagedChannelImpl;
import channel.ManagedChannelWrapper;
import channel.SubchannelHolder;

import checks.Checks;

import common.ResultFactory;

import consent.ActionHandler;
import consent.ClientDispatcher;

import fonts.TypefaceCallbackHolder;

import forms.FormCallback;
import forms.RequirementStatus;

import function.ValueConsumer;

import helpers.EditedEventHolder;
import helpers.PostResultTask;

import jobs.JobCallback;

import lifecycle.ActivityLifecycle;
import lifecycle.ActivityLifecycleHandler;

import listeners.RequestListener;

import messaging.BundleRequest;
import messaging.DirectExecutor;
import messaging.IpcChannel;
import messaging.MessageEnvelope;

import registry.StateTracker;

import reports.CrashReport;

import results.ResultChannel;
import results.ResultMessage;

import rpc.ConnectionEvent;
import rpc.ConnectionListener;
import rpc.ConnectivityState;
import rpc.SubchannelPicker;
import rpc.TaskExecutor;
import rpc.TaskItem;
import rpc.TransportSubchannel;

import sending.ReportQueue;

import state.StateRecord;

import app.tasks.TaskRunnable;

import text.TypefaceTarget;

import validation.Arguments;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.bumptech.glide.Tasks;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.EesConfig;
import com.google.android.gms.internal.measurement.EesEngine;
import com.google.android.gms.internal.measurement.EesEvent;
import com.google.android.gms.internal.measurement.EesException;
import com.google.android.gms.internal.measurement.IInstallReferrerService;
import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;
import com.google.android.gms.internal.measurement.ParcelHelper;
import com.google.android.gms.internal.measurement.Preconditions;

import analytics.AnalyticsSettings;
import analytics.AnalyticsStorageType;
import analytics.AppIdStore;
import analytics.AppInstanceIdClient;
import analytics.AppLogger;
import analytics.BatchBackoffState;
import analytics.BatchDatabase;
import analytics.BatchUploadRecord;
import analytics.BatchUploadTask;
import analytics.EesConstants;
import analytics.EventConverter;
import analytics.EventParams;
import analytics.EventRecord;
import analytics.EventStore;
import analytics.FlagDefinitions;
import analytics.InstallReferrerTask;
import analytics.JobServiceHandle;
import analytics.MeasurementApp;
import analytics.MeasurementProcessor;
import analytics.PropertyUpdate;
import analytics.QueueDatabase;
import analytics.ServiceEventTask;
import analytics.UploadBatchTask;
import analytics.UploadCallbackRunner;
import analytics.UploadRequest;
import analytics.UploadStatus;
import analytics.UploadStatusLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import service.ActionRunnable;
import service.ServiceCallbackHandler;
import service.ServiceConnectionTask;
import service.ServiceRequest;
import service.ServiceState;
import service.ServiceStub;
import service.ServiceTasks;

/**
 * Each instance holds one kind and up to three payload objects. A mismatch between kind and
 * payload types only shows up when run() casts a slot and throws ClassCastException.
 */
public final class DispatchTask implements Runnable {
    /**
     * Payload slot whose type depends on kind. The four-argument constructor fills it from its
     * first parameter, not its third.
     */
    public final Object arg3;
    /**
     * Payload slot whose type depends on kind. The four-argument constructor fills it from its
     * second parameter.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Selects the branch in run() and toString(). It is not final, so it can be reassigned before
     * the task runs. Values 0 to 10 go through the outer switch and all others through the inner
     * one, where any number outside 11 to 27 falls to the picker update.
     */
    public int kind;

    /**
     * Builds a kind 22 task. Through the four-argument constructor the queue lands in arg3, the
     * report in arg1 and the result source in arg2, which is the layout case 22 reads.
     */
    public DispatchTask(ReportQueue queue, CrashReport report, ResultSource source) {
        this(queue, report, source, 22);
    }

    /**
     * The parameter order is shifted: the first argument goes to arg3 and the next two to arg1 and
     * arg2. For example, new DispatchTask(this, consumer, value, 1) stores consumer in arg1 and
     * value in arg2, which is what kind 1 reads.
     */
    public DispatchTask(Object arg3, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Stores the slots in parameter order. The last int is ignored and only tells this overload
     * apart from the shifted one.
     */
    public DispatchTask(Object arg1, Object arg2, Object arg3, int kind, int unused) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Kind 0: hands the loaded typeface to the holder's target. When no target is set, the
     * typeface is dropped without notice.
     */
    private void applyTypeface() {
        TypefaceCallbackHolder holder = (TypefaceCallbackHolder) this.arg1;
        Typeface typeface = (Typeface) this.arg2;
        TypefaceTarget target = holder.target;
        if (target != null) {
            target.onTypefaceLoaded(typeface);
        }
    }

    /**
     * Kind 2: runs the callable on the current thread, then posts a kind 1 task to the handler in
     * arg3, so the consumer receives the value on the handler's thread. If the callable throws,
     * the exception is discarded and the consumer receives null.
     */
    private void callAndPost() {
        Object obj = null;
        try {
            obj = ((Callable) this.arg1).call();
        } catch (Exception e) {
        }
        ((Handler) this.arg3).post(new DispatchTask(this, (ValueConsumer) this.arg2, obj, 1));
    }

    /**
     * Kind 1: delivers arg2 to the consumer in arg1. When reached from callAndPost, the value is
     * the callable's result, possibly null.
     */
    private void acceptValue() {
        ((ValueConsumer) this.arg1).accept(this.arg2);
    }

    /**
     * Kind 3: runs the executor's background work on the calling thread with the argument array
     * from arg1. It then posts a PostResultTask carrying this task and that result to the handler
     * in arg2.
     */
    private final void runBackgroundTask() {
        ((Handler) this.arg2).post(new PostResultTask(this, 4, ((AsyncTaskExecutor) this.arg3).doInBackground((Object[]) this.arg1)));
    }

    /**
     * Kind 4: reports the default service state through the connection task in arg1, then sends a
     * result built from that same state to the channel's listener.
     */
    private final void dispatchServiceRequest() {
        ServiceConnectionTask serviceConnectionTask = (ServiceConnectionTask) this.arg1;
        ResultChannel resultChannel = (ResultChannel) this.arg2;
        ServiceCallbackHandler serviceCallbackHandler = (ServiceCallbackHandler) this.arg3;
        ServiceState serviceState = ServiceTasks.DEFAULT_STATE;
        serviceConnectionTask.reportState(24, 4, serviceState);
        // The getClass() calls only force a NullPointerException when the handler or the channel
        // is null, before the listener is reached.
        serviceCallbackHandler.getClass();
        resultChannel.getClass();
        ResultMessage message = ResultFactory.fromState(serviceState);
        resultChannel.listener.onResult(message);
    }

    /**
     * Kinds 5, 6 and 7 each pass their two payloads to one method of the service stub in arg1 and
     * add no logic of their own.
     */
    private final void forwardCallback() {
        ((ServiceStub) this.arg1).forwardCallback((ServiceRequest) this.arg2, (RequestListener) this.arg3);
    }

    private final void forwardRequest() {
        ((ServiceStub) this.arg1).forwardRequest((ServiceCallbackHandler) this.arg2, (ResultChannel) this.arg3);
    }

    private final void forwardSubscription() {
        ((ServiceStub) this.arg1).forwardSubscription((ServiceCallbackHandler) this.arg2, (ResultChannel) this.arg3);
    }

    /**
     * Kind 8: when the intent carries a message id, sends it with related fields as a bundle
     * request on the IPC channel. In either case it attaches a listener built on the latch in
     * arg3.
     */
    private final void handleMessageIntent() {
        AsyncResult s;
        Object valueOf;
        MessageEnvelope envelope = (MessageEnvelope) this.arg2;
        Intent intent = envelope.intent;
        String stringExtra = intent.getStringExtra("google.message_id");
        // The id is read from the prefixed extra first, and from the plain one only when the
        // prefixed one is absent. A missing or empty id skips the IPC call and uses an already
        // completed task holding null.
        boolean isEmpty = TextUtils.isEmpty(stringExtra == null ? intent.getStringExtra("message_id") : stringExtra);
        if (isEmpty) {
            s = Tasks.forResult(null);
        } else {
            Bundle bundle = new Bundle();
            Intent intent2 = envelope.intent;
            String stringExtra2 = intent2.getStringExtra("google.message_id");
            if (stringExtra2 == null) {
                stringExtra2 = intent2.getStringExtra("message_id");
            }
            bundle.putString("google.message_id", stringExtra2);
            Intent intent3 = envelope.intent;
            // getIntExtra cannot tell a missing extra from a stored 0, so hasExtra decides whether
            // the product id is copied. When the extra is absent, the bundle simply lacks that
            // key.
            if (intent3.hasExtra("google.product_id")) {
                valueOf = Integer.valueOf(intent3.getIntExtra("google.product_id", 0));
            } else {
                valueOf = null;
            }
            if (valueOf != null) {
                bundle.putInt("google.product_id", ((Integer) valueOf).intValue());
            }
            Context context = (Context) this.arg1;
            bundle.putBoolean("supports_message_handled", true);
            IpcChannel channel = IpcChannel.getInstance(context);
            int requestId;
            // The id counter belongs to the shared channel instance, so reading and incrementing
            // it under its lock gives each request a distinct id. For example, with nextId 5 the
            // request uses id 5 and leaves 6 for the next caller.
            synchronized (channel) {
                requestId = channel.nextId;
                channel.nextId = requestId + 1;
            }
            s = channel.send(new BundleRequest(requestId, 2, bundle, 0));
        }
        // The listener is attached on both branches, so the latch is wired up whether or not an
        // IPC request was sent.
        s.addListener(DirectExecutor.INSTANCE, new CountDownOnComplete((CountDownLatch) this.arg3, 0));
    }

    /**
     * Kind 9: replays lifecycle steps up to the recorded stage, each threshold adding one step to
     * those below it. At stage 3 the saved bundle is restored, the handler is marked active and
     * refreshed, then refreshed again. At stage 0 or below nothing runs.
     */
    private final void dispatchLifecycleEvents() {
        StateRecord record = (StateRecord) this.arg3;
        int stage = record.stage;
        Object obj = this.arg1;
        if (stage > 0) {
            ActivityLifecycle activityLifecycle = (ActivityLifecycle) obj;
            Bundle bundle = (Bundle) record.savedState;
            // The saved state is looked up under the key held in arg2. When there is no saved
            // bundle at all, restore receives null.
            activityLifecycle.restore(bundle != null ? bundle.getBundle((String) this.arg2) : null);
        }
        if (record.stage >= 2) {
            ActivityLifecycleHandler handler = (ActivityLifecycleHandler) obj;
            handler.active = true;
            handler.refresh();
        }
        if (record.stage >= 3) {
            ((ActivityLifecycleHandler) obj).refresh();
        }
        if (record.stage >= 4) {
            ((ActivityLifecycle) obj).finish();
        }
        // At stage 5 or above only a null check on the object runs, and no further lifecycle step
        // follows.
        if (record.stage >= 5) {
            ((ActivityLifecycle) obj).getClass();
        }
    }

    /**
     * Kind 10: lowercases the action name, parses its JSON arguments and offers the action to each
     * handler in turn until one returns true.
     */
    private final void runActionByName() {
        String string;
        String str = (String) this.arg1;
        if (!TextUtils.isEmpty(str)) {
            String str2 = (String) this.arg2;
            String lowerCase = str.toLowerCase();
            JSONObject jSONObject;
            // Empty or null argument text becomes an empty JSON object. Text that fails to parse
            // ends the action after a log line, and no handler is called.
            if (TextUtils.isEmpty(str2)) {
                jSONObject = new JSONObject();
            } else {
                try {
                    jSONObject = new JSONObject(str2);
                } catch (JSONException e) {
                    Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: failed to parse args: " + str2);
                    return;
                }
            }
            ActionHandler[] handlers = (ActionHandler[]) this.arg3;
            Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: " + jSONObject.toString());
            // Each handler runs the action on its own executor while this thread blocks on get(),
            // so handlers are tried strictly one after another. An execution failure or
            // interruption is logged and the next handler is tried. If none returns true, the loop
            // ends without further notice.
            for (int i = 0; i < handlers.length; i++) {
                FutureTask futureTask = new FutureTask(new ActionRunnable(handlers[i], lowerCase, jSONObject, 7));
                handlers[i].getExecutor().execute(futureTask);
                try {
                    if (((Boolean) futureTask.get()).booleanValue()) {
                        return;
                    }
                } catch (ExecutionException e) {
                    Log.d("UserMessagingPlatform", "Failed to run Action[" + lowerCase + "]: ", e.getCause());
                } catch (InterruptedException e2) {
                    Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + lowerCase + "]: ", e2);
                }
            }
            return;
        }
        // Reached only for a null or empty action name.
        string = "Error on action: empty action name";
        Log.d("UserMessagingPlatform", string);
    }

    /**
     * Kind 12: asks the install referrer binder in arg1 for data about the task's package name.
     * The worker-thread assertion runs both before and after the call.
     */
    private final void fetchInstallReferrer() {
        InstallReferrerTask task = (InstallReferrerTask) this.arg3;
        String str = task.packageName;
        MeasurementApp app = task.connection.app;
        BatchDatabase database = app.database;
        MeasurementApp.ensureInitialized(database);
        database.assertOnWorkerThread();
        Bundle bundle = new Bundle();
        bundle.putString("package_name", str);
        IInstallReferrerService binder = (IInstallReferrerService) this.arg1;
        try {
            // A binder that is not this proxy type throws ClassCastException here, and the catch
            // below logs it like any transaction failure.
            ProxyBase proxy = (InstallReferrerServiceProxy) binder;
            Parcel data = proxy.obtainData();
            ParcelHelper.writeTypedObject(data, bundle);
            // Sends transaction code 1 with the bundle written as a typed object. The reply is
            // read back as a typed Bundle, and the reply parcel is recycled after reading.
            Parcel reply = proxy.transact(1, data);
            Bundle bundle2 = ParcelHelper.createTypedObject(reply, Bundle.CREATOR);
            reply.recycle();
            // A null reply bundle only logs an error and raises no exception.
            if (bundle2 == null) {
                AppLogger logger = app.logger;
                MeasurementApp.ensureInitialized(logger);
                logger.error.log("Install Referrer Service returned a null response");
            }
        } catch (Exception e) {
            AppLogger logger2 = app.logger;
            MeasurementApp.ensureInitialized(logger2);
            logger2.error.logOne(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
        }
        BatchDatabase database2 = app.database;
        MeasurementApp.ensureInitialized(database2);
        database2.assertOnWorkerThread();
    }

    /**
     * Dispatches on kind. Each branch reads the slots with its own casts, so the payload order
     * must match the constructor that built the task.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                applyTypeface();
                return;
            case 1:
                acceptValue();
                return;
            case 2:
                callAndPost();
                return;
            case 3:
                runBackgroundTask();
                return;
            case 4:
                dispatchServiceRequest();
                return;
            case 5:
                forwardCallback();
                return;
            case 6:
                forwardRequest();
                return;
            case 7:
                forwardSubscription();
                return;
            case 8:
                handleMessageIntent();
                return;
            case 9:
                dispatchLifecycleEvents();
                return;
            case 10:
                runActionByName();
                return;
            default:
                // Second switch for kinds from 11 up. Its default takes any kind not listed here,
                // including values above 27 and negative ones.
                switch (this.kind) {
                    case 11: {
                        // Kind 11: posts the form callback to the dispatcher's handler. Unless the
                        // record's requirement is NOT_REQUIRED, it also tells the privacy
                        // listener. The post is asynchronous, so the callback may run after the
                        // listener is notified.
                        ClientDispatcher dispatcher = (ClientDispatcher) this.arg1;
                        FormCallback callback = (FormCallback) this.arg2;
                        StateRecord record = (StateRecord) this.arg3;
                        dispatcher.getClass();
                        // requireNonNull makes a null callback fail here, before anything is
                        // posted.
                        Objects.requireNonNull(callback);
                        Runnable futureCallback = new TaskRunnable(callback, 18);
                        dispatcher.handler.post(futureCallback);
                        // The requirement is read from the record when the task runs, not when it
                        // was built.
                        if ((RequirementStatus) record.requirement != RequirementStatus.NOT_REQUIRED) {
                            dispatcher.privacyListener.notifyRequired();
                        }
                        return;
                    }
                    case 12:
                        fetchInstallReferrer();
                        return;
                    case 13: {
                        // Updates the sGTM upload queue after a client-side batch upload.
                        UploadBatchTask uploadTask = (UploadBatchTask) this.arg1;
                        UploadRequest request = (UploadRequest) this.arg2;
                        UploadStatus status = (UploadStatus) this.arg3;
                        MeasurementProcessor processor = uploadTask.processor;
                        processor.checkRunning();
                        String str = request.appId;
                        Checks.checkNotNull(str);
                        // Nothing happens unless the upload-queue flag is on. The database checks
                        // the same flag again, and if it is off there the batch is treated as
                        // missing.
                        if (processor.featureConfig().isEnabled(null, FlagDefinitions.UPLOAD_QUEUE)) {
                            Preconditions.checkNotNull(processor);
                            QueueDatabase queueDatabase = processor.queueDatabase;
                            MeasurementProcessor.ensureReady(queueDatabase);
                            long j = status.rowId;
                            BatchUploadRecord batchRecord = null;
                            if (queueDatabase.owner.config.isEnabled(null, FlagDefinitions.UPLOAD_QUEUE)) {
                                queueDatabase.checkOnWorkerThread();
                                queueDatabase.checkInitialized();
                                Cursor cursor = null;
                                try {
                                    // Looks up one row by the status row id, limited to a single
                                    // result. The cursor is closed in finally even on failure. A
                                    // query error is logged and also leaves the batch as missing.
                                    cursor = queueDatabase.openDatabase().query("upload_queue", new String[]{"rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id", "last_upload_timestamp"}, "rowId=?", new String[]{String.valueOf(j)}, null, null, null, "1");
                                    if (cursor.moveToFirst()) {
                                        String string = cursor.getString(1);
                                        Checks.checkNotNull(string);
                                        batchRecord = queueDatabase.toBatchRecord(string, j, cursor.getBlob(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7), cursor.getLong(8), cursor.getLong(9));
                                    }
                                } catch (SQLiteException e2) {
                                    AppLogger logger = queueDatabase.owner.logger;
                                    MeasurementApp.ensureInitialized(logger);
                                    logger.error.logTwo(Long.valueOf(j), "Error to querying MeasurementBatch from upload_queue. rowId", e2);
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                            UploadStatusLogger statusLogger;
                            Long valueOf;
                            String str2;
                            // A missing batch only logs a warning with the app id and row id, and
                            // neither backoff nor retry count is touched.
                            if (batchRecord == null) {
                                statusLogger = processor.getLogger().warning;
                                valueOf = Long.valueOf(j);
                                str2 = "[sgtm] Queued batch doesn't exist. appId, rowId";
                            } else {
                                HashMap hashMap = processor.backoffStates;
                                String destination = batchRecord.destination;
                                int result = status.result;
                                // Result 1 clears any backoff for this destination and deletes the
                                // queued batch. When a positive signal row id is given, it also
                                // promotes that pending row. This path returns before the retry
                                // count below is touched.
                                if (result == 1) {
                                    if (hashMap.containsKey(destination)) {
                                        hashMap.remove(destination);
                                    }
                                    QueueDatabase queueDatabase2 = processor.queueDatabase;
                                    MeasurementProcessor.ensureReady(queueDatabase2);
                                    Long valueOf3 = Long.valueOf(j);
                                    queueDatabase2.deleteBatch(valueOf3);
                                    processor.getLogger().verbose.logTwo(str, "[sgtm] queued batch deleted after successful client upload. appId, rowId", valueOf3);
                                    long j2 = status.signalRowId;
                                    // A zero or negative signal row id means there is no row to
                                    // update, and the method returns right after the delete.
                                    if (j2 > 0) {
                                        QueueDatabase queueDatabase3 = processor.queueDatabase;
                                        MeasurementProcessor.ensureReady(queueDatabase3);
                                        MeasurementApp app = queueDatabase3.owner;
                                        if (app.config.isEnabled(null, FlagDefinitions.UPLOAD_QUEUE)) {
                                            queueDatabase3.checkOnWorkerThread();
                                            queueDatabase3.checkInitialized();
                                            Long valueOf4 = Long.valueOf(j2);
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("upload_type", 1);
                                            app.clock.getClass();
                                            contentValues.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                                            try {
                                                // The update only matches a row of this app still in
                                                // upload type 4, so a row already promoted or owned
                                                // by another app changes nothing. Any count other
                                                // than 1 is logged as a warning. A database error is
                                                // logged and rethrown, which skips the scheduling
                                                // below.
                                                if (queueDatabase3.openDatabase().update("upload_queue", contentValues, "rowid=? AND app_id=? AND upload_type=?", new String[]{String.valueOf(j2), str, String.valueOf(4)}) != 1) {
                                                    AppLogger logger2 = app.logger;
                                                    MeasurementApp.ensureInitialized(logger2);
                                                    logger2.warning.logTwo(str, "Google Signal pending batch not updated. appId, rowId", valueOf4);
                                                }
                                            } catch (SQLiteException e3) {
                                                AppLogger logger3 = queueDatabase3.owner.logger;
                                                MeasurementApp.ensureInitialized(logger3);
                                                logger3.error.logThree("Failed to update google Signal pending batch. appid, rowId", str, valueOf4, e3);
                                                throw e3;
                                            }
                                        }
                                        AppLogger logger4 = processor.getLogger();
                                        logger4.verbose.logTwo(str, "[sgtm] queued Google Signal batch updated. appId, signalRowId", Long.valueOf(j2));
                                        // Scheduling runs after the row update, including when no
                                        // row matched.
                                        processor.scheduleUpload(str);
                                        return;
                                    }
                                    return;
                                } else if (result == 3) {
                                    BatchBackoffState backoffState = (BatchBackoffState) hashMap.get(destination);
                                    if (backoffState == null) {
                                        backoffState = new BatchBackoffState(processor);
                                        hashMap.put(destination, backoffState);
                                    } else {
                                        backoffState.attempts++;
                                        backoffState.nextRetryAt = backoffState.computeNextRetry();
                                    }
                                    long j3 = backoffState.nextRetryAt;
                                    processor.getClock().getClass();
                                    long currentTimeMillis = j3 - System.currentTimeMillis();
                                    AppLogger logger5 = processor.getLogger();
                                    logger5.verbose.logThree("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds", str, destination, Long.valueOf(currentTimeMillis / 1000));
                                }
                                // Every result other than 1, including 3 after its backoff step,
                                // increases the retry count of the batch at the status row id.
                                QueueDatabase queueDatabase4 = processor.queueDatabase;
                                MeasurementProcessor.ensureReady(queueDatabase4);
                                valueOf = Long.valueOf(status.rowId);
                                queueDatabase4.incrementRetryCount(valueOf);
                                statusLogger = processor.getLogger().verbose;
                                str2 = "[sgtm] increased batch retry count after failed client upload. appId, rowId";
                            }
                            statusLogger.logTwo(str, str2, valueOf);
                            return;
                        }
                        return;
                    }
                    // Kind 14: checks the processor is running, then clears a property whose value
                    // is null and applies any other.
                    case 14: {
                        boolean isCleared = false;
                        UploadBatchTask uploadTask = (UploadBatchTask) this.arg3;
                        uploadTask.processor.checkRunning();
                        PropertyUpdate update = (PropertyUpdate) this.arg1;
                        if (update.value.getValue() == null) {
                            isCleared = true;
                        }
                        MeasurementProcessor processor = uploadTask.processor;
                        UploadRequest request = (UploadRequest) this.arg2;
                        if (!isCleared) {
                            processor.applyProperty(update, request);
                            return;
                        } else {
                            processor.clearProperty(update, request);
                            return;
                        }
                    }
                    // Kind 15: filters and possibly renames an event, then runs it through any EES
                    // rule loaded for the app before dispatch.
                    case 15: {
                        EventRecord eventRecord = (EventRecord) this.arg1;
                        UploadRequest request = (UploadRequest) this.arg2;
                        UploadBatchTask uploadTask = (UploadBatchTask) this.arg3;
                        uploadTask.getClass();
                        // A _cmp event whose _cis parameter names one of the two referrer sources
                        // is renamed to _cmpx, keeping params, origin and timestamp. An event with
                        // null or empty params is not examined.
                        boolean isCmp = "_cmp".equals(eventRecord.name);
                        MeasurementProcessor processor = uploadTask.processor;
                        if (isCmp) {
                            EventParams eventParams = eventRecord.params;
                            if (eventParams != null) {
                                BaseBundle bundle = eventParams.bundle;
                                if (bundle.size() != 0) {
                                    String string2 = bundle.getString("_cis");
                                    if ("referrer broadcast".equals(string2) || "referrer API".equals(string2)) {
                                        processor.getLogger().info.logOne(eventRecord.toString(), "Event has been filtered ");
                                        eventRecord = new EventRecord("_cmpx", eventParams, eventRecord.origin, eventRecord.timestamp);
                                    }
                                }
                            }
                        }
                        // Read after the rename, so the logs and the name mapping below see _cmpx
                        // for a filtered event.
                        String eventName = eventRecord.name;
                        // When the skip flag is false, an empty app id or a config with no rules
                        // dispatches the event unchanged and stops here. When the flag is true,
                        // this check is bypassed and the rule cache is consulted directly.
                        if (!(Boolean) FlagDefinitions.SKIP_EES_CONFIG_CHECK.get(null)) {
                            EventStore eventStore = processor.eventStore;
                            MeasurementProcessor.ensureReady(eventStore);
                            String str8 = request.appId;
                            if (TextUtils.isEmpty(str8)) {
                                uploadTask.dispatchEvent(eventRecord, request);
                                return;
                            }
                            EesConfig eesConfig = eventStore.eesConfigs.getOrDefault(str8, null);
                            if (eesConfig == null || eesConfig.ruleCount() == 0) {
                                uploadTask.dispatchEvent(eventRecord, request);
                                return;
                            }
                            processor.getLogger().verbose.logOne(str8, "EES config found for");
                        }
                        EventStore eventStore2 = processor.eventStore;
                        EventConverter eventConverter = processor.eventConverter;
                        MeasurementProcessor.ensureReady(eventStore2);
                        String str9 = request.appId;
                        // With no rule cached for the app, or with an empty app id, the event is
                        // dispatched unchanged after a verbose log.
                        EesEngine eesRule = null;
                        if (!TextUtils.isEmpty(str9)) {
                            eesRule = eventStore2.eesRuleCache.lookup(str9);
                        }
                        if (eesRule != null) {
                            boolean applied = false;
                            try {
                                MeasurementProcessor.ensureReady(eventConverter);
                                HashMap hashMap = EventConverter.toParameterMap(eventRecord.params.toBundle(), true);
                                // The name is translated between the two constant tables when it
                                // appears there. Otherwise the original name is used.
                                String mappedName = Checks.mapName(eventName, EesConstants.SOURCE_NAMES, EesConstants.TARGET_NAMES);
                                String name = mappedName == null ? eventName : mappedName;
                                applied = eesRule.apply(new EesEvent(hashMap, name, eventRecord.timestamp));
                            } catch (EesException e4) {
                                processor.getLogger().error.logTwo(request.appLabel, "EES error. appId, eventName", eventName);
                            }
                            if (!applied) {
                                processor.getLogger().verbose.logOne(eventName, "EES was not applied to event");
                                uploadTask.dispatchEvent(eventRecord, request);
                                return;
                            }
                            EditedEventHolder edit = eesRule.edit;
                            // The edited event replaces the record only when it differs from the
                            // original. Otherwise the current record is dispatched as it is.
                            boolean edited = !edit.edited.equals(edit.original);
                            EditedEventHolder edit2 = eesRule.edit;
                            if (edited) {
                                processor.getLogger().verbose.logOne(eventName, "EES edited event");
                                MeasurementProcessor.ensureReady(eventConverter);
                                eventRecord = EventConverter.toEventRecord(edit2.edited);
                            }
                            // The main event is dispatched before any events the rule created.
                            // Each created event is converted and dispatched with the same
                            // request.
                            uploadTask.dispatchEvent(eventRecord, request);
                            if (!((List) eesRule.edit.created).isEmpty()) {
                                for (EesEvent createdEvent : edit2.created) {
                                    processor.getLogger().verbose.logOne(createdEvent.name, "EES logging created event");
                                    MeasurementProcessor.ensureReady(eventConverter);
                                    uploadTask.dispatchEvent(EventConverter.toEventRecord(createdEvent), request);
                                }
                            }
                            return;
                        }
                        processor.getLogger().verbose.logOne(request.appId, "EES not loaded for");
                        uploadTask.dispatchEvent(eventRecord, request);
                        return;
                    }
                    // Kind 16: checks the processor is running, then hands it the event and the
                    // string in arg2.
                    case 16: {
                        UploadBatchTask uploadTask = (UploadBatchTask) this.arg3;
                        uploadTask.processor.checkRunning();
                        uploadTask.processor.handleEvent((EventRecord) this.arg1, (String) this.arg2);
                        return;
                    }
                    // Kind 17: a null value clears the attribute by name, and any other value
                    // applies the whole task.
                    case 17: {
                        UploadBatchTask uploadTask = (UploadBatchTask) this.arg3;
                        uploadTask.processor.checkRunning();
                        ServiceEventTask eventTask = (ServiceEventTask) this.arg1;
                        if (eventTask.getValue() == null) {
                            uploadTask.processor.clearAttribute(eventTask.name, (UploadRequest) this.arg2);
                            return;
                        } else {
                            uploadTask.processor.applyAttribute(eventTask, (UploadRequest) this.arg2);
                            return;
                        }
                    }
                    // Kind 18: passes the upload status to the bound service. With no service, the
                    // status is dropped after an error log. A RemoteException is logged with the
                    // row id, and afterServiceCall is skipped.
                    case 18: {
                        BatchUploadTask client = (BatchUploadTask) this.arg1;
                        UploadRequest request = (UploadRequest) this.arg2;
                        UploadStatus status = (UploadStatus) this.arg3;
                        AppInstanceIdClient idClient = client.service;
                        if (idClient == null) {
                            AppLogger logger = client.owner.logger;
                            MeasurementApp.ensureInitialized(logger);
                            logger.error.log("[sgtm] Discarding data. Failed to update batch upload status.");
                            return;
                        }
                        try {
                            idClient.updateUploadStatus(request, status);
                            client.afterServiceCall();
                            return;
                        } catch (RemoteException e5) {
                            AppLogger logger = client.owner.logger;
                            MeasurementApp.ensureInitialized(logger);
                            logger.error.logTwo(Long.valueOf(status.rowId), "[sgtm] Failed to update batch upload status, rowId, exception", e5);
                            return;
                        }
                    }
                    // Kind 19: reads the app instance id into the AtomicReference in arg1. The
                    // whole body runs while holding that reference's monitor. notify runs on
                    // normal completion, after a RemoteException, and before any other throwable
                    // is rethrown, so a thread waiting on the reference is woken in every case.
                    case 19: {
                        AtomicReference reference = (AtomicReference) this.arg1;
                        synchronized (reference) {
                            try {
                                try {
                                    BatchUploadTask client = (BatchUploadTask) this.arg3;
                                    MeasurementApp app = client.owner;
                                    AnalyticsSettings settings = app.settings;
                                    MeasurementApp.ensureActive(settings);
                                    // Without analytics storage consent, the cached id, the stored
                                    // id and the reference are all set to null.
                                    if (settings.getConsent().isGranted(AnalyticsStorageType.ANALYTICS_STORAGE)) {
                                        AppInstanceIdClient idClient = client.service;
                                        // With no service bound, the error is logged and the
                                        // reference keeps whatever value it held before.
                                        if (idClient == null) {
                                            AppLogger logger = app.logger;
                                            MeasurementApp.ensureInitialized(logger);
                                            logger.error.log("Failed to get app instance id");
                                        } else {
                                            UploadRequest request = (UploadRequest) this.arg2;
                                            Checks.checkNotNull(request);
                                            // A null id from the service is still written to the
                                            // reference, but the cached and stored ids are only
                                            // overwritten when the id is non-null.
                                            reference.set(idClient.getAppInstanceId(request));
                                            String appInstanceId = (String) reference.get();
                                            if (appInstanceId != null) {
                                                AppIdStore appIdStore = client.owner.appIdStore;
                                                MeasurementApp.ensureStarted(appIdStore);
                                                appIdStore.appInstanceId.set(appInstanceId);
                                                AnalyticsSettings settings2 = app.settings;
                                                MeasurementApp.ensureActive(settings2);
                                                settings2.instanceId.store(appInstanceId);
                                            }
                                            client.afterServiceCall();
                                        }
                                    } else {
                                        AppLogger logger = app.logger;
                                        MeasurementApp.ensureInitialized(logger);
                                        logger.notice.log("Analytics storage consent denied; will not get app instance id");
                                        AppIdStore appIdStore = client.owner.appIdStore;
                                        MeasurementApp.ensureStarted(appIdStore);
                                        appIdStore.appInstanceId.set(null);
                                        AnalyticsSettings settings3 = app.settings;
                                        MeasurementApp.ensureActive(settings3);
                                        settings3.instanceId.store(null);
                                        reference.set(null);
                                    }
                                } catch (RemoteException e6) {
                                    AppLogger logger = ((BatchUploadTask) this.arg3).owner.logger;
                                    MeasurementApp.ensureInitialized(logger);
                                    logger.error.logOne(e6, "Failed to get app instance id");
                                }
                                // notify wakes only one of the threads waiting on this reference.
                                reference.notify();
                            } catch (Throwable th2) {
                                reference.notify();
                                throw th2;
                            }
                        }
                        return;
                    }
                    // Kind 20: does the same lookup as kind 19, but the request sits in arg1 and
                    // the receiver in arg2. The result goes out through the callback runner
                    // instead of a shared reference.
                    case 20: {
                        BatchUploadTask client = (BatchUploadTask) this.arg3;
                        String appInstanceId = null;
                        try {
                            MeasurementApp app = client.owner;
                            AnalyticsSettings settings = app.settings;
                            MeasurementApp.ensureActive(settings);
                            boolean granted = settings.getConsent().isGranted(AnalyticsStorageType.ANALYTICS_STORAGE);
                            AppLogger logger = app.logger;
                            // Without consent the cached and stored ids are cleared, and
                            // appInstanceId stays null for the callback.
                            if (!granted) {
                                MeasurementApp.ensureInitialized(logger);
                                logger.notice.log("Analytics storage consent denied; will not get app instance id");
                                AppIdStore appIdStore = client.owner.appIdStore;
                                MeasurementApp.ensureStarted(appIdStore);
                                appIdStore.appInstanceId.set(null);
                                MeasurementApp.ensureActive(settings);
                                settings.instanceId.store(null);
                            } else {
                                AppInstanceIdClient idClient = client.service;
                                if (idClient != null) {
                                    UploadRequest request = (UploadRequest) this.arg1;
                                    Checks.checkNotNull(request);
                                    // If this call throws, appInstanceId stays null and
                                    // afterServiceCall is skipped, but the finally block still
                                    // sends.
                                    appInstanceId = idClient.getAppInstanceId(request);
                                    if (appInstanceId != null) {
                                        AppIdStore appIdStore = client.owner.appIdStore;
                                        MeasurementApp.ensureStarted(appIdStore);
                                        appIdStore.appInstanceId.set(appInstanceId);
                                        MeasurementApp.ensureActive(settings);
                                        settings.instanceId.store(appInstanceId);
                                    }
                                    client.afterServiceCall();
                                } else {
                                    MeasurementApp.ensureInitialized(logger);
                                    logger.error.log("Failed to get app instance id");
                                }
                            }
                        } catch (RemoteException e7) {
                            AppLogger logger = client.owner.logger;
                            MeasurementApp.ensureInitialized(logger);
                            logger.error.logOne(e7, "Failed to get app instance id");
                        } finally {
                            // The callback always receives the id, or null when it could not be read.
                            UploadCallbackRunner callbackRunner = client.owner.callbackRunner;
                            MeasurementApp.ensureActive(callbackRunner);
                            callbackRunner.sendString(appInstanceId, (BundleReceiver) this.arg2);
                        }
                        return;
                    }
                    // Kind 21: logs that the last upload request was processed, then finishes the
                    // job with its parameters.
                    case 21: {
                        JobCallback jobCallback = (JobCallback) this.arg1;
                        AppLogger logger = (AppLogger) this.arg2;
                        JobParameters jobParameters = (JobParameters) this.arg3;
                        logger.verbose.log("AppMeasurementJobService processed last upload request.");
                        ((JobServiceHandle) jobCallback.handle).finish(jobParameters);
                        return;
                    }
                    // Kind 22: sends the report and resets the send counter, then sleeps on this
                    // thread to space out the next report.
                    case 22: {
                        ReportQueue queue = (ReportQueue) this.arg3;
                        CrashReport report = (CrashReport) this.arg1;
                        queue.send(report, (ResultSource) this.arg2);
                        queue.sendState.counter.set(0);
                        // Waits before the next report, growing exponentially up to one hour.
                        double d = 60000.0d / queue.rate;
                        double exponent = queue.attemptFactor();
                        // 60,000 divided by the rate gives the base spacing in milliseconds, which
                        // is multiplied by base raised to the attempt factor. With rate 1, base 2
                        // and factor 3 the delay is 480,000 ms, logged as 480.00 s. Any larger
                        // product is cut to 3,600,000 ms.
                        double min = Math.min(3600000.0d, Math.pow(queue.base, exponent) * d);
                        // Locale.US fixes the decimal point in the logged seconds, whatever the
                        // device locale.
                        String message = "Delay for: " + String.format(Locale.US, "%.2f", min / 1000.0d) + " s for report: " + report.id;
                        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                            Log.d("FirebaseCrashlytics", message, null);
                        }
                        try {
                            // An interrupt ends the wait early, and the task then returns
                            // normally.
                            Thread.sleep((long) min);
                            return;
                        } catch (InterruptedException e8) {
                            return;
                        }
                    }
                    // Kind 23: starts MobileAds initialization with the context and completion
                    // listener.
                    case 23:
                        MobileAds.initialize((Context) this.arg1, (OnInitializationCompleteListener) this.arg2);
                        return;
                    // Kind 24: runs the task item in arg1 on the executor in arg3. toString
                    // describes this kind using arg2.
                    case 24:
                        ((TaskExecutor) this.arg3).execute((TaskItem) this.arg1);
                        return;
                    // Kind 25: reports the subchannel's connection event to the router's listener.
                    case 25:
                        ((ChannelRouter) this.arg3).listener.onSubchannelState((TransportSubchannel) this.arg1, (ConnectionEvent) this.arg2);
                        return;
                    // Kind 26: passes the event and the listener to the holder's subchannel.
                    case 26:
                        ((SubchannelHolder) this.arg3).subchannel.updateState((ConnectionEvent) this.arg2, (ConnectionListener) this.arg1);
                        return;
                    // Kind 27: registers a callback on the channel's state tracker. If the current
                    // state already differs from source, the callback runs at once on the channel
                    // executor. If it still equals source, a wrapper pairing the callback and
                    // executor is added to the tracker's listeners.
                    case 27: {
                        ManagedChannelImpl channelImpl = (ManagedChannelImpl) this.arg3;
                        StateTracker tracker = channelImpl.stateTracker;
                        Runnable runnable = (Runnable) this.arg1;
                        Executor executor = channelImpl.executor;
                        ConnectivityState source = (ConnectivityState) this.arg2;
                        tracker.getClass();
                        // Each of the three checks fails at once, with the given name, when its
                        // value is null.
                        Arguments.requireNonNull(runnable, "callback");
                        Arguments.requireNonNull(executor, "executor");
                        Arguments.requireNonNull(source, "source");
                        ExecutorRunnable executorRunnable = new ExecutorRunnable(runnable, executor);
                        if (tracker.current != source) {
                            executor.execute(runnable);
                            return;
                        } else {
                            ((ArrayList) tracker.listeners).add(executorRunnable);
                            return;
                        }
                    }
                    // Picker update. It is ignored when the wrapper is no longer the channel's
                    // active one, so updates from a replaced wrapper have no effect.
                    default: {
                        ManagedChannelWrapper wrapper = (ManagedChannelWrapper) this.arg3;
                        ManagedChannelImpl channelImpl = wrapper.channel;
                        if (wrapper == channelImpl.activeWrapper) {
                            SubchannelPicker picker = (SubchannelPicker) this.arg1;
                            // The picker is stored and handed to the transport even for SHUTDOWN.
                            // Only the log line and the state transition are skipped for that
                            // state.
                            channelImpl.picker = picker;
                            channelImpl.transport.updatePicker(picker);
                            ConnectivityState newState = (ConnectivityState) this.arg2;
                            if (newState != ConnectivityState.SHUTDOWN) {
                                wrapper.channel.channelLogger.log(2, "Entering {0} state with picker: {1}", newState, picker);
                                wrapper.channel.stateTracker.transition(newState);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
        }
    }

    /**
     * Kind 24 names the runnable in arg2 with a fixed suffix. Every other kind uses Object's
     * default string.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 24:
                return ((Runnable) this.arg2).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }
}
