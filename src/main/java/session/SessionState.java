/*
 * The two states SessionManager moves between; a new manager starts at Initial.
 */
package session;

/** States of a session. */
public enum SessionState {
    Initial,
    Active
}
