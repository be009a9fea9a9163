/*
 * Resolves flag values: an explicit entry in values wins, otherwise the flag supplies its own
 * default for the app id.
 */
package measurement;

import java.util.HashMap;

import analytics.FlagDefinitions.Flag;

/** The app's feature config: values set for flags, over their defaults. */
public class MeasurementConfig {
    public final HashMap<Flag, Object> values = new HashMap<>();
    /** The app whose uploads go through an sGTM server, or null. */
    public String sgtmAppId;
    public boolean loaded;

    public Object get(String appId, Flag flag) {
        // Uses containsKey rather than a null test, so a flag explicitly set to null returns null
        // instead of its default.
        return values.containsKey(flag) ? values.get(flag) : flag.get(appId);
    }

    public boolean isEnabled(String appId, Flag flag) {
        // Unboxing throws if the value is null, and the cast throws if it is not a Boolean;
        // getLong behaves the same way with Long.
        return (Boolean) get(appId, flag);
    }

    public boolean isFlagEnabled(String appId, Flag flag) {
        return isEnabled(appId, flag);
    }

    public long getLong(String appId, Flag flag) {
        return (Long) get(appId, flag);
    }

    public boolean isLoaded() {
        return loaded;
    }
}
