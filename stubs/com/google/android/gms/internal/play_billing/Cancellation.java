// Stand-in for the billing library's cancelled outcome; wasInterrupted tells whether to interrupt.
package com.google.android.gms.internal.play_billing;

public final class Cancellation {
    /**
     * Carries no cause, unlike Guava's Cancellation.
     */
    public final boolean wasInterrupted;

    public Cancellation(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
