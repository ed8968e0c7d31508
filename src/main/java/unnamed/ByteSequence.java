package unnamed;

import java.nio.ByteBuffer;

/**
 * Byte string over a whole array of its own. The array is never changed after construction.
 */
public final class ByteSequence extends LiteralByteString implements ByteChunk {

    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public int partialHash(int h, int size) {
        return BytesUtil.hashBytes(h, bytes, 0, size);
    }

    @Override
    public boolean equalsOther(ImmutableBytes other) {
        if (other instanceof ByteSequence) {
            return ImmutableBytes.equalsRange(bytes, 0, ((ByteSequence) other).bytes, 0, bytes.length);
        }
        // A slice compares itself with this one.
        return other.equalsOther(this);
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        int length = ImmutableBytes.checkBounds(beginIndex, endIndex, bytes.length);
        if (length == 0) {
            return EMPTY;
        }
        return new ArrayByteSlice(bytes, beginIndex, length);
    }

    @Override
    public void copyTo(int count, byte[] target) {
        System.arraycopy(bytes, 0, target, 0, count);
    }

    @Override
    public void writeTo(AbstractCodedOutput output) {
        output.writeRawBytes(bytes, 0, bytes.length);
    }

    @Override
    public ByteBuffer asReadOnlyBuffer2() {
        return ByteBuffer.wrap(bytes).asReadOnlyBuffer();
    }
}
