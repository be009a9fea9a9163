/*
 * Keeps one TransportSubchannel reference for its channel.
 */
package channel;

import rpc.TransportSubchannel;

/** Holds a channel's subchannel. */
public final class SubchannelHolder {
    public final TransportSubchannel subchannel;

    public SubchannelHolder(TransportSubchannel subchannel) {
        this.subchannel = subchannel;
    }
}
