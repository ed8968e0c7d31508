/*
 * Keeps key-value nodes in a doubly linked list with head, tail and size, and finds them by linear
 * key scans. Every iterator handed out is registered in a weakly keyed map, so removeNode can
 * notify live iterators before it unlinks a node. An iterator drops out of that map once nothing
 * else refers to it. equals, hashCode and toString each walk the entries through iterator().
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class WeakLinkedMap implements Iterable {
    public final WeakHashMap<MapListener, Boolean> iterators=
            new WeakHashMap<MapListener, Boolean>();
    public MapNode head;
    public MapNode tail;
    public int size = 0;

    public MapNode findNode(Object key) {
        // linear scan from the head
        MapNode scan = head;
        while (scan != null) {
            // Returns the first node whose key equals the argument, or null when none does; a null
            // argument matches nothing.
            if (scan.key.equals(key)) {
                break;
            }
            scan = scan.next;
        }
        return scan;
    }

    public Object removeNode(Object nodeKey) {
        final MapNode node = findNode(nodeKey);
        if (node == null)
            return null;

        size--;
        // Listeners are notified while the node still has its links.
        if(!iterators.isEmpty()) {
            for(MapListener iterator: iterators.keySet()) {
                iterator.onNodeRemoved(node);
            }
        }
        final MapNode prev = node.previous;
        final MapNode next = node.next;

        // A node without a previous link is the head, so head moves to its successor; a node
        // without next is the tail, and tail moves back the same way.
        if (prev != null) {
            prev.next = next;
        } else {
            head = next;
        }

        if (next != null) {
            next.previous = prev;
        } else {
            tail = prev;
        }

        node.next = null;
        node.previous = null;

        return node.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof WeakLinkedMap)) {
            return false;
        }

        WeakLinkedMap that = (WeakLinkedMap) o;
        // Sizes are compared first; the walk then compares entries in list order, so the same
        // entries in a different order are unequal.
        if (this.size != that.size)
            return false;

        final Iterator i1 = iterator();
        final Iterator i2 = that.iterator();
        while (i1.hasNext() && i2.hasNext()) {
            final Map.Entry<Object, Object> e1 = (Map.Entry<Object, Object>)i1.next();
            Object e2 = i2.next();
            if (!(e1==null ? e2 == null : e1.equals(e2)))
                return false;
        }
        return !(i1.hasNext() || i2.hasNext());
    }

    @Override
    public final int hashCode() {
        // Adding the entry hashes makes the result independent of order, so two lists that are
        // equal always get the same hash.
        int sum = 0;
        Iterator iterator = iterator();
        while(iterator.hasNext()) {
            sum+=iterator.next().hashCode();
        }
        return sum;
    }

    @Override
    public final Iterator iterator() {
        final TreeNodeIterator i = new TreeNodeIterator(head, tail,(byte) 0);
        // Registration lets removeNode notify this iterator, and the weak key lets the iterator be
        // collected once the caller drops it.
        iterators.put(i, Boolean.FALSE);
        return i;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("[");
        Iterator i = iterator();
        while(i.hasNext()) {
            sb.append(((Map.Entry)i.next()).toString());
            if(i.hasNext())
                sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }
}
