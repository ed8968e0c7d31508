package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Encodes into a flat byte array of a size known beforehand. The write methods mean what they
 * mean in {@link ProtoWriter}: writeFixed32Field writes a tag, writeTagValue an unsigned 32-bit
 * varint, writeSInt32Field a signed one, writeRawFixed64 a 64-bit varint, writeRawVarint32 and
 * writeRawVarint64 little-endian 4 and 8 byte values.
 */
public final class ByteArrayWriter extends AbstractCodedOutput {

    public final byte[] buffer;
    public final int limit;
    /** Number of bytes written so far. */
    public int position;

    public ByteArrayWriter(byte[] buffer, int length) {
        super((byte) 1);
        this.buffer = buffer;
        this.limit = length;
    }

    private void need(int count) {
        if (limit - position < count) {
            throw sneaky(new ProtoException(new IndexOutOfBoundsException(
                    "Pos: " + position + ", limit: " + limit + ", len: " + count)));
        }
    }

    @Override
    public void writeRawByte(byte value) {
        need(1);
        buffer[position++] = value;
    }

    @Override
    public void writeRawBytes(byte[] value, int offset, int length) {
        need(length);
        System.arraycopy(value, offset, buffer, position, length);
        position += length;
    }

    /** Unsigned 32-bit varint. */
    @Override
    public void writeTagValue(int value) {
        while ((value & ~0x7F) != 0) {
            writeRawByte((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    /** 64-bit varint. */
    @Override
    public void writeRawFixed64(long value) {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((byte) (((int) value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    /** Little-endian 4 bytes. */
    @Override
    public void writeRawVarint32(int value) {
        need(4);
        buffer[position++] = (byte) value;
        buffer[position++] = (byte) (value >> 8);
        buffer[position++] = (byte) (value >> 16);
        buffer[position++] = (byte) (value >> 24);
    }

    /** Little-endian 8 bytes. */
    @Override
    public void writeRawVarint64(long value) {
        writeRawVarint32((int) value);
        writeRawVarint32((int) (value >> 32));
    }

    /** Tag of the field: (fieldNumber << 3) | wireType. */
    @Override
    public void writeFixed32Field(int fieldNumber, int wireType) {
        writeTagValue((fieldNumber << 3) | wireType);
    }

    /** Signed 32-bit varint without tag; negative values take 10 bytes. */
    @Override
    public void writeSInt32Field(int value) {
        if (value >= 0) {
            writeTagValue(value);
        } else {
            writeRawFixed64(value);
        }
    }

    @Override
    public void writeBoolField(int fieldNumber, boolean value) {
        writeFixed32Field(fieldNumber, 0);
        writeRawByte((byte) (value ? 1 : 0));
    }

    @Override
    public void writeEnumField(int fieldNumber, int value) {
        writeFixed32Field(fieldNumber, 5);
        writeRawVarint32(value);
    }

    @Override
    public void writeFixed64Field(int fieldNumber, long value) {
        writeFixed32Field(fieldNumber, 0);
        writeRawFixed64(value);
    }

    @Override
    public void writeInt32Field(int fieldNumber, int value) {
        writeFixed32Field(fieldNumber, 0);
        writeTagValue(value);
    }

    @Override
    public void writeInt64Field(int fieldNumber, long value) {
        writeFixed32Field(fieldNumber, 1);
        writeRawVarint64(value);
    }

    @Override
    public void writeUInt32Field(int fieldNumber, int value) {
        writeFixed32Field(fieldNumber, 0);
        writeSInt32Field(value);
    }

    @Override
    public void writeStringField(int fieldNumber, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeFixed32Field(fieldNumber, 2);
        writeTagValue(bytes.length);
        writeRawBytes(bytes, 0, bytes.length);
    }

    @Override
    public void writeMessageField(int fieldNumber, ByteString value) {
        writeFixed32Field(fieldNumber, 2);
        writeTagValue(value.size());
        value.writeTo(this);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
