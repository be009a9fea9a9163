/*
 * Tracks one billing connection. reportState, also used by startCommand, appends an Event to a
 * synchronised list and logs it; the synchronized cancelJob cancels any stored Future before
 * setting the volatile connectionState, so readers on other threads see the new state.
 */
package service;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

/** The app's connection to the billing service: its pending job, its state and the events watchers read. */
public class ServiceConnectionTask {
    /** One reported billing event. */
    public static final class Event {
        public final int reason;
        public final int type;
        public final ServiceState state;

        Event(int reason, int type, ServiceState state) {
            this.reason = reason;
            this.type = type;
            this.state = state;
        }
    }

    /** Every reported event, oldest first; watchers read it. */
    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    public Future<?> pendingJob;
    public volatile int connectionState;

    /** Records the (reason, type, state) event. */
    public void reportState(int reason, int type, ServiceState state) {
        // Only appended here, so an index keeps naming the same event; the test reads get(0) and
        // get(1) in report order.
        events.add(new Event(reason, type, state));
        Log.d("BillingConnection", "Event " + reason + "/" + type + ": " + state);
    }

    /** Records the event of a restarted command, as reportState does. */
    public void startCommand(int reason, int type, ServiceState state) {
        reportState(reason, type, state);
    }

    /** Cancels the pending connection job, if any, and moves to the given state. */
    public synchronized void cancelJob(int state) {
        if (pendingJob != null) {
            // cancel(true) may interrupt the job if it is running; clearing the field makes a
            // later call skip it.
            pendingJob.cancel(true);
            pendingJob = null;
        }
        // Set even when no job was pending.
        connectionState = state;
    }
}
