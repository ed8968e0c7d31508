/*
 * Base for messages that serialize into an exactly sized byte array. computeSize gives the length,
 * writeTo fills a writer over that array, and toByteArray checks that every byte was written.
 */
package unnamed;

import java.io.IOException;

public abstract class SerializableMessage {
	protected transient int cachedSize;

	public abstract void writeTo(ByteArrayWriter writer) throws WriteException;

	public abstract int sizeFor(SizeSchema schema);

	public abstract int computeSize();

	public final byte[] toByteArray() {
		try {
			int size = this.computeSize();
			byte[] bytes = new byte[size];
			ByteArrayWriter writer = new ByteArrayWriter(bytes, size);
			this.writeTo(writer);
			// E.g. a size of 10 and a writer position of 7 leave 3 unwritten, which throws.
			int remaining = size - writer.position;
			if (remaining != 0) {
				throw new IllegalStateException("Did not write as much data as expected.");
			}
			return bytes;
		} catch (IOException e) {
			// Returns null if failWithCause returns normally.
			Logger3.failWithCause(ProtoUtil.concat("Serializing ", this.getClass().getName(), " to a byte array threw an IOException (should never happen)."), e);
			return null;
		}
	}
}
