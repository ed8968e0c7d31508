/*
 * Reads one emoji's metadata record out of a shared byte buffer laid out as offset-addressed
 * tables and vectors. getCursor finds the record at this entry's index in the metadata list's
 * vector and positions a reusable per-thread item on it; codepointAt and toString then read fields
 * through that item. Because the item is shared per thread, each getCursor call repositions the
 * object an earlier call returned.
 */
package unnamed;

import java.nio.ByteBuffer;

/** Represents an emoji resource. */
public final class EmojiEntry {
    /**
     * Holds one reusable cursor per thread so lookups allocate nothing after the first call.
     */
    public static final ThreadLocal builders = new ThreadLocal();
    public volatile int lastOffset = 0;
    public final MenuItemListener table;
    /**
     * Index of this entry within the metadata list's table vector.
     */
    public final int offset;

    public EmojiEntry(final MenuItemListener table, final int offset) {
        this.table = table;
        this.offset = offset;
    }

    public final int codepointAt(int i) {
        final FlatTable item = this.getCursor();
        final int fieldOffset = item.getShortField(16);
        // An absent field (offset 0) yields codepoint 0.
        if (fieldOffset != 0) {
            final ByteBuffer buffer = (ByteBuffer) item.buffer;
            final int vectorPos = fieldOffset + item.updateCount;
            // Elements start 4 bytes after the vector's length word, at vectorPos plus the stored
            // offset; with vectorPos 100 and stored offset 20 they start at 124, and element 2 is
            // read at 132.
            return buffer.getInt(i * 4 + (buffer.getInt(vectorPos) + vectorPos + 4));
        }
        return 0;
    }

    public final EmojiMetadataItem getCursor() {
        final ThreadLocal builders = EmojiEntry.builders;
        EmojiMetadataItem rtlGlyphs = (EmojiMetadataItem) builders.get();
        if (rtlGlyphs == null) {
            rtlGlyphs = new EmojiMetadataItem();
            builders.set(rtlGlyphs);
        }

        // Field 6 of the metadata list is the vector of entry tables.
        final FlatTable list = (MetadataList) this.table.metadataList;
        final int fieldOffset = list.getShortField(6);
        if (fieldOffset != 0) {
            final int vectorPos = fieldOffset + list.updateCount;
            final int elementsStart = ((ByteBuffer) list.buffer).getInt(vectorPos) + vectorPos + 4;
            final int elementPos = this.offset * 4 + elementsStart;
            // Each vector slot holds a relative offset, so the table lives at slot position plus
            // its value.
            final int tablePos = ((ByteBuffer) list.buffer).getInt(elementPos) + elementPos;
            final ByteBuffer buffer = (ByteBuffer) list.buffer;
            rtlGlyphs.buffer = buffer;
            if (buffer != null) {
                rtlGlyphs.updateCount = tablePos;
                // The table's first int is a signed distance back to its vtable, whose first short
                // is read into fieldCount.
                final int vtableStart = rtlGlyphs.lastSentCount = tablePos - buffer.getInt(tablePos);
                rtlGlyphs.fieldCount = ((ByteBuffer) rtlGlyphs.buffer).getShort(vtableStart);
                return rtlGlyphs;
            }
            // Without a buffer the cursor is reset to zero positions.
            rtlGlyphs.updateCount = 0;
            rtlGlyphs.lastSentCount = 0;
            rtlGlyphs.fieldCount = 0;
        }
        return rtlGlyphs;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        final FlatTable idItem = this.getCursor();
        // Field 4 is printed as the id in hex, or 0 when absent.
        final int idOffset = idItem.getShortField(4);
        sb.append(Integer.toHexString(idOffset != 0
                ? ((ByteBuffer) idItem.buffer).getInt(idOffset + idItem.updateCount) : 0));
        sb.append(", codepoints:");
        final FlatTable a = this.getCursor();
        final int codepointsOffset = a.getShortField(16);

        int length;
        if (codepointsOffset != 0) {
            final int vectorPos = codepointsOffset + a.updateCount;
            final int vectorStart = ((ByteBuffer) a.buffer).getInt(vectorPos) + vectorPos;
            // The codepoint count is the length word at the start of the field-16 vector.
            length = ((ByteBuffer) a.buffer).getInt(vectorStart);
        } else {
            length = 0;
        }

        for (int i = 0; i < length; ++i) {
            sb.append(Integer.toHexString(this.codepointAt(i)));
            sb.append(" ");
        }

        return sb.toString();
    }
}
