// Stand-in for a precondition helper: throws when the value is null.
package com.google.android.gms.internal.measurement;

public final class y0_2 {
    public static void u(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
