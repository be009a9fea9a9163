/*
 * A Set of Integer ids that passes add, iterator and size to the items set it wraps. The other set
 * operations come from AbstractSet and are built on those three.
 */
package ids;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** A set of table ids backed by items. */
public class IdSet extends AbstractSet<Integer> {
    public final Set<Integer> items;

    public IdSet() {
        // The default backing set keeps insertion order and accepts additions.
        this(new LinkedHashSet<>());
    }

    public IdSet(Set<Integer> items) {
        this.items = items;
    }

    @Override
    public boolean add(Integer id) {
        return items.add(id);
    }

    @Override
    public Iterator<Integer> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
