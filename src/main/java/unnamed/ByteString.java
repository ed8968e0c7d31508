package unnamed;

import java.nio.ByteBuffer;

/**
 * Immutable sequence of bytes, the value of a protobuf bytes field. {@link ByteSequence} holds a
 * whole array, {@link ArrayByteSlice} a range of one.
 */
public abstract class ByteString implements ImmutableBytes, ProtoBytes, Iterable {

    /** The empty byte string. */
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    /** Memoized hash code; 0 until computed. */
    private int hash;

    public abstract byte byteAt(int index);

    @Override
    public abstract ByteString substring(int beginIndex, int endIndex);

    /**
     * Hashes the first size bytes, continuing from the running hash h.
     */
    public abstract int partialHash(int h, int size);

    /** Copies the first count bytes into the start of target. */
    public abstract void copyTo(int count, byte[] target);

    /** Writes the raw bytes, without tag or length, to the output. */
    public abstract void writeTo(AbstractCodedOutput output);

    public abstract ByteBuffer asReadOnlyBuffer2();

    /** Copies length bytes of bytes from offset into a new byte string. */
    public static ByteSequence copyFrom(byte[] bytes, int offset, int length) {
        ImmutableBytes.checkBounds(offset, offset + length, bytes.length);
        byte[] copy = new byte[length];
        System.arraycopy(bytes, offset, copy, 0, length);
        return new ByteSequence(copy);
    }

    /** Read-only view of the bytes, sharing the storage. */
    public final ByteBuffer asByteBuffer() {
        return asReadOnlyBuffer2();
    }

    public final byte[] toByteArray() {
        int size = size();
        byte[] result = new byte[size];
        copyTo(size, result);
        return result;
    }

    /** Same as {@link #toByteArray()}. */
    public final byte[] toBytes() {
        return toByteArray();
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteString)) {
            return false;
        }
        ByteString that = (ByteString) other;
        if (size() != that.size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }
        if (hash != 0 && that.hash != 0 && hash != that.hash) {
            return false;
        }
        return equalsOther(that);
    }

    @Override
    public final int hashCode() {
        int h = hash;
        if (h == 0) {
            int size = size();
            h = partialHash(size, size);
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }

    @Override
    public String toString() {
        return "<ByteString@" + Integer.toHexString(System.identityHashCode(this)) + " size=" + size() + ">";
    }
}
