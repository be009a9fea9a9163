// Stand-in for the image library's request manager, which listens to its lifecycle.
package com.bumptech.glide;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class RequestManager {
    public final Lifecycle lifecycle = new Lifecycle();

    /** The lifecycle the manager follows; keeps its registered managers. */
    public static class Lifecycle {
        public final Set<RequestManager> listeners = new CopyOnWriteArraySet<>();

        /** Registers a manager. */
        public void addListener(RequestManager listener) {
            // Only stores; Glide also notifies the listener of current state.
            listeners.add(listener);
        }
    }
}
