/*
 * Buffered writer for the protobuf wire format that fills a 4096-byte array and flushes it to a
 * Netty ByteBufOutputStream when space runs short. Field writers reserve worst-case space with
 * ensureSpace, then call unchecked ToBuffer helpers that write straight into the array, so those
 * helpers must follow such a check. Large byte runs and long strings go through writeBytesChunked.
 * IOExceptions from the stream are rethrown unchecked.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public final class ProtoWriter extends AbstractCodedOutput {
    public final ByteBufOutputStream out;
    public final int limit;
    public final byte[] buffer;
    /**
     * Next free index in buffer; bytes before it stay pending until flushBuffer writes them and
     * resets it to 0.
     */
    public int position;

    public ProtoWriter(ByteBufOutputStream output) {
        super((byte) 1);
        this.out = output;
        // Always 4096, the larger of the two constants.
        int bufferSize = Math.max(4096, 20);
        this.buffer = new byte[bufferSize];
        this.limit = bufferSize;
    }

    @Override
    public final void writeRawByte(byte value) {
        // Flushes only when the buffer is full, so a single byte needs no ensureSpace.
        if (this.position == this.limit) {
            flushBuffer();
        }
        byte[] buf = this.buffer;
        int i = this.position;
        this.position = i + 1;
        buf[i] = value;
    }

    @Override
    public final void writeBoolField(int fieldNumber, boolean z) {
        // 11 bytes cover a tag of up to five varint bytes plus the one value byte.
        ensureSpace(11);
        writeRawTag(fieldNumber, 0);
        byte[] buf = this.buffer;
        int i = this.position;
        this.position = i + 1;
        buf[i] = (byte) (z ? 1 : 0);
    }

    @Override
    public final void writeMessageField(int fieldNumber, ByteString message) {
        // Length-delimited field: a tag with wire type 2, the byte size as a varint, then the
        // message writes its own bytes back through this writer.
        writeFixed32Field(fieldNumber, 2);
        writeTagValue(message.size());
        message.writeTo(this);
    }

    @Override
    public final void writeEnumField(int fieldNumber, int enumValue) {
        // Wire type 5 with four little-endian bytes, so the enum is stored as a fixed 32-bit
        // value.
        ensureSpace(14);
        writeRawTag(fieldNumber, 5);
        writeRawFixed32(enumValue);
    }

    @Override
    public final void writeFixed32Field(int fieldNumber, int wireType) {
        writeTagValue((fieldNumber << 3) | wireType);
    }

    @Override
    public final void writeInt32Field(int fieldNumber, int value) {
        ensureSpace(20);
        writeRawTag(fieldNumber, 0);
        writeVarint32ToBuffer(value);
    }

    @Override
    public final void writeInt64Field(int fieldNumber, long value) {
        ensureSpace(18);
        writeRawTag(fieldNumber, 1);
        writeFixed64ToBuffer(value);
    }

    @Override
    public final void writeUInt32Field(int fieldNumber, int value) {
        ensureSpace(20);
        writeRawTag(fieldNumber, 0);
        // Negative ints go through the 64-bit encoder, which sign-extends them to ten bytes: -1
        // becomes nine 0xFF bytes and a final 0x01. Twenty bytes cover that plus the tag.
        if (value >= 0) {
            writeVarint32ToBuffer(value);
        } else {
            writeVarint64ToBuffer(value);
        }
    }

    @Override
    public final void writeSInt32Field(int value) {
        // Only the value is written, with no tag. Negative values take the ten-byte path through
        // writeRawFixed64, which reserves its own space.
        if (value >= 0) {
            writeTagValue(value);
        } else {
            writeRawFixed64(value);
        }
    }

    @Override
    public final void writeStringField(int fieldNumber, String value) {
        writeFixed32Field(fieldNumber, 2);
        // One UTF-16 char needs at most three UTF-8 bytes, and a surrogate pair is two chars for
        // four bytes, so three times the length bounds the encoded size.
        int maxLength = value.length() * 3;
        int maxLengthSize = computeUInt32SizeNoTag(maxLength);
        int maxOutputSize = maxLengthSize + maxLength;
        // When even an empty buffer cannot hold the worst case, the string is encoded into a
        // temporary array of that size and streamed in chunks.
        if (maxOutputSize > this.limit) {
            byte[] buffer = new byte[maxLength];
            int length = Utf8Coder.processor.encode(value, buffer, 0, maxLength);
            writeTagValue(length);
            writeBytesChunked(buffer, 0, length);
            return;
        }
        if (maxOutputSize > this.limit - this.position) {
            flushBuffer();
        }
        int actualSize = computeUInt32SizeNoTag(value.length());
        int oldPosition = this.position;
        try {
            // The real byte count lies between the char count and the bound, so when both need the
            // same varint size the length needs it too. The string is encoded after that gap, and
            // the length is filled in afterwards. Example: héllo has 5 chars and a bound of 15,
            // one byte each; encoding ends 7 bytes on, and 7 - 1 = 6 goes in the gap.
            if (actualSize == maxLengthSize) {
                this.position = oldPosition + actualSize;
                int newPosition = Utf8Coder.processor.encode(value, this.buffer, this.position, this.limit - this.position);
                this.position = oldPosition;
                writeVarint32ToBuffer(newPosition - oldPosition - actualSize);
                this.position = newPosition;
                return;
            }

            // The sizes differ, e.g. 50 chars (one byte) against a bound of 150 (two bytes), so
            // the exact UTF-8 length is computed and written before the data.
            int encodedLength = Utf8Coder.processor.encodedLength(value);
            writeVarint32ToBuffer(encodedLength);
            this.position = Utf8Coder.processor.encode(value, this.buffer, this.position, encodedLength);
        } catch (ArrayIndexOutOfBoundsException e) {
            // An array overflow during encoding is reported as a ProtoException.
            throw rethrow(new ProtoException((Throwable) e));
        }
    }

    public final void flushBuffer() {
        try {
            this.out.write(this.buffer, 0, this.position);
        } catch (IOException e) {
            throw rethrow(e);
        }
        // Reached only after a successful write; if the stream throws, position keeps the pending
        // count.
        this.position = 0;
    }

    @Override
    public final void writeFixed64Field(int fieldNumber, long value) {
        ensureSpace(20);
        // The long is written as a varint under wire type 0, up to ten bytes after the tag.
        writeRawTag(fieldNumber, 0);
        writeVarint64ToBuffer(value);
    }

    @Override
    public final void writeRawFixed64(long value) {
        ensureSpace(10);
        writeVarint64ToBuffer(value);
    }

    /**
     * Flushes when fewer than size bytes remain. The buffer never grows, so a request cannot
     * exceed 4096.
     */
    public final void ensureSpace(int size) {
        if (this.limit - this.position < size) {
            flushBuffer();
        }
    }

    @Override
    public final void writeTagValue(int value) {
        ensureSpace(5);
        writeVarint32ToBuffer(value);
    }

    @Override
    public final void writeRawBytes(byte[] value, int offset, int length) {
        writeBytesChunked(value, offset, length);
    }

    public final void writeBytesChunked(byte[] value, int offset, int length) {
        int remainingSpace = this.limit - this.position;
        // Example: with 96 bytes free and 5000 to write, 96 are copied and the full buffer is
        // flushed. The remaining 4904 exceed 4096, so they go straight to the stream. A remainder
        // that fits is copied into the emptied buffer.
        if (remainingSpace >= length) {
            System.arraycopy(value, offset, this.buffer, this.position, length);
            this.position += length;
            return;
        }
        System.arraycopy(value, offset, this.buffer, this.position, remainingSpace);
        int bytesCopied = remainingSpace;
        int remainingBytes = length - remainingSpace;
        // Marks the buffer full so the flush sends every byte, including the tail just copied.
        this.position = this.limit;
        flushBuffer();
        if (remainingBytes <= this.limit) {
            System.arraycopy(value, offset + bytesCopied, this.buffer, 0, remainingBytes);
            this.position = remainingBytes;
        } else {
            try {
                this.out.write(value, offset + bytesCopied, remainingBytes);
            } catch (IOException e) {
                throw rethrow(e);
            }
        }
    }

    @Override
    public final void writeRawVarint32(int value) {
        ensureSpace(4);
        // Writes exactly four little-endian bytes, not a varint.
        writeRawFixed32(value);
    }

    /**
     * Least significant byte first, so 0x01020304 becomes 04 03 02 01. Nothing checks space here,
     * so callers reserve four bytes first.
     */
    public final void writeRawFixed32(int value) {
        byte[] buf = this.buffer;
        int i = this.position;
        buf[i] = (byte) value;
        buf[i + 1] = (byte) (value >> 8);
        buf[i + 2] = (byte) (value >> 16);
        buf[i + 3] = (byte) (value >> 24);
        this.position = i + 4;
    }

    @Override
    public final void writeRawVarint64(long value) {
        ensureSpace(8);
        // Writes exactly eight little-endian bytes into the space reserved just above.
        writeFixed64ToBuffer(value);
    }

    public final void writeFixed64ToBuffer(long value) {
        byte[] buf = this.buffer;
        int i = this.position;
        buf[i] = (byte) ((int) value);
        buf[i + 1] = (byte) ((int) (value >> 8));
        buf[i + 2] = (byte) ((int) (value >> 16));
        buf[i + 3] = (byte) ((int) (value >> 24));
        buf[i + 4] = (byte) ((int) (value >> 32));
        buf[i + 5] = (byte) ((int) (value >> 40));
        buf[i + 6] = (byte) ((int) (value >> 48));
        buf[i + 7] = (byte) ((int) (value >> 56));
        this.position = i + 8;
    }

    public final void writeRawTag(int fieldNumber, int wireType) {
        writeVarint32ToBuffer((fieldNumber << 3) | wireType);
    }

    /**
     * Protobuf varint: seven bits per byte, lowest group first, with the high bit set on every
     * byte except the last. Example: 300 becomes 0xAC 0x02. A negative value takes all five bytes,
     * and the last holds its top four bits.
     */
    public final void writeVarint32ToBuffer(int value) {
        byte[] buf;
        if ((value & -128) == 0) {//128=0x80
            buf = this.buffer;
            int pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) value;
            return;
        }
        buf = this.buffer;
        int pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (value | 128);
        int shifted = value >>> 7;
        if ((shifted & -128) == 0) {
            buf = this.buffer;
            pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) shifted;
            return;
        }
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (shifted | 128);
        shifted = value >>> 14;
        if ((shifted & -128) == 0) {
            buf = this.buffer;
            pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) shifted;
            return;
        }
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (shifted | 128);
        shifted = value >>> 21;
        if ((shifted & -128) == 0) {
            buf = this.buffer;
            pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) shifted;
            return;
        }
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (shifted | 128);
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (value >>> 28);
    }

    /**
     * Same scheme for 64 bits, up to ten bytes; the tenth byte carries the single remaining top
     * bit.
     */
    public final void writeVarint64ToBuffer(long value) {
        byte[] buf;
        if ((value & -128) == 0) {//128 = 0x80
            buf = this.buffer;
            int pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) value;
            return;
        }
        buf = this.buffer;
        int pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (value | 128);
        value >>>= 7;
        if ((value & -128) == 0) {
            buf = this.buffer;
            pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) value;
            return;
        }
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (value | 128);
        value >>>= 7;
        if ((value & -128) == 0) {
            buf = this.buffer;
            pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) value;
            return;
        }
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (value | 128);
        value >>>= 7;
        if ((value & -128) == 0) {
            buf = this.buffer;
            pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) value;
            return;
        }
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (value | 128);
        value >>>= 7;
        if ((value & -128) == 0) {
            buf = this.buffer;
            pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) value;
            return;
        }
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (value | 128);
        value >>>= 7;
        if ((value & -128) == 0) {
            buf = this.buffer;
            pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) value;
            return;
        }
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (value | 128);
        value >>>= 7;
        if ((value & -128) == 0) {
            buf = this.buffer;
            pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) value;
            return;
        }
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (value | 128);
        value >>>= 7;
        if ((value & -128) == 0) {
            buf = this.buffer;
            pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) value;
            return;
        }
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (value | 128);
        value >>>= 7;
        if ((value & -128) == 0) {
            buf = this.buffer;
            pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) value;
            return;
        }
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (value | 128);
        buf = this.buffer;
        pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) (value >>> 7);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original exception propagates unchanged. Because
        // this never returns, callers can write throw rethrow(...) to meet Java's definite-return
        // rules.
        throw (T) thrown;
    }
}
