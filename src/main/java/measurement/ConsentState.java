/*
 * Reads and writes per-type consent booleans in SharedPreferences under the key consent_ plus the
 * type's string form. It also holds a separate atomic flag.
 */
package measurement;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import analytics.AnalyticsStorageType;

/** The user's storage consent, kept in the app's settings; flag is set once the app goes to the background. */
public class ConsentState {
    public final AtomicBoolean flag = new AtomicBoolean();
    private final SharedPreferences prefs;

    public ConsentState(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Granted until the user denies it. */
    public boolean isGranted(AnalyticsStorageType type) {
        // A type never written reads as true, so on a fresh install every type reads as granted.
        return prefs.getBoolean("consent_" + type, true);
    }

    public void setGranted(AnalyticsStorageType type, boolean granted) {
        // apply writes to disk in the background, but the next read already sees the new value.
        prefs.edit().putBoolean("consent_" + type, granted).apply();
    }
}
