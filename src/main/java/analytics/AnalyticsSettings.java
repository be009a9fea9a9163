/*
 * Keeps the measurement settings in the private "measurement" preferences file, which both the
 * instance id Value and the ConsentState read and write.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import measurement.ConsentState;

/** The app's stored measurement settings. */
public class AnalyticsSettings {
    private final SharedPreferences prefs;
    private final ConsentState consent;
    /**
     * Lives under the "app_instance_id" key of that file.
     */
    public final Value instanceId = new Value("app_instance_id");

    public AnalyticsSettings(Context context) {
        prefs = context.getSharedPreferences("measurement", Context.MODE_PRIVATE);
        consent = new ConsentState(prefs);
    }

    public ConsentState getConsent() {
        return consent;
    }

    /** One stored string. */
    public final class Value {
        private final String key;

        Value(String key) {
            this.key = key;
        }

        public void store(String value) {
            // apply() updates the in-memory preferences at once and writes the file in the
            // background.
            prefs.edit().putString(key, value).apply();
        }

        public String get() {
            // Null while nothing was stored under the key.
            return prefs.getString(key, null);
        }
    }
}
