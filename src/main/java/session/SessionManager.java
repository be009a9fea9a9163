/*
 * Holds a session's state, starting at Initial, and the Reason of its last change; each transition
 * sets both together and increments counter.
 */
package session;

import common.Reason;

/** Keeps a session's state and why it last changed. */
public class SessionManager {
    /** Number of state changes made by all managers. */
    public static int counter;
    public SessionState state = SessionState.Initial;
    public Reason reason;

    public boolean isActive() {
        return state == SessionState.Active;
    }

    public void transition(SessionState next, Reason why) {
        state = next;
        reason = why;
        counter++;
    }
}
