package unnamed;

/**
 * Told by a {@link WeakLinkedMap} before one of its nodes is unlinked, so an iterator can step
 * past the node.
 */
public abstract class MapListener {

    public abstract void onNodeRemoved(MapNode node);
}
