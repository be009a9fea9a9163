// Stand-in for the billing library's failed outcome: the error a future failed with.
package com.google.android.gms.internal.play_billing;

public final class i0_2 {
    /** Used when a failure cannot be recorded from its own error. */
    public static final i0_2 b = new i0_2(new IllegalStateException("Failure could not be recorded"));
    public final Throwable a;

    public i0_2(Throwable error) {
        a = error;
    }
}
