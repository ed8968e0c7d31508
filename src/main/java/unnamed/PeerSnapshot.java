package unnamed;

public final class PeerSnapshot {
    public final FragmentResult childTag;
    public final int count;
    public final ParentTag parentTag;

    public PeerSnapshot(ParentTag parentTag, FragmentResult childTag, int count) {
        this.parentTag = parentTag;
        this.childTag = childTag;
        this.count = count;
    }
}
