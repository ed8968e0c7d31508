package unnamed;

/**
 * A link that was dropped but whose limits still count until expiresAt (elapsed realtime, ms).
 */
public final class PendingUnlink {
    public final Short linkId;
    public final LinkQuality quality;
    public final long expiresAt;

    public PendingUnlink(Short linkId, LinkQuality quality, long expiresAt) {
        this.linkId = linkId;
        this.quality = quality;
        this.expiresAt = expiresAt;
    }
}
