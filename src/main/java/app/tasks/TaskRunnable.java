/*
 * Runs one of many unrelated deferred jobs, chosen by an integer kind fixed at construction, with
 * target holding the object that job acts on. run casts target to the type its kind expects, so a
 * mismatched kind and target fail with ClassCastException. Some kinds make a single call on the
 * target. Others re-post this same runnable: kind 1 on the view's animation frames and kind 13 on
 * a handler every 500 ms, while kind 12 blocks in a loop. readInvalidatedIds serves kind 7, which
 * calls it inside a transaction opened while holding the database read lock, and its result
 * decides whether observers are notified.
 */
package app.tasks;

import process.ProcessCheck;
import process.ProcessInfo;

import invalidation.InvalidationObserver;
import invalidation.InvalidationTracker;

import db.DatabaseTransaction;
import db.SimpleQuery;
import db.SqlRefresher;

import dispatch.Dispatcher;

import appset.AppSetIdClient;

import common.Ids;
import common.Reason;

import webview.ResultCallback;
import webview.WebViewError;
import webview.WebViewHolder;
import webview.WebViewTimer;

import flushing.Flusher;

import resources.Closer;

import checks.Checks;

import launcher.Launcher;

import sets.EmptyIdSet;

import ids.IdSet;

import combine.CombineTask;

import refresh.ExpiryInfo;
import refresh.RefreshTask;
import refresh.ResultHandler;

import pairs.TaskPair;

import async.AsyncFuture;
import async.AsyncResult;
import async.RpcResponse;

import session.SessionManager;
import session.SessionState;

import events.EventDispatcher;

import encoder.EncoderRunner;
import encoder.Releasable;

import fling.FlingCurve;
import fling.ListFling;

import wakelock.WakeLockHolder;

import holders.ContextHolder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.media.MediaCodec;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.LiveData;

import com.adjust.sdk.scheduler.TimerCycle;
import com.adjust.sdk.scheduler.TimerOnce;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Tasks;
import com.google.android.gms.internal.play_billing.AbstractFuture;
import com.google.android.gms.internal.play_billing.Cancellation;
import com.google.android.gms.internal.play_billing.DirectExecutor;
import com.google.android.gms.internal.play_billing.Failure;
import com.google.android.gms.internal.play_billing.ListenableFuture;
import com.google.android.gms.internal.play_billing.SetFuture;
import com.google.android.gms.internal.play_billing.TimeoutFuture;
import com.google.android.gms.internal.play_billing.TimeoutFutureException;

import analytics.AppIdStore;
import analytics.AppLogger;
import measurement.BackgroundTrigger;
import measurement.ConsentState;
import measurement.DatabaseWorker;
import measurement.EventService;
import analytics.FlagDefinitions;
import analytics.MeasurementApp;
import measurement.MeasurementConfig;
import measurement.UploadAction;
import analytics.UploadCallbackRunner;
import analytics.UploadRequest;
import measurement.UploadScheduler;
import measurement.UploadStep;
import measurement.UploadTask;
import measurement.UploadTaskHolder;
import measurement.UploadTaskRunner;
import measurement.WorkerThread;

import batching.EventBatcher;

import io.flutter.plugin.platform.DelayedPost;
import io.flutter.plugin.platform.OneTimeOnDrawListener;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import service.ServiceConnectionTask;
import service.ServiceHandler;
import service.ServiceState;
import service.ServiceTasks;

/**
 * Runnable that performs one of several small deferred tasks, selected by {@link #kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run; it cannot change after construction, so one instance always
     * performs the same job.
     */
    public final int kind;
    /**
     * Object the selected job acts on; its runtime type must match what run casts it to for this
     * kind. Kind 19 sets it to null on its first pass with a live delegate, so later runs of that
     * instance do nothing.
     */
    public Object target;

    /**
     * Fixes the kind to 15, the branch that clears an expired app set ID for this client.
     */
    public TaskRunnable(AppSetIdClient appSetIdClient) {
        this.kind = 15;
        this.target = appSetIdClient;
    }

    /**
     * Collects the ids from column 0 of every row flagged invalidated = 1, returns them as a
     * frozen set, and triggers the tracker's refresher when any were found. Kind 7 calls it
     * between begin and end of a write transaction, so reading the flags and refreshing happen in
     * one transaction. An empty result skips the refresh and is returned as is.
     */
    public final IdSet readInvalidatedIds() {
        InvalidationTracker invalidationTracker = (InvalidationTracker) this.target;
        IdSet ids = new IdSet();
        String sql = "SELECT * FROM room_table_modification_log WHERE invalidated = 1;";
        Cursor cursorQuery = invalidationTracker.database.query(new SimpleQuery(sql), null);
        // The cursor is closed on both paths: on failure, closeFinally gets the thrown error and
        // the error is rethrown; on success, it is closed below with null.
        try {
            while (cursorQuery.moveToNext()) {
                ids.add(cursorQuery.getInt(0));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closer.closeFinally(cursorQuery, e);
            }
        }
        Closer.closeFinally(cursorQuery, null);
        // Freezing happens after the cursor is closed, so the returned set holds every row read,
        // and callers get the frozen copy rather than the set being filled.
        IdSet frozenIds = Ids.frozen(ids);
        if (!frozenIds.items.isEmpty()) {
            // A non-empty result with no refresher configured fails here with
            // IllegalStateException. Kind 7 catches that, logs it and treats the result as empty.
            if (invalidationTracker.refresher == null) {
                throw new IllegalStateException("Required value was null.");
            }
            SqlRefresher sqlRefresher = invalidationTracker.refresher;
            if (sqlRefresher == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            sqlRefresher.refresh();
        }
        return frozenIds;
    }

    /**
     * Dispatches on kind; each branch reads the target captured in obj at entry, and most return
     * right after their work.
     */
    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((LoadingDrawable) obj).setRunning(true);
                ((LoadingDrawable) obj).invalidateSelf();
                return;
            // Runs one frame of a programmatic list fling and re-posts itself until the fling ends
            // or the list can no longer scroll.
            case 1:
                ListFling listFling = (ListFling) obj;
                if (listFling.isFlinging) {
                    // On the first frame the curve's clock starts now: stopTime -1 marks it as not
                    // stopping, and lastTime equal to startTime makes the first elapsed time zero.
                    if (listFling.needsStart) {
                        listFling.needsStart = false;
                        FlingCurve startCurve = listFling.curve;
                        startCurve.getClass();
                        startCurve.startTime = AnimationUtils.currentAnimationTimeMillis();
                        startCurve.stopTime = -1L;
                        startCurve.lastTime = startCurve.startTime;
                        startCurve.stopValue = 0.5f;
                    }
                    FlingCurve curve = ((ListFling) this.target).curve;
                    // The fling ends when a stop time is set and more than duration ms have passed
                    // since it, or when canFling reports the list cannot move further. It is then
                    // marked not flinging and is not re-posted.
                    if ((curve.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > curve.stopTime + curve.duration) || !((ListFling) this.target).canFling()) {
                        ((ListFling) this.target).isFlinging = false;
                        return;
                    }
                    ListFling cancelFling = (ListFling) this.target;
                    if (cancelFling.needsCancel) {
                        cancelFling.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // ACTION_CANCEL ends any touch gesture in progress before programmatic
                        // scrolling starts.
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        cancelFling.view.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // lastTime of zero means the start step never ran, so no elapsed time can be
                    // measured.
                    if (curve.lastTime == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float interpolated = curve.interpolate(currentAnimationTimeMillis);
                    long elapsed = currentAnimationTimeMillis - curve.lastTime;
                    curve.lastTime = currentAnimationTimeMillis;
                    // The factor 4v − 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5.
                    // With v = 0.5, elapsed = 16 ms and scale = 2, delta = (int)(16 × 1 × 2) = 32
                    // pixels; the int cast drops any fraction toward zero.
                    int delta = (int) (elapsed * (interpolated * 4.0f + -4.0f * interpolated * interpolated) * curve.scale);
                    ((ListFling) this.target).listView.scrollListBy(delta);
                    View flingView = ((ListFling) this.target).view;
                    // Re-posting this same instance schedules the next frame, so kind and target
                    // carry over to every frame of the fling.
                    flingView.postOnAnimation(this);
                    return;
                }
                return;
            // Signals end of input to the encoder's codec; when the session has no codec yet,
            // nothing is signalled.
            case 2:
                MediaCodec mediaCodec = ((EncoderRunner) obj).session.codec;
                if (mediaCodec != null) {
                    mediaCodec.signalEndOfInputStream();
                    return;
                }
                return;
            case 3:
                // Any Exception from release is swallowed so it cannot escape the runnable; an
                // Error still propagates.
                try {
                    ((Releasable) obj).release();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 4:
                // The pending value is read and replaced with NOT_SET under the data lock. The call
                // on the taken value happens after the lock is released.
                LiveData liveValue = (LiveData) obj;
                Object pendingValue;
                synchronized (liveValue.dataLock) {
                    pendingValue = liveValue.pendingData;
                    liveValue.pendingData = LiveData.NOT_SET;
                }
                liveValue.setValue(pendingValue);
                return;
            // Hands control to the dispatcher's own dispatch method.
            case 5:
                ((Dispatcher) obj).dispatch();
                return;
            // Checks the Room modification log and notifies every registered observer of the
            // invalidated ids. The read lock is held while the flags are read and released before
            // observers are called.
            case 7:
                InvalidationTracker invalidationTracker = (InvalidationTracker) obj;
                Lock readLock = invalidationTracker.database.lock.readLock();
                Checks.notNullValue(readLock, "readWriteLock.readLock()");
                readLock.lock();
                Set set;
                refreshed: {
                    try {
                        // Work proceeds only when the tracker is ready, the pending flag was true
                        // and is atomically reset to false here, and no transaction is already
                        // open on the writable database. The compareAndSet lets only one run
                        // handle each pending request.
                        if (invalidationTracker.isReady() && invalidationTracker.pendingFlag.compareAndSet(true, false)
                                && !invalidationTracker.database.openHelper().writableDb().isInTransaction()) {
                            DatabaseTransaction transaction = invalidationTracker.database.openHelper().writableDb();
                            transaction.begin();
                            try {
                                set = readInvalidatedIds();
                                transaction.markSuccessful();
                            } finally {
                                transaction.end();
                            }
                            // Leaves the labelled block with set filled; the code after the block
                            // then runs the observers.
                            break refreshed;
                        }
                    } catch (IllegalStateException e2) {
                        // A closed database surfaces as IllegalStateException or SQLiteException;
                        // both are logged and replaced by an empty set, so no observer is
                        // notified.
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2);
                        set = EmptyIdSet.INSTANCE;
                        break refreshed;
                    } catch (SQLiteException e3) {
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e3);
                        set = EmptyIdSet.INSTANCE;
                        break refreshed;
                    } finally {
                        // Unlocks on every path, including the path where the conditions fail and
                        // the return after the finally ends the run without notifying anyone.
                        readLock.unlock();
                        invalidationTracker.getClass();
                    }
                    return;
                }
                // Observers are iterated under the lock on the observer map, so registrations
                // cannot change the map mid-loop; each observer gets the same frozen id set.
                if (!set.isEmpty()) {
                    InvalidationTracker invalidationTracker2 = (InvalidationTracker) obj;
                    synchronized (invalidationTracker2.observers) {
                        Iterator it = invalidationTracker2.observers.iterator();
                        while (it.hasNext()) {
                            ((InvalidationObserver) ((Map.Entry) it.next()).getValue()).onInvalidated(set);
                        }
                        return;
                    }
                }
                return;
            // Logs that the repeating timer fired and runs its command; nothing here reschedules
            // it.
            case 8:
                TimerCycle timerCycle = (TimerCycle) obj;
                timerCycle.logger.verbose("%s fired", timerCycle.name);
                timerCycle.command.run();
                return;
            // Unlike kind 8, the one-shot timer's waitingTask is cleared after the command runs.
            // If the command throws, it stays set.
            case 9:
                TimerOnce timerOnce = (TimerOnce) obj;
                timerOnce.logger.verbose("%s fired", timerOnce.name);
                timerOnce.command.run();
                timerOnce.waitingTask = null;
                return;
            // Cancels the connection's job with 0, starts command 24 with argument 6 and the
            // default state, then reports that same state to the handler, in that order.
            case 10:
                ServiceHandler serviceHandler = (ServiceHandler) obj;
                ServiceConnectionTask serviceConnectionTask = serviceHandler.connection;
                serviceConnectionTask.cancelJob(0);
                ServiceState serviceState = ServiceTasks.DEFAULT_STATE;
                serviceConnectionTask.startCommand(24, 6, serviceState);
                serviceHandler.onState(serviceState);
                return;
            // Registers the request manager as a listener on its own lifecycle.
            case 11:
                RequestManager manager = (RequestManager) obj;
                manager.lifecycle.addListener(manager);
                return;
            case 12:
                EventDispatcher eventDispatcher = (EventDispatcher) obj;
                eventDispatcher.getClass();
                // Loops until its thread is interrupted, so this runnable holds its thread until then.
                // An interrupt re-sets the thread's flag and ends the loop.
                while (true) {
                    try {
                        eventDispatcher.dispatch(eventDispatcher.queue.remove());
                    } catch (InterruptedException interrupted) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            // Polls the process check every 500 ms: while it fails, this instance is posted again;
            // once it passes, pending posts are removed and the main activity is started.
            case 13:
                Context context = (Context) obj;
                if (ProcessCheck.check(new ProcessInfo(context).value)) {
                    Launcher.handler.removeCallbacks(this);
                    Class<?> mainClass = Launcher.mainActivityClass;
                    // A main activity class left unset fails through throwUninitialized; the throw
                    // null after it is reached only if that call returns.
                    if (mainClass == null) {
                        Checks.throwUninitialized("mainActivityClass");
                        throw null;
                    }
                    Intent intent = new Intent(context, mainClass);
                    // CLEAR_TOP with SINGLE_TOP brings an existing instance of the activity to the
                    // front and drops activities above it instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                    return;
                }
                Launcher.handler.postDelayed(this, 500L);
                return;
            // Fails the pending RPC with an IOException whose message is TIMEOUT; the warning is
            // logged only when completeExceptionally returns true.
            case 14:
                IOException timeout = new IOException("TIMEOUT");
                if (((RpcResponse) obj).completeExceptionally(timeout)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            // Clears the stored app set ID once its last-used time is older than 33,696,000,000 ms
            // (390 days). A missing time reads as -1 and keeps expiry -1, so nothing is cleared.
            case 15:
                AppSetIdClient appSetIdClient = (AppSetIdClient) obj;
                long lastUsed = AppSetIdClient.preferences(appSetIdClient.context).getLong("app_set_id_last_used_time", -1L);
                long expiry = -1;
                if (lastUsed != -1) {
                    expiry = lastUsed + 33696000000L;
                }
                // Example: lastUsed = 1,000 gives expiry 33,696,001,000, and clearing happens only
                // when the current time is past that value; at exactly that time the ID is kept.
                if (expiry == -1 || System.currentTimeMillis() <= expiry) {
                    return;
                }
                Context context2 = appSetIdClient.context;
                String packageName = String.valueOf(context2.getPackageName());
                // The ID and its last-used time are removed in two separate commits; a failure of
                // either is logged, and the first failing does not stop the second attempt.
                if (!AppSetIdClient.preferences(context2).edit().remove("app_set_id").commit()) {
                    Log.e("AppSet", "Failed to clear app set ID generated for App " + packageName);
                }
                if (context2.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                    return;
                }
                Log.e("AppSet", "Failed to clear app set ID last used time for App " + packageName);
                return;
            // Times out a pending web view request with error code 4. getAndSet(null) takes and
            // clears the callback in one step, so a callback already taken elsewhere is not called
            // again.
            case 16:
                WebViewError webViewError = new WebViewError(4, "Web view timed out.");
                ResultCallback resultCallback = ((WebViewHolder) obj).pending.getAndSet(null);
                if (resultCallback != null) {
                    resultCallback.onError(webViewError.toResult());
                    return;
                }
                return;
            // Starts the web view timer held by the target.
            case 17:
                ((WebViewTimer) obj).start();
                return;
            // Flushes the target flusher.
            case 18:
                ((Flusher) obj).flush();
                return;
            // Fires a timeout future: if the delegate is done, its outcome is copied into the
            // timeout future; otherwise the timeout future fails with a TimeoutFutureException and
            // the delegate is cancelled.
            case 19:
                TimeoutFuture timeoutFuture = (TimeoutFuture) obj;
                if (timeoutFuture != null) {
                    ListenableFuture delegate = timeoutFuture.delegateRef;
                    if (delegate != null) {
                        // Dropping the reference to the timeout future makes any later run of this
                        // instance a no-op.
                        this.target = null;
                        if (delegate.isDone()) {
                            Object state = timeoutFuture.value;
                            // A null value means the timeout future is still unset, so the
                            // delegate's result is installed with a compare-and-set from null;
                            // losing that race leaves the other value in place.
                            if (state == null) {
                                if (delegate.isDone()) {
                                    Object value = AbstractFuture.getFutureValue(delegate);
                                    if (AbstractFuture.ATOMIC_HELPER.casValue(timeoutFuture, null, value)) {
                                        AbstractFuture.complete(timeoutFuture);
                                    }
                                    return;
                                }
                                // This path is taken only if the delegate stops reporting done
                                // after the check above. A SetFuture is installed and added as a
                                // listener on the delegate, so the result is copied when the
                                // delegate completes.
                                SetFuture setFuture = new SetFuture(timeoutFuture, delegate);
                                if (AbstractFuture.ATOMIC_HELPER.casValue(timeoutFuture, null, setFuture)) {
                                    try {
                                        delegate.addListener(setFuture, DirectExecutor.INSTANCE);
                                        return;
                                    } catch (Throwable error) {
                                        Failure failure;
                                        try {
                                            failure = new Failure(error);
                                        } catch (Exception | Error unused) {
                                            failure = Failure.FALLBACK_INSTANCE;
                                        }
                                        AbstractFuture.ATOMIC_HELPER.casValue(timeoutFuture, setFuture, failure);
                                        return;
                                    }
                                }
                                state = timeoutFuture.value;
                            }
                            // A timeout future that was already cancelled passes its cancellation,
                            // including whether it interrupted, on to the delegate.
                            if (state instanceof Cancellation) {
                                delegate.cancel(((Cancellation) state).wasInterrupted);
                            }
                        } else {
                            try {
                                Delayed delayed = timeoutFuture.timer;
                                timeoutFuture.timer = null;
                                String message = "Timed out";
                                String fullMessage;
                                try {
                                    if (delayed != null) {
                                        // A timer that ran more than 10 ms away from its scheduled
                                        // time adds the drift to the message. For a delay of −25
                                        // ms, abs is 25 and the message reads timeout delayed by
                                        // 25 ms after scheduled time.
                                        long abs = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                                        if (abs > 10L) {
                                            message = "Timed out (timeout delayed by " + abs + " ms after scheduled time)";
                                        }
                                    }
                                    fullMessage = message + ": " + delegate.toString();
                                } catch (Throwable messageError) {
                                    timeoutFuture.setException(new TimeoutFutureException(message));
                                    throw messageError;
                                }
                                timeoutFuture.setException(new TimeoutFutureException(fullMessage));
                            } finally {
                                // The delegate is cancelled with interruption on every path of the
                                // timeout branch, including when building the message throws.
                                delegate.cancel(true);
                            }
                        }
                    }
                }
                return;
            // Reports the measurement service component as disconnected for the holder's upload
            // task, using the app's context to build the component name.
            case 20:
                UploadTask holderTask = ((UploadTaskHolder) obj).task;
                Context serviceContext = holderTask.app.context;
                UploadTask.onServiceDisconnected(holderTask, new ComponentName(serviceContext, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            // Posts an UploadStep of kind 2 for the task to the app's worker thread rather than
            // running it on the current thread.
            case 21:
                UploadTask runnerTask = ((UploadTaskRunner) obj).holder.task;
                WorkerThread workerThread = runnerTask.app.worker;
                MeasurementApp.checkNotNull(workerThread);
                workerThread.post(new UploadStep(runnerTask, 2));
                return;
            // Records that the app went to the background: it sets the consent flag, marks the
            // service backgrounded, logs the timestamp, may queue an upload, and may schedule a
            // batch upload.
            case 22:
                BackgroundTrigger backgroundTrigger = (BackgroundTrigger) obj;
                EventService eventService = backgroundTrigger.handler.service;
                eventService.ensureInitialized();
                MeasurementApp measurementApp = eventService.app;
                AppLogger appLogger = measurementApp.logger;
                MeasurementApp.checkNotNull(appLogger);
                appLogger.info.log("Application going to the background");
                ConsentState consentState = measurementApp.consentState;
                MeasurementApp.checkInitialized(consentState);
                consentState.flag.set(true);
                eventService.ensureInitialized();
                eventService.backgrounded = true;
                MeasurementConfig config = measurementApp.config;
                // While the config is not loaded, the trigger's params go to the event batcher and
                // its executor is started.
                if (!config.isLoaded()) {
                    EventBatcher eventBatcher = eventService.batcher;
                    eventBatcher.enqueue(backgroundTrigger.params, false, false);
                    eventBatcher.executor.start();
                }
                AppLogger appLogger2 = measurementApp.logger;
                MeasurementApp.checkNotNull(appLogger2);
                appLogger2.trace.logValue(backgroundTrigger.timestamp, "Application backgrounded at: timestamp_millis");
                MeasurementApp serviceApp = eventService.app;
                AppIdStore appIdStore = serviceApp.appIdStore;
                MeasurementApp.checkValid(appIdStore);
                appIdStore.ensureInitialized();
                MeasurementApp storeApp = appIdStore.app;
                appIdStore.checkMainThread();
                UploadTask uploadTask = storeApp.getUploadTask();
                uploadTask.ensureInitialized();
                uploadTask.checkMainThread();
                // The upload request is skipped only when the upload task is enabled and the
                // callback runner's version is below 242600; in every other case a request is
                // built and submitted.
                submitUpload: {
                    if (uploadTask.isEnabled()) {
                        UploadCallbackRunner versionSource = uploadTask.app.uploadCallback;
                        MeasurementApp.checkInitialized(versionSource);
                        if (versionSource.getVersion() < 242600) {
                            break submitUpload;
                        }
                    }
                    UploadTask uploadTask2 = storeApp.getUploadTask();
                    uploadTask2.ensureInitialized();
                    uploadTask2.checkMainThread();
                    UploadRequest uploadRequest = uploadTask2.buildRequest(true);
                    uploadTask2.submit(new UploadAction(uploadTask2, uploadRequest, 2));
                }
                // With the batch-upload flag on, the minimum latency is 1000 ms when sgtm is
                // enabled for this package and app id, and otherwise the package's UPLOAD_LATENCY
                // flag value.
                if (config.isFlagEnabled(null, FlagDefinitions.BATCH_UPLOAD)) {
                    UploadCallbackRunner uploadCallbackRunner = measurementApp.uploadCallback;
                    MeasurementApp.checkInitialized(uploadCallbackRunner);
                    Context appContext = measurementApp.context;
                    long latency;
                    if (uploadCallbackRunner.isSgtmEnabled(appContext.getPackageName(), config.sgtmAppId)) {
                        latency = 1000L;
                    } else {
                        latency = config.getLong(appContext.getPackageName(), FlagDefinitions.UPLOAD_LATENCY);
                    }
                    MeasurementApp.checkNotNull(appLogger2);
                    appLogger2.sgtm.logValue(latency, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    MeasurementApp.checkScheduled(serviceApp.batchUploader);
                    serviceApp.batchUploader.schedule(latency);
                }
                return;
            // Acts on a trigger registration: a status of exactly 1 starts the scheduler if one
            // exists and runs a DatabaseWorker of kind 3 on a new thread; any other status only
            // logs that the app is not eligible.
            case 23:
                MeasurementApp triggerApp = (MeasurementApp) obj;
                UploadCallbackRunner statusSource = triggerApp.uploadCallback;
                MeasurementApp.checkInitialized(statusSource);
                statusSource.ensureInitialized();
                if (statusSource.getStatus() == 1L) {
                    AppIdStore idStore = triggerApp.appIdStore;
                    MeasurementApp.checkValid(idStore);
                    idStore.ensureInitialized();
                    UploadScheduler uploadScheduler = idStore.scheduler;
                    if (uploadScheduler != null) {
                        uploadScheduler.start();
                    }
                    MeasurementApp.checkValid(idStore);
                    DatabaseWorker databaseWorker = new DatabaseWorker(idStore, 3);
                    // The worker gets its own plain thread, started here; no reference to it is
                    // kept.
                    new Thread(databaseWorker).start();
                } else {
                    AppLogger registrationLogger = triggerApp.logger;
                    MeasurementApp.checkNotNull(registrationLogger);
                    registrationLogger.registration.log("registerTrigger called but app not eligible");
                }
                return;
            // Schedules the batch uploader with the UPLOAD_DELAY flag value, read with a null
            // argument and unboxed from Long.
            case 24:
                MeasurementApp holderApp = ((ContextHolder) obj).app;
                MeasurementApp.checkScheduled(holderApp.batchUploader);
                holderApp.batchUploader.schedule((Long) FlagDefinitions.UPLOAD_DELAY.get(null));
                return;
            // Force-releases a wake lock whose timeout has passed.
            case 25:
                WakeLockHolder wakeLockHolder = (WakeLockHolder) obj;
                synchronized (wakeLockHolder.lock) {
                    // All checks and changes happen under the holder's lock. If the lock is
                    // still held after one release, its remaining holds are released too.
                    if (wakeLockHolder.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLockHolder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLockHolder.release();
                        if (wakeLockHolder.isHeld()) {
                            // State 1 is set before the remaining holds are released, so it is
                            // already in place while the loop runs.
                            wakeLockHolder.state = 1;
                            while (wakeLockHolder.isHeld()) {
                                wakeLockHolder.release();
                            }
                        }
                    }
                }
                return;
            // Returns an active session to the Initial state with a generic reason; an inactive
            // session is left as it is.
            case 26:
                SessionManager sessionManager = (SessionManager) obj;
                if (sessionManager.isActive()) {
                    sessionManager.transition(SessionState.Initial, Reason.GENERIC);
                    return;
                }
                return;
            // Refreshes data when allowed: before the stored expiry, only a retry is scheduled;
            // otherwise the primary and secondary results are combined and the outcome goes to a
            // ResultHandler on the task's executor.
            case 27:
                RefreshTask refreshTask = (RefreshTask) obj;
                if (refreshTask.canRefresh()) {
                    ExpiryInfo expiryInfo = refreshTask.store.read();
                    refreshTask.clock.getClass();
                    // The comparison is strict, so when the current time equals expiresAt the
                    // refresh goes ahead rather than retrying.
                    if (new Date(System.currentTimeMillis()).before(expiryInfo.expiresAt)) {
                        refreshTask.scheduleRetry();
                        return;
                    }
                    AsyncFuture[] chained = new AsyncFuture[1];
                    TaskPair taskPair = refreshTask.source;
                    AsyncResult firstResult = taskPair.primary();
                    AsyncResult secondResult = taskPair.secondary();
                    // whenAll waits for both results; CombineTask of kind 11 then runs on the
                    // executor, and its chained future is the one the ResultHandler is given.
                    AsyncFuture combined = Tasks.whenAll(firstResult, secondResult);
                    CombineTask combineTask = new CombineTask(refreshTask, firstResult, secondResult, 11);
                    ScheduledExecutorService executor = refreshTask.executor;
                    // The one-element array lets the chained future be passed both to whenAll and,
                    // through asyncFutureChain, to the handler.
                    AsyncFuture asyncFutureChain = chained[0] = combined.chain(executor, combineTask);
                    Tasks.whenAll(chained).onComplete(executor, new ResultHandler(refreshTask, asyncFutureChain));
                    return;
                }
                return;
            // Does not run the wrapped runnable itself; it only schedules it on the handler.
            case 28:
                DelayedPost delayedPost = (DelayedPost) obj;
                // Posts the runnable on the handler again after 128 ms.
                delayedPost.handler.postDelayed(delayedPost.runnable, 128L);
                return;
            // Kind 6 and any kind above 28 end up here and require a OneTimeOnDrawListener target.
            default:
                ((OneTimeOnDrawListener) this.target).view.getViewTreeObserver().removeOnDrawListener((OneTimeOnDrawListener) this.target);
                return;
        }
    }

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
