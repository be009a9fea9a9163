/*
 * Called by TransportSubchannel.updateState after the subchannel has already taken the new state.
 */
package rpc;

/** Hears a subchannel's state changes. */
public interface ConnectionListener {
    void onSubchannelState(TransportSubchannel subchannel, ConnectionEvent event);
}
