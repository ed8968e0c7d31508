/*
 * Walks a linked chain of map nodes from a start node toward an end node. It stays valid when
 * nodes are removed mid-walk, because the removal callback adjusts its bounds. Direction 0 follows
 * next links; any other value follows previous links.
 */
package unnamed;

import java.util.Iterator;

public final class TreeNodeIterator extends MapListener implements Iterator
{
    public MapNode lastNode;
    public MapNode nextNode;
    public final byte direction;
    
    public TreeNodeIterator(final MapNode nextNode, final MapNode lastNode, final byte b) {
        this.direction = b;
        this.lastNode = lastNode;
        this.nextNode = nextNode;
    }
    
    @Override
    public final void onNodeRemoved(final MapNode mapNode) {
        // If the removed node is both the pending and the end node, iteration ends. If it is only
        // the end node, the end moves one step back toward the start.
        MapNode lastNode = this.lastNode;
        if (lastNode == mapNode && mapNode == this.nextNode) {
            this.nextNode = null;
            this.lastNode = null;
            lastNode = null;
        }
        if (lastNode == mapNode) {
            switch (this.direction) {
                case 0: {
                    lastNode = lastNode.previous;
                    break;
                }
                default: {
                    lastNode = lastNode.next;
                    break;
                }
            }
            this.lastNode = lastNode;
        }
        final MapNode nextNode = this.nextNode;
        if (nextNode == mapNode) {
            // Example: direction 0, pending B, end C; removing B advances the pending node to C.
            this.nextNode = ((nextNode == lastNode || lastNode == null) ? null : nextInDirection(nextNode));
        }
    }
    
    public final MapNode nextInDirection(final MapNode mapNode) {
        switch (this.direction) {
            case 0: {
                return mapNode.next;
            }
            default: {
                return mapNode.previous;
            }
        }
    }
    
    @Override
    public final boolean hasNext() {
        return this.nextNode != null;
    }
    
    @Override
    public final Object next() {
        // Returns the pending node and stops after the end node. It does not check hasNext, so
        // calling it when exhausted returns null.
        final MapNode nextNode = this.nextNode;
        final MapNode lastNode = this.lastNode;
        this.nextNode = ((nextNode == lastNode || lastNode == null) ? null : nextInDirection(nextNode));
        return nextNode;
    }
}
