/*
 * Holds a connectivity state, starting at IDLE, and one-shot listeners that run on the next real
 * change of it.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

import channel.ExecutorRunnable;
import rpc.ConnectivityState;

/** Tracks a channel's state and the callbacks waiting for it to change. */
public final class StateTracker {
    public ConnectivityState current = ConnectivityState.IDLE;
    public List<ExecutorRunnable> listeners = new ArrayList<>();

    /** Moves to newState (never out of SHUTDOWN), then runs and clears the waiting listeners. */
    public void transition(ConnectivityState newState) {
        if (newState == this.current || this.current == ConnectivityState.SHUTDOWN) {
            return;
        }
        this.current = newState;
        // The list is swapped out before any listener runs, so a listener added during the loop
        // lands in the new list and waits for the following change.
        List<ExecutorRunnable> waiting = this.listeners;
        this.listeners = new ArrayList<>();
        for (ExecutorRunnable listener : waiting) {
            listener.run();
        }
    }
}
