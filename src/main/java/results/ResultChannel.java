/*
 * Wraps one RequestListener, fixed at construction, to pass it along as a channel.
 */
package results;

import listeners.RequestListener;

/** Carries a billing call's results to its listener. */
public final class ResultChannel {
    public final RequestListener listener;

    public ResultChannel(RequestListener listener) {
        this.listener = listener;
    }
}
