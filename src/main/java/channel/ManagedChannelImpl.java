/*
 * Holds one channel's executor, state tracker, transport and logger, plus its active wrapper and
 * current picker. The channel and its transport each keep their own picker field, and
 * Transport.updatePicker sets only the transport's.
 */
package channel;

import android.util.Log;

import java.text.MessageFormat;
import java.util.concurrent.Executor;

import registry.StateTracker;
import rpc.SubchannelPicker;

/** A channel: its state, its active wrapper, the current picker and the transport that uses it. */
public final class ManagedChannelImpl {
    public final Executor executor;
    public final StateTracker stateTracker = new StateTracker();
    public final Transport transport = new Transport();
    public final ChannelLogger channelLogger = new ChannelLogger();
    public ManagedChannelWrapper activeWrapper;
    public SubchannelPicker picker;

    public ManagedChannelImpl(Executor executor) {
        this.executor = executor;
    }

    /** The transport that holds calls until a picker gives them a subchannel. */
    public static final class Transport {
        public SubchannelPicker picker;

        public void updatePicker(SubchannelPicker picker) {
            // Overwrites the transport's picker; ManagedChannelImpl.picker is a separate field
            // that this leaves unchanged.
            this.picker = picker;
        }
    }

    /** Formats {0}-style messages and writes them to Android's log; level is a Log priority. */
    public static final class ChannelLogger {
        public void log(int level, String message, Object... args) {
            // MessageFormat fills {0}, {1} from args, so ("state {0}", "READY") logs "state
            // READY"; single quotes in a message act as quoting.
            Log.println(level, "ManagedChannel", MessageFormat.format(message, args));
        }
    }
}
