/*
 * Walks a WeakLinkedMap from its head along next links, returning the nodes themselves. While it
 * runs, it follows removals so it does not stay on a dropped node.
 */
package unnamed;

import java.util.Iterator;

public final class WeakLinkedMapIterator extends MapListener implements Iterator {

    public final WeakLinkedMap head;
    public MapNode current;
    public boolean first;

    public WeakLinkedMapIterator(WeakLinkedMap list) {
        this.head = list;
        this.first = true;
    }

    @Override
    public final void onNodeRemoved(MapNode node) {
        if (node == current) {
            // When the current node is removed, the iterator steps back to its predecessor, so
            // next() continues from there. If there is no predecessor, it restarts from the map's
            // head.
            first = (current = current.previous) == null;
        }
    }

    @Override
    public final boolean hasNext() {
        return ((first) ? (head.head != null) :(current != null && current.next != null));
    }

    @Override
    public final Object next() {
        if (first) {
            first = false;
            current = head.head;
        } else {
            // Past the last node, current becomes null and next() returns null.
            current = (current != null) ? current.next : null;
        }

        return current;
    }
}
