/*
 * Static helpers for IdSet values.
 */
package common;

import ids.IdSet;

import java.util.Collections;
import java.util.LinkedHashSet;

/** Id set helpers. */
public final class Ids {
    private Ids() {
    }

    /** A read-only copy of the set. */
    public static IdSet frozen(IdSet ids) {
        // Copies the items into a new insertion-ordered set before wrapping it, so later changes
        // to the source do not show. Adding through the result throws.
        return new IdSet(Collections.unmodifiableSet(new LinkedHashSet<>(ids.items)));
    }
}
