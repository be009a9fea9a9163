// Stand-in for a precondition helper: throws when the value is null.
package com.google.android.gms.internal.measurement;

public final class Preconditions {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
