// Stand-in for the rule engine's event: its name, parameters and timestamp.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Objects;

/**
 * Events with equal name, params and timestamp are equal and hash alike.
 */
public final class EesEvent {
    public final String name;
    public final HashMap<String, Object> params;
    public final long timestamp;

    public EesEvent(HashMap<String, Object> params, String name, long timestamp) {
        this.name = name;
        this.params = params;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EesEvent && name.equals(((EesEvent) other).name) && params.equals(((EesEvent) other).params) && timestamp == ((EesEvent) other).timestamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, params, timestamp);
    }
}
