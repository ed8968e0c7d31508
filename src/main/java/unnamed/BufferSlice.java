package unnamed;

import java.nio.ByteBuffer;

/**
 * Holds a buffer with an offset, timestamp and flag; the buffer is stored as given, not copied.
 */
public final class BufferSlice {
	public final ByteBuffer buffer;
	public final int offset;
	public final long timestamp;
	public final boolean flag;

	public BufferSlice(ByteBuffer buffer, int offset, long timestamp, boolean flag) {
		this.buffer = buffer;
		this.offset = offset;
		this.timestamp = timestamp;
		this.flag = flag;
	}
}
