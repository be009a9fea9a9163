/*
 * Immutable record of one backgrounding: the service wrapped in a new Tracker, the params to queue
 * and the time as a boxed Long.
 */
package measurement;

import android.os.Bundle;

/** The app went to the background at timestamp; params are queued for batching. */
public class BackgroundTrigger {
    public final Tracker handler;
    public final Bundle params;
    public final Long timestamp;

    public BackgroundTrigger(EventService service, Bundle params, Long timestamp) {
        // Each trigger builds its own Tracker. Tracker's constructor is package-private, so only
        // this package can create one.
        this.handler = new Tracker(service);
        this.params = params;
        this.timestamp = timestamp;
    }

    /** The foreground tracker that owns the service. */
    public static final class Tracker {
        public final EventService service;

        Tracker(EventService service) {
            this.service = service;
        }
    }
}
