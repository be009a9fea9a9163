// Stand-in for the billing library's failed outcome: the error a future failed with.
package com.google.android.gms.internal.play_billing;

public final class Failure {
    /** Used when a failure cannot be recorded from its own error. */
    public static final Failure FALLBACK_INSTANCE = new Failure(new IllegalStateException("Failure could not be recorded"));
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
