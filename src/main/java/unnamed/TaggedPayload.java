/*
 * Holds a fixed tag together with a changeable title, payload bytes, type code and
 * SubscriptionCallback metadata.
 */
package unnamed;

public final class TaggedPayload {
    public byte[] payload;
    public final String tag;
    public String title;
    public byte type;
    public SubscriptionCallback metadata;

    public TaggedPayload(String title, String tag, int type, byte[] payload, SubscriptionCallback metadata) {
        this.title = title;
        this.tag = tag;
        // The cast keeps only the low eight bits, so 300 is stored as 44.
        this.type = (byte) type;
        this.payload = payload;
        this.metadata = metadata;
    }
}
