package unnamed;

/**
 * Field-by-field reader over a {@link CodedInput}: keeps the tag of the field being read.
 */
public final class CodedInputReader {

    public final CodedInput input;

    /** Tag of the current field; 0 once the input or the current limit is used up. */
    public int tag;

    public CodedInputReader(CodedInput input) {
        this.input = input;
        input.reader = this;
    }

    /**
     * Moves to the next field: reads its tag and returns its field number, or
     * {@link Integer#MAX_VALUE} when no field is left.
     */
    public int bytesUntilLimit() throws DecodeException {
        tag = input.readTag();
        if (tag == 0) {
            return Integer.MAX_VALUE;
        }
        return tag >>> 3;
    }

    /** Fails unless the current field has the given wire type. */
    public void expectWireType(int wireType) throws DecodeException {
        if ((tag & 7) != wireType) {
            throw DecodeException.invalidWireType();
        }
    }

    /** Reads the current field as bytes. */
    public ByteSequence readBytes() throws DecodeException {
        expectWireType(2);
        return input.readBytes();
    }
}
