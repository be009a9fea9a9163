/*
 * One shared IdSet over Collections.emptySet(); the private constructor keeps INSTANCE the only
 * one.
 */
package sets;

import ids.IdSet;

import java.util.Collections;

/** The empty, read-only id set. */
public final class EmptyIdSet extends IdSet {
    public static final EmptyIdSet INSTANCE = new EmptyIdSet();

    private EmptyIdSet() {
        super(Collections.emptySet());
    }
}
