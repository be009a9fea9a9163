/*
 * Keeps a subchannel's state, starting at IDLE; updateState stores the event's state before
 * calling the listener, so the listener reads the new one.
 */
package rpc;

/** A subchannel: one logical connection of a channel, with its own state. */
public final class TransportSubchannel {
    public ConnectivityState state = ConnectivityState.IDLE;

    /** Takes the event's state as this subchannel's and tells the listener. */
    public void updateState(ConnectionEvent event, ConnectionListener listener) {
        this.state = event.state;
        listener.onSubchannelState(this, event);
    }
}
