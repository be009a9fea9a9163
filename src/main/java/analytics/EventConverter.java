/*
 * Turns bundles into plain maps for the rule engine, and turns the engine's events back into
 * EventRecords with internal names and bundle params.
 */
package analytics;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import checks.Checks;

import com.google.android.gms.internal.measurement.EesEvent;

/** Converts events between records and the rule engine's form. */
public class EventConverter {
    /** The bundle's values by key; null values are left out when skipNulls. */
    public static HashMap<String, Object> toParameterMap(Bundle bundle, boolean skipNulls) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // With skipNulls false a null value is still kept under its key, so {a=null} stays
            // {a=null}; with true it becomes {}.
            if (value != null || !skipNulls) {
                map.put(key, value);
            }
        }
        return map;
    }

    /** A record of the engine's event, under its internal name. */
    public static EventRecord toEventRecord(EesEvent event) {
        // Finds the public name among TARGET_NAMES and returns the internal name at the same
        // index, so "session_start" becomes "_s".
        String name = Checks.mapName(event.name, EesConstants.TARGET_NAMES, EesConstants.SOURCE_NAMES);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : event.params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value != null) {
                // Longs stay longs; any other value is stored as its string, so an Integer 5
                // becomes "5", and null values are dropped.
                bundle.putString(entry.getKey(), value.toString());
            }
        }
        // A name without a pair is kept as the engine gave it.
        return new EventRecord(name == null ? event.name : name, new EventParams(bundle), "app", event.timestamp);
    }
}
