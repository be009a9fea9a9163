// Stand-in for the image library's request manager, which listens to its lifecycle.
package com.bumptech.glide;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class n_2 {
    public final Lifecycle F_3 = new Lifecycle();

    /** The lifecycle the manager follows; keeps its registered managers. */
    public static class Lifecycle {
        public final Set<n_2> listeners = new CopyOnWriteArraySet<>();

        /** Registers a manager. */
        public void h(n_2 listener) {
            listeners.add(listener);
        }
    }
}
