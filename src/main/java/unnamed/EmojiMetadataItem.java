package unnamed;

/**
 * A cursor on one emoji entry table of the metadata; EmojiEntry points it at its entry.
 */
public final class EmojiMetadataItem extends FlatTable {
    public EmojiMetadataItem() {
        super(0);
    }
}
