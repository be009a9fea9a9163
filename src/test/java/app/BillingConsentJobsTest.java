/*
 * Runs billing and consent jobs synchronously through DispatchTask and TaskRunnable under
 * Robolectric, idling the main looper by hand. The shared seen list records what listeners,
 * handlers and callbacks receive, so each test checks both the content and the order of what was
 * delivered.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.task.DispatchTask;
import app.tasks.TaskRunnable;
import billing.StoreBillingService;
import consent.ActionHandler;
import consent.ClientDispatcher;
import forms.FormCallback;
import forms.RequirementStatus;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import listeners.RequestListener;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import results.ResultChannel;
import results.ResultMessage;
import service.ServiceCallbackHandler;
import service.ServiceConnectionTask;
import service.ServiceHandler;
import service.ServiceRequest;
import service.ServiceState;
import service.ServiceTasks;
import state.StateRecord;
import webview.WebViewHolder;
import webview.WebViewTimer;

@RunWith(RobolectricTestRunner.class)
public class BillingConsentJobsTest {
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A fresh list per test, since JUnit builds a new instance for each test method.
     */
    private final List<Object> seen = new ArrayList<>();

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void billingTimeoutsReportThenTell() {
        ServiceConnectionTask connection = new ServiceConnectionTask();
        // The event is recorded before the listener hears the timeout.
        new DispatchTask(connection, new ResultChannel(m -> seen.add(connection.events.size() + ":" + m.state.code + m.items)),
                new ServiceCallbackHandler(main), 4, 0).run();
        // Seen without idling: the listener ran during run, found one event already recorded, and
        // got code -3 with no items.
        assertEquals("[1:-3[]]", seen.toString());
        assertEquals(24, connection.events.get(0).reason);
        assertEquals(4, connection.events.get(0).type);
        // The pending job is cancelled, the event recorded, the handler told.
        FutureTask<Object> job = new FutureTask<>(() -> null);
        connection.pendingJob = job;
        // Set to 2 so the check below shows the job moved it to 0.
        connection.connectionState = 2;
        new TaskRunnable(new ServiceHandler(connection) {
            @Override
            public void onState(ServiceState state) {
                seen.add(state);
            }
        }, 10).run();
        assertTrue(job.isCancelled());
        assertEquals(0, connection.connectionState);
        assertEquals(6, connection.events.get(1).type);
        // assertSame: the handler gets the shared DEFAULT_STATE instance itself.
        assertSame(ServiceTasks.DEFAULT_STATE, seen.get(1));
    }

    @Test
    public void billingServiceAnswersUnpaid() {
        StoreBillingService store = new StoreBillingService();
        ServiceCallbackHandler cb = new ServiceCallbackHandler(main);
        RequestListener listener = m -> seen.add(m.state.code + "" + m.items);
        ResultChannel channel = new ResultChannel(listener);
        // Kind 5 on an unowned "gem" answers code 8; kinds 6 and 7 answer code 0 with no items,
        // and the answers arrive in the order the tasks ran.
        new DispatchTask(store, new ServiceRequest("gem"), listener, 5, 0).run();
        new DispatchTask(store, cb, channel, 6, 0).run();
        new DispatchTask(store, cb, channel, 7, 0).run();
        idle();
        assertEquals("[8[], 0[], 0[]]", seen.toString());
        // After markBought, kind 6 lists the item, so the fourth answer reads 0[gem].
        store.markBought("gem");
        new DispatchTask(store, cb, channel, 6, 0).run();
        idle();
        assertEquals("0[gem]", seen.get(3));
    }

    /**
     * An ActionHandler whose executor runs inline; it logs each call as label:name plus args,
     * throws for the label "bad" and otherwise returns handled.
     */
    private ActionHandler handler(String label, boolean handled) {
        return new ActionHandler() {
            @Override
            public Executor getExecutor() {
                return Runnable::run;
            }

            @Override
            public boolean handleAction(String name, JSONObject args) {
                seen.add(label + ":" + name + args);
                if (label.equals("bad")) {
                    throw new IllegalStateException();
                }
                return handled;
            }
        };
    }

    @Test
    public void consentActionsRunThroughHandlers() {
        ActionHandler[] handlers = {handler("bad", true), handler("a", true), handler("b", true)};
        new DispatchTask("Close", "{\"x\":1}", handlers, 10, 0).run();
        // "Close" reaches handlers as "close"; the throwing handler does not stop the chain, and
        // the first one to return true ends it, so "b" is never asked.
        assertEquals("[bad:close{\"x\":1}, a:close{\"x\":1}]", seen.toString());
        new DispatchTask("close", "{oops", handlers, 10, 0).run();
        new DispatchTask("", "{}", handlers, 10, 0).run();
        // Unparseable JSON and an empty name each reach no handler, so seen still has its two
        // entries.
        assertEquals(2, seen.size());
    }

    @Test
    public void consentInfoUpdatedTellsListenerUnlessNotRequired() {
        ClientDispatcher dispatcher = new ClientDispatcher(main, () -> seen.add("required"));
        FormCallback callback = () -> seen.add("flushed");
        // REQUIRED tells the dispatcher's listener and then flushes the form callback;
        // NOT_REQUIRED only flushes, giving required, flushed, flushed after idling.
        new DispatchTask(dispatcher, callback, new StateRecord(0, null, RequirementStatus.REQUIRED), 11, 0).run();
        new DispatchTask(dispatcher, callback, new StateRecord(0, null, RequirementStatus.NOT_REQUIRED), 11, 0).run();
        idle();
        assertEquals("[required, flushed, flushed]", seen.toString());
    }

    @Test
    public void webViewTimerFailsWaitingCallbackOnce() {
        WebViewHolder holder = new WebViewHolder();
        holder.pending.set(error -> seen.add(error.code + " " + error.message));
        new TaskRunnable(new WebViewTimer(main, holder, 5000), 17).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        new TaskRunnable(holder, 16).run();
        // By the end the callback has heard exactly one error, code 4 and "Web view timed out.",
        // although the 5000 ms passed and kind 16 also ran by hand.
        assertEquals("[4 Web view timed out.]", seen.toString());
    }
}
