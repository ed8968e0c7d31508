/*
 * Presents length bytes starting at offset in a shared byte array as an IterableBase without
 * copying. Reads, hashing, comparison, copying, output and buffer views all add offset to
 * positions, and substring makes new windows over the same array, so changes to that array show
 * through every slice.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ArrayByteSlice extends IterableBase {

        public final byte[] bytes;
        public final int offset;
        public final int length;

        public ArrayByteSlice(final byte[] bytes, final int offset, final int length) {
            // Rejects a window that runs past the array end before any field is assigned.
            ImmutableBytes.checkBounds(offset, offset + length, bytes.length);
            this.bytes = bytes;
            this.offset = offset;
            this.length = length;
        }

        @Override
        public int size() {
            return this.length;
        }

        @Override
        public byte byteAt(final int position) {
            // Positions are relative to the window: with offset 4, position 0 reads bytes[4].
            return this.bytes[this.offset + position];
        }

        @Override
        public int partialHash(final int h, final int size) {
            return BytesUtil.hashBytes(h, this.bytes, this.offset, size);
        }

        @Override
        public boolean equalsOther(final ImmutableBytes other) {
            // Any other kind is handed to its own equalsOther, with this slice as the argument.
            if ((other instanceof ByteSequence) || (other instanceof ArrayByteSlice)) {
                if (this.length > other.size()) {
                    throw new IllegalArgumentException(
                            "Length too large: "
                                    + this.length
                                    + this.length);
                }
                if (this.length > other.size()) {
                    throw new IllegalArgumentException(
                            "Ran off end of other: 0, " + this.length
                                    + ", "
                                    + other.size());
                }
                if (other instanceof ByteSequence) {
                    // A ByteSequence is compared from its index 0 and a slice from its own offset,
                    // in both cases over this slice's length.
                    return ImmutableBytes.equalsRange(this.bytes, this.offset, ((ByteSequence) other).bytes,
                            0,
                            this.length);
                }
                if (other instanceof ArrayByteSlice) {
                    final ArrayByteSlice slice = (ArrayByteSlice) other;
                    return ImmutableBytes.equalsRange(this.bytes, this.offset, slice.bytes, slice.offset, this.length);
                }
                return other.substring(0, this.length).equals(substring(this.offset, this.length + this.offset));
            }
            return other.equalsOther(this);
        }

        @Override
        public IterableBase substring(final int beginIndex, final int endIndex) {
            final int subSize = ImmutableBytes.checkBounds(beginIndex, endIndex, this.length);

            // An empty range returns the shared EMPTY instance, not a zero-length slice.
            if (subSize == 0) {
                return ImmutableBytes.EMPTY;
            }

            // Example: offset 4 and beginIndex 2 give a new slice at offset 6 over the same array.
            return new ArrayByteSlice(this.bytes, this.offset + beginIndex, subSize);
        }

        @Override
        public void copyTo(final int capacity, final byte[] bs) {
            System.arraycopy(this.bytes, this.offset, bs, 0, capacity);
        }

        @Override
        public void writeTo(final AbstractCodedOutput output) {
            output.writeRawBytes(this.bytes, this.offset, this.length);
        }

        @Override
        public ByteBuffer asReadOnlyBuffer2() {
            // The buffer shares the array, with position at offset and limit at offset plus
            // length, and writes through it are rejected.
            return ByteBuffer.wrap(this.bytes, this.offset, this.length).asReadOnlyBuffer();
        }

    }
