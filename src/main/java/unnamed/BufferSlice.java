package unnamed;

import java.nio.ByteBuffer;

/**
 * Holds a buffer with an offset, timestamp and flag; the buffer is stored as given, not copied.
 * A pooled one (a video packet of MediaLink) is given its offset, timestamp and flag at each use.
 */
public final class BufferSlice {
	public final ByteBuffer buffer;
	public int offset;
	public long timestamp;
	public boolean flag;

	public BufferSlice(ByteBuffer buffer, int offset, long timestamp, boolean flag) {
		this.buffer = buffer;
		this.offset = offset;
		this.timestamp = timestamp;
		this.flag = flag;
	}
}
