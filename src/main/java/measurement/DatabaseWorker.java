/*
 * Runnable over an AppIdStore. Only kind 3 acts: it drains the store's trigger queue into its
 * registered collection and logs each URI.
 */
package measurement;

import analytics.AppIdStore;

/** Store work run on its own thread; kind 3 registers the app's pending trigger URIs. */
public class DatabaseWorker implements Runnable {
    private final AppIdStore store;
    private final int kind;

    public DatabaseWorker(AppIdStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3) {
            return;
        }
        // poll returns null once the queue is empty, which ends the loop. Triggers added during
        // the loop are drained too.
        for (String uri; (uri = store.triggers.poll()) != null; ) {
            store.registered.add(uri);
            store.app.logger.registration.logOne(uri, "Registered trigger");
        }
    }
}
