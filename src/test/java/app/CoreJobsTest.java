/*
 * Drives TaskRunnable and DispatchTask, which pick their behaviour from the int kind, against many
 * targets and checks what each kind does with them. Each test builds its targets, runs the task on
 * the calling thread or a spare thread, and records callbacks in the shared seen list before
 * asserting on it. Work that a kind posts to the main Handler runs only once idleMainLooper drains
 * the Robolectric main looper, so those tests idle it before asserting. JUnit makes a fresh
 * instance per test, so seen starts empty every time.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.graphics.Typeface;
import android.os.*;
import android.util.Log;
import app.task.DispatchTask;
import app.tasks.TaskRunnable;
import async.*;
import com.adjust.sdk.scheduler.*;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import dispatch.Dispatcher;
import encoder.Releasable;
import events.*;
import flushing.Flusher;
import fonts.TypefaceCallbackHolder;
import function.ValueConsumer;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import lifecycle.ActivityLifecycleHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLog;
import pairs.TaskPair;
import refresh.*;
import reports.CrashReport;
import sending.ReportQueue;
import server.CrashReportServer;
import state.StateRecord;

/**
 * Robolectric supplies Handler, Bundle, Typeface and a shadowed Log on the JVM, so these
 * Android-bound paths run without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    /**
     * Results posted here wait in the paused main looper until a test calls idleMainLooper.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Synchronized because the event-loop test adds to it from its own thread while the test
     * thread reads it.
     */
    private final List<Object> seen = Collections.synchronizedList(new ArrayList<>());

    /**
     * Runs the TaskRunnable inline on the test thread, so any exception it throws reaches the
     * caller, as the timer test relies on.
     */
    private void run(Object target, int kind) {
        new TaskRunnable(target, kind).run();
    }

    private void dispatch(Object arg1, Object arg2, Object arg3, int kind) {
        new DispatchTask(arg1, arg2, arg3, kind, 0).run();
    }

    @Test
    public void typefaceReachesTargetOnlyWhileSet() {
        TypefaceCallbackHolder holder = new TypefaceCallbackHolder(seen::add);
        // Kind 0 hands the typeface to holder.target; once target is null the second delivery is
        // dropped, leaving one entry.
        dispatch(holder, Typeface.DEFAULT, null, 0);
        holder.target = null;
        dispatch(holder, Typeface.DEFAULT, null, 0);
        assertEquals(List.of(Typeface.DEFAULT), seen);
    }

    @Test
    public void callResultIsPostedToConsumerOrNullWhenItThrows() {
        // Kind 2 calls the Callable and posts its result through the handler; the throwing one
        // posts null, so the order is v, then null.
        dispatch((Callable<Object>) () -> "v", (ValueConsumer) seen::add, main, 2);
        dispatch((Callable<Object>) () -> { throw new IOException(); }, (ValueConsumer) seen::add, main, 2);
        idleMainLooper();
        assertEquals("[v, null]", seen.toString());
    }

    @Test
    public void backgroundResultIsPostedToOnPostExecute() {
        // Kind 3 passes the array to doInBackground and posts the result to onPostExecute: "bg"
        // becomes "bg!" and only shows after idling.
        dispatch(new Object[] {"bg"}, main, new AsyncTaskExecutor() {
            public Object doInBackground(Object[] params) { return params[0] + "!"; }
            public void onPostExecute(Object result) { seen.add(result); }
        }, 3);
        idleMainLooper();
        assertEquals("[bg!]", seen.toString());
    }

    @Test
    public void lifecycleStagesReplayCumulatively() {
        ActivityLifecycleHandler part = new ActivityLifecycleHandler() {
            public void restore(Bundle state) { seen.add(state == null ? null : state.size()); }
            public void finish() { seen.add("finish"); }
            public void refresh() { seen.add("refresh"); }
        };
        Bundle saved = new Bundle();
        // The copy is taken before the put, so the bundle stored under "key" is empty; the
        // expected first entry 0 is that inner size, not the outer size 1.
        saved.putBundle("key", saved.deepCopy());
        dispatch(part, "key", new StateRecord(0, saved, null), 9);
        dispatch(part, "key", new StateRecord(3, saved, null), 9);
        // The handler is active between the stage-3 and stage-4 records; the final stage ends the
        // sequence with finish.
        assertTrue(part.active);
        dispatch(part, "key", new StateRecord(4, null, null), 9);
        assertEquals("[0, refresh, refresh, null, refresh, refresh, finish]", seen.toString());
    }

    @Implements(Log.class)
    public static class LoudLog extends ShadowLog {
        @Implementation
        protected static boolean isLoggable(String tag, int level) {
            return true;
        }
    }

    @Test
    @Config(shadows = LoudLog.class)
    public void crashReportIsSentThenWaitIsCappedAtOneHour() throws Exception {
        CrashReportServer server = new CrashReportServer();
        ReportQueue fast = new ReportQueue(server, 60000, 2, 4);
        // A non-zero count before the send shows that a successful send resets it to 0.
        fast.sendState.counter.set(3);
        CrashReport report = new CrashReport("r1");
        ResultSource source = new ResultSource();
        new DispatchTask(fast, report, source).run();
        assertEquals(List.of(report), server.received);
        assertSame(report, source.value);
        assertEquals(0, fast.sendState.counter.get());

        // The second queue's wait is expected to be capped at 3600 s, so it runs on its own
        // thread; the loop waits for r2 to arrive and interrupt then cuts the wait short so join
        // returns.
        Thread slow = new Thread(new DispatchTask(new ReportQueue(server, 0.001, 2, 4), new CrashReport("r2"), source));
        slow.start();
        while (server.received.size() < 2) {
            Thread.sleep(10);
        }
        slow.interrupt();
        slow.join();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // The last two log lines are the two delays, r1 first; they exist only because LoudLog
        // lets them through.
        assertEquals("Delay for: 0.00 s for report: r1", logs.get(logs.size() - 2).msg);
        assertEquals("Delay for: 3600.00 s for report: r2", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void adsInitialisationTellsListener() {
        dispatch(null, (OnInitializationCompleteListener) () -> seen.add("ready"), null, 23);
        assertEquals("[ready]", seen.toString());
    }

    @Test
    public void releaseIgnoresErrorsDispatcherRunsPostedWorkFlusherFlushes() {
        // Kind 3 calls release and swallows the IOException, so run returns and the next steps
        // still run.
        run((Releasable) () -> { seen.add("released"); throw new IOException(); }, 3);
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.post(() -> seen.add("posted"));
        run(dispatcher, 5);
        run((Flusher) () -> seen.add("flushed"), 18);
        assertEquals("[released, posted, flushed]", seen.toString());
    }

    @Test
    public void timersLogAndRunCommandOneShotKeepsWaitingTaskWhenCommandThrows() {
        // The command reads the first Scheduler log line, so "cycle fired" proves kind 8 logs
        // before it runs the command.
        run(new TimerCycle(() -> seen.add(ShadowLog.getLogsForTag("Scheduler").get(0).msg), "cycle"), 8);
        TimerOnce once = new TimerOnce(() -> { }, "once");
        TimerOnce bad = new TimerOnce(() -> { throw new IllegalStateException(); }, "bad");
        // Both timers share one waiting task; kind 9 clears it after the command, but a throwing
        // command propagates and leaves it set.
        once.waitingTask = bad.waitingTask = new FutureTask<>(() -> null);
        run(once, 9);
        assertThrows(IllegalStateException.class, () -> run(bad, 9));
        assertEquals("[cycle fired]", seen.toString());
        assertNull(once.waitingTask);
        assertNotNull(bad.waitingTask);
    }

    @Test
    public void queuedEventsAreDispatchedInOrder() throws Exception {
        CountDownLatch two = new CountDownLatch(2);
        EventDispatcher dispatcher = new EventDispatcher(e -> { seen.add(((Event) e).name); two.countDown(); });
        dispatcher.queue.add(new Event("a"));
        // Kind 12 runs a loop that takes events from the queue; the daemon flag keeps that endless
        // thread from holding the JVM open, and "b" is queued after start to show events keep
        // being taken.
        Thread loop = new Thread(new TaskRunnable(dispatcher, 12));
        loop.setDaemon(true);
        loop.start();
        dispatcher.queue.add(new Event("b"));
        assertTrue(two.await(5, TimeUnit.SECONDS));
        assertEquals("[a, b]", seen.toString());
    }

    @Test
    public void rpcTimeoutFailsOnlyPendingResponse() {
        RpcResponse pending = new RpcResponse(), answered = new RpcResponse();
        answered.complete("ok");
        // Kind 14 fails only a response that has not completed, with a TIMEOUT error; the answered
        // one keeps a null error.
        run(pending, 14);
        run(answered, 14);
        assertEquals("TIMEOUT", pending.error.getMessage());
        assertNull(answered.error);
    }

    @Test
    public void refreshWaitsForExpiryThenStoresCombinedValueOrRetries() throws Exception {
        ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1);
        RefreshTask.Store store = new RefreshTask.Store(new ExpiryInfo("old", new Date(System.currentTimeMillis() + 60000)));
        TaskPair sources = new TaskPair(Runnable::run, () -> "new", () -> 1000L);
        // The value expires in 60 s, so one delayed retry is queued; the queue size counts all
        // pending delayed tasks, so the next call expects 2.
        assertEquals(1, refresh(store, sources, executor));
        store.write(new ExpiryInfo("old", new Date(0)));
        // The expiry-time source throws, so a retry is added and the stored value stays "old".
        assertEquals(2, refresh(store, new TaskPair(Runnable::run, () -> "x", () -> { throw new IOException(); }), executor));
        assertEquals("old", store.read().value);
        // With both sources working, "new" is stored with an expiry later than now.
        refresh(store, sources, executor);
        assertEquals("new", store.read().value);
        assertTrue(store.read().expiresAt.after(new Date()));
        executor.shutdownNow();
    }

    /** Runs a refresh, waits for the work it queued and returns how many retries are scheduled. */
    private static int refresh(RefreshTask.Store store, TaskPair sources, ScheduledExecutorService executor) throws Exception {
        new TaskRunnable(new RefreshTask(store, sources, executor), 27).run();
        // The pool has one thread, so each empty task waits for everything queued before it; a
        // second round also covers work that the first queued.
        executor.submit(() -> { }).get();
        executor.submit(() -> { }).get();
        return ((ScheduledThreadPoolExecutor) executor).getQueue().size();
    }
}
