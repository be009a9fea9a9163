/*
 * Callback interface receiving the set of invalidated table ids.
 */
package invalidation;

import java.util.Set;

/** Told the ids of the tables invalidated since the last refresh. */
public interface InvalidationObserver {
    void onInvalidated(Set<Integer> tableIds);
}
