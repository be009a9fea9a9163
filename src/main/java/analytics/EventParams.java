/*
 * Wraps an event's parameter bundle.
 */
package analytics;

import android.os.Bundle;

/** An event's parameters. */
public class EventParams {
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle toBundle() {
        // Returns a shallow copy, so changes to the returned bundle leave the stored one
        // untouched.
        return new Bundle(bundle);
    }
}
