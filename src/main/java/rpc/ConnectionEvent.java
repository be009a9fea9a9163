/*
 * Carries the state a subchannel takes when updateState handles the event.
 */
package rpc;

/** A change of a subchannel's connectivity. */
public final class ConnectionEvent {
    public final ConnectivityState state;

    public ConnectionEvent(ConnectivityState state) {
        this.state = state;
    }
}
