/*
 * StateTracker and TransportSubchannel start at IDLE, and StateTracker never leaves SHUTDOWN.
 */
package rpc;

/** The connectivity states of a channel or subchannel. */
public enum ConnectivityState {
    CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN
}
