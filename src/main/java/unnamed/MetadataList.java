package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The root table of the emoji font's metadata (a FlatBuffers buffer): field 4 is the version, field
 * 6 the vector of emoji entries.
 */
public final class MetadataList extends FlatTable {

    /** Points this table at the root table of the buffer. */
    public MetadataList(ByteBuffer buffer) {
        super(0);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int root = buffer.getInt(buffer.position()) + buffer.position();
        this.buffer = buffer;
        this.updateCount = root;
        this.lastSentCount = root - buffer.getInt(root);
        this.fieldCount = buffer.getShort(this.lastSentCount);
    }
}
