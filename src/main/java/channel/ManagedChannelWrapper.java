/*
 * Ties a wrapper to its channel, whose activeWrapper field marks which wrapper is current.
 */
package channel;

/** The helper through which a channel's balancer installs pickers; the channel keeps one active. */
public final class ManagedChannelWrapper {
    public final ManagedChannelImpl channel;

    public ManagedChannelWrapper(ManagedChannelImpl channel) {
        this.channel = channel;
    }
}
