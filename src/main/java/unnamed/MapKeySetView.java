/*
 * Presents the keys of an AbstractArrayMap as a set, answering membership and size from the map
 * and iteration, copying and list access from the shared KeyValueList.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySetView extends CompactSet {

    public final transient AbstractArrayMap map;
    public final transient KeyValueList list;

    public MapKeySetView(AbstractArrayMap map, KeyValueList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final ReadOnlyList asList() {
        return this.list;
    }

    @Override
    public final boolean contains(Object object) {
        // A key counts as contained only when map.get returns non-null for it.
        return this.map.get(object) != null;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final int copyIntoArray(Object[] objects) {
        return this.list.copyIntoArray(objects);
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }
}
