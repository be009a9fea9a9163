/*
 * Holds the ConnectionListener that hears subchannel state changes for the channel's routing.
 */
package channel;

import rpc.ConnectionListener;

/** Routes a channel's calls to its subchannels; its listener hears their states. */
public final class ChannelRouter {
    public final ConnectionListener listener;

    public ChannelRouter(ConnectionListener listener) {
        this.listener = listener;
    }
}
