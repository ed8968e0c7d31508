/*
 * Immutable value holding a parent tag, a child tag and an integer count.
 */
package unnamed;

public final class PeerSnapshot {
    public final FragmentResult childTag;
    public final int count;
    public final TouchModalMenuPopup parentTag;

    public PeerSnapshot(TouchModalMenuPopup parentTag, FragmentResult childTag, int count) {
        this.parentTag = parentTag;
        this.childTag = childTag;
        this.count = count;
    }
}
