// Stand-in for the rule engine's event: name a, parameters b, timestamp c.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Objects;

public final class b_2 {
    public final String a;
    public final HashMap<String, Object> b;
    public final long c;

    public b_2(HashMap<String, Object> params, String name, long timestamp) {
        this.a = name;
        this.b = params;
        this.c = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && a.equals(((b_2) other).a) && b.equals(((b_2) other).b) && c == ((b_2) other).c;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
