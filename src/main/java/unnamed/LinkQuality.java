package unnamed;

/**
 * The stream limits a parent link allows: limitA and limitB are the upper bounds it puts on the
 * child's two stream settings; PeerGroupStateMachine keeps the lowest over all links.
 */
public final class LinkQuality {
    public final int limitA;
    public final int limitB;

    public LinkQuality(int limitA, int limitB) {
        this.limitA = limitA;
        this.limitB = limitB;
    }
}
