/*
 * Collects event param bundles under a lock and starts the UploadScheduler when an urgent one
 * arrives.
 */
package batching;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import measurement.UploadScheduler;

/** Queues event params for batching; its executor uploads them. */
public class EventBatcher {
    public final UploadScheduler executor;
    public final List<Bundle> queue = new ArrayList<>();

    public EventBatcher(UploadScheduler executor) {
        this.executor = executor;
    }

    /** Queues params; urgent starts the executor at once, replace drops what was queued. */
    public synchronized void enqueue(Bundle params, boolean urgent, boolean replace) {
        if (replace) {
            // Clearing first leaves the new params as the only queued entry, so three queued
            // bundles plus replace give one.
            queue.clear();
        }
        queue.add(params);
        if (urgent) {
            executor.start();
        }
    }
}
