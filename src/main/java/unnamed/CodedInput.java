package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Reads protobuf wire-format values from a byte array. Lengths of embedded messages are enforced
 * with {@link #pushLimit(int)} and {@link #popLimit(int)}.
 */
public final class CodedInput implements co {

    /** Nested messages deeper than this are rejected. */
    public static final int RECURSION_LIMIT = 100;

    /** The reader over this input, set when one is made. */
    public CodedInputReader reader;

    public int recursionDepth;

    private final byte[] buffer;
    private final int start;
    private final int end;
    private int pos;
    /** Absolute index the current message ends at. */
    private int limit;
    private int lastTag;

    private CodedInput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.start = offset;
        this.pos = offset;
        this.end = offset + length;
        this.limit = this.end;
    }

    /**
     * Reads length bytes of buffer from offset. The bytes are not copied; immutable tells that the
     * caller will not change them while the input is in use.
     */
    public static CodedInput newInstance(byte[] buffer, int offset, int length, boolean immutable) {
        ImmutableBytes.checkBounds(offset, offset + length, buffer.length);
        return new CodedInput(buffer, offset, length);
    }

    /** Reads a tag, or returns 0 at the end of the input or of the current limit. */
    public int readTag() throws DecodeException {
        if (isAtEnd()) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if ((lastTag >>> 3) == 0) {
            throw DecodeException.invalidTag();
        }
        return lastTag;
    }

    public int getLastTag() {
        return lastTag;
    }

    public boolean isAtEnd() {
        return pos == limit;
    }

    public int getTotalBytesRead() {
        return pos - start;
    }

    /**
     * Ends reading at byteLimit bytes from here and returns the previous limit, to be given back to
     * {@link #popLimit(int)}.
     */
    public int pushLimit(int byteLimit) throws DecodeException {
        if (byteLimit < 0) {
            throw DecodeException.negativeSize();
        }
        int newLimit = pos + byteLimit;
        if (newLimit > limit || newLimit < 0) {
            throw DecodeException.truncated();
        }
        int oldLimit = limit;
        limit = newLimit;
        return oldLimit;
    }

    public void popLimit(int oldLimit) {
        limit = oldLimit;
    }

    public int readRawVarint32() throws DecodeException {
        return (int) readRawVarint64();
    }

    public long readRawVarint64() throws DecodeException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw DecodeException.malformedVarint();
    }

    public int readRawFixed32() throws DecodeException {
        if (limit - pos < 4) {
            throw DecodeException.truncated();
        }
        byte[] b = buffer;
        int p = pos;
        pos = p + 4;
        return (b[p] & 0xFF) | (b[p + 1] & 0xFF) << 8 | (b[p + 2] & 0xFF) << 16 | (b[p + 3] & 0xFF) << 24;
    }

    public long readRawFixed64() throws DecodeException {
        if (limit - pos < 8) {
            throw DecodeException.truncated();
        }
        long low = readRawFixed32() & 0xFFFFFFFFL;
        long high = readRawFixed32() & 0xFFFFFFFFL;
        return low | high << 32;
    }

    public byte readRawByte() throws DecodeException {
        if (pos == limit) {
            throw DecodeException.truncated();
        }
        return buffer[pos++];
    }

    /** Reads a length-delimited value as a copy of its bytes. */
    public ByteSequence readBytes() throws DecodeException {
        int size = readRawVarint32();
        if (size < 0) {
            throw DecodeException.negativeSize();
        }
        if (size > limit - pos) {
            throw DecodeException.truncated();
        }
        if (size == 0) {
            return ByteString.EMPTY;
        }
        ByteSequence value = ByteString.copyFrom(buffer, pos, size);
        pos += size;
        return value;
    }

    /** Reads a length-delimited UTF-8 string. */
    public String readString() throws DecodeException {
        int size = readRawVarint32();
        if (size < 0) {
            throw DecodeException.negativeSize();
        }
        if (size > limit - pos) {
            throw DecodeException.truncated();
        }
        String value = new String(buffer, pos, size, StandardCharsets.UTF_8);
        pos += size;
        return value;
    }

    @Override
    public int h() throws DecodeException {
        return readRawFixed32();
    }

    @Override
    public long i() throws DecodeException {
        return readRawFixed64();
    }

    @Override
    public long m() throws DecodeException {
        return readRawVarint64();
    }
}
