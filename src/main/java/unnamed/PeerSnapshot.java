package unnamed;

public final class PeerSnapshot {
    public final ChildTag childTag;
    public final int count;
    public final ParentTag parentTag;

    public PeerSnapshot(ParentTag parentTag, ChildTag childTag, int count) {
        this.parentTag = parentTag;
        this.childTag = childTag;
        this.count = count;
    }
}
