/*
 * Holds one subchannel, fixed at construction, which is its only state.
 */
package rpc;

/** Picks the subchannel that new calls go to; this one always picks the same. */
public final class SubchannelPicker {
    public final TransportSubchannel subchannel;

    public SubchannelPicker(TransportSubchannel subchannel) {
        this.subchannel = subchannel;
    }
}
