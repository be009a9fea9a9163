// Stand-in for the billing library's timeout future: takes its delegate's outcome unless the timer fires first.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.ScheduledFuture;

/**
 * Lacks Guava's afterDone, which cancels the delegate and the timer.
 */
public class TimeoutFuture extends AbstractFuture {
    public ListenableFuture delegateRef;
    public ScheduledFuture<?> timer;

    public TimeoutFuture(ListenableFuture delegate) {
        delegateRef = delegate;
    }
}
