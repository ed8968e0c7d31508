/*
 * Holds raw fields as parallel arrays of wire tags and values so they can be sized, written out
 * and compared. A tag packs the field number above its low three bits and the wire type in those
 * bits. The value's Java type follows the wire type: Long for 0 and 1, ByteString for 2, a nested
 * UnknownFieldSet for 3 and Integer for 5. addField appends to a mutable set, growing the arrays
 * through ensureCapacity, and getSerializedSize caches its total in memoizedSize.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared empty set; it is not mutable, so addField on it throws UnsupportedOperationException.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    /**
     * Number of used slots; array entries at or beyond it are ignored by every method here.
     */
    public int fieldCount;
    public int[] fieldTags;
    public Object[] fieldValues;
    public boolean isMutable;
    /**
     * -1 means not yet computed; getSerializedSize fills it on its first call.
     */
    public int memoizedSize = -1;
    
    public UnknownFieldSet(final int fieldCount, final int[] fieldTags, final Object[] fieldValues, final boolean isMutable) {
        this.fieldCount = fieldCount;
        this.fieldTags = fieldTags;
        this.fieldValues = fieldValues;
        this.isMutable = isMutable;
    }
    
    public static UnknownFieldSet newMutableInstance() {
        // Starts with room for 8 fields and accepts addField.
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }
    
    public final int getSerializedSize() {
        int n = this.memoizedSize;
        if (n == -1) {
            n = 0;
            for (int i = 0; i < this.fieldCount; ++i) {
                final int n2 = this.fieldTags[i];
                // Example: tag 26 gives field number 3 and wire type 2, a length-delimited
                // ByteString.
                final int n3 = n2 >>> 3;
                final int n4 = n2 & 0x7;
                Label_0250: {
                    if (n4 != 0) {
                        if (n4 == 1) {
                            ((Long)this.fieldValues[i]).longValue();
                            // Fixed 64-bit value: the tag size plus 8 bytes.
                            n += AbstractCodedOutput.computeUInt32SizeNoTag(n3 << 3) + 8;
                        }
                        else if (n4 == 2) {
                            final ByteString byteBlob = (ByteString)this.fieldValues[i];
                            final int computeUInt32SizeNoTag = AbstractCodedOutput.computeUInt32SizeNoTag(n3 << 3);
                            final int size = byteBlob.size();
                            // Sizing of byte data is delegated to EnumUtil.addLengthDelimited,
                            // which receives the blob length, the tag size and the running total.
                            n = EnumUtil.addLengthDelimited(size, size, computeUInt32SizeNoTag, n);
                        }
                        else if (n4 == 3) {
                            // Group: the tag is counted twice, for the opening and closing
                            // markers, plus the nested set's own size.
                            n += AbstractCodedOutput.computeUInt32SizeNoTag(n3 << 3) * 2 + ((UnknownFieldSet)this.fieldValues[i]).getSerializedSize();
                        }
                        else {
                            if (n4 != 5) {
                                break Label_0250;
                            }
                            ((Integer)this.fieldValues[i]).intValue();
                            // Fixed 32-bit value: the tag size plus 4 bytes.
                            n += AbstractCodedOutput.computeUInt32SizeNoTag(n3 << 3) + 4;
                        }
                    }
                    else {
                        final long longValue = (long)this.fieldValues[i];
                        // Varint: the tag size plus the encoded size of the 64-bit value.
                        n += AbstractCodedOutput.computeUInt32SizeNoTag(n3 << 3) + AbstractCodedOutput.computeUInt64SizeNoTag(longValue);
                    }
                    continue;
                }
                // Wire types 4, 6 and 7 end here with IllegalStateException.
                throw new IllegalStateException(new WireTypeError());
            }
            // Cached after the first successful pass; later calls return it without recomputing.
            this.memoizedSize = n;
        }
        return n;
    }
    
    public final void addField(final int n, final Object o) {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
        // Grows the arrays when they are full, before writing into the next free slot.
        this.ensureCapacity(this.fieldCount + 1);
        this.fieldTags[this.fieldCount] = n;
        this.fieldValues[this.fieldCount] = o;
        ++this.fieldCount;
    }
    
    public final void writeTo(final PolyVector polyVector) throws WriteException {
        final AbstractCodedOutput codedOutputStream = (AbstractCodedOutput)polyVector.output;
        if (this.fieldCount != 0) {
            for (int i = 0; i < this.fieldCount; ++i) {
                final int n = this.fieldTags[i];
                final Object o = this.fieldValues[i];
                final int n2 = n & 0x7;
                final int n3 = n >>> 3;
                Label_0282: {
                    if (n2 != 0) {
                        if (n2 == 1) {
                            codedOutputStream.writeInt64Field(n3, (long)o);
                        }
                        else if (n2 == 2) {
                            final ByteString byteBlob = (ByteString)o;
                            // Length-delimited field: a tag with wire type 2, then the length,
                            // then the bytes.
                            codedOutputStream.writeTagValue(n3 << 3 | 0x2);
                            codedOutputStream.writeTagValue(byteBlob.size());
                            byteBlob.writeTo(codedOutputStream);
                        }
                        else if (n2 == 3) {
                            // The nested set is bracketed by calls passing 3 and 4, the group
                            // start and end wire types.
                            codedOutputStream.writeFixed32Field(n3, 3);
                            ((UnknownFieldSet)o).writeTo(polyVector);
                            codedOutputStream.writeFixed32Field(n3, 4);
                        }
                        else {
                            if (n2 != 5) {
                                break Label_0282;
                            }
                            codedOutputStream.writeEnumField(n3, (int)o);
                        }
                    }
                    else {
                        codedOutputStream.writeFixed64Field(n3, (long)o);
                    }
                    continue;
                }
                // An unknown wire type is reported and writing stops, so any later fields are not
                // written.
                Logger3.report(new WireTypeError());
                return;
            }
        }
    }
    
    public final void ensureCapacity(int n) {
        final int length = this.fieldTags.length;
        if (n > length) {
            int n2;
            // The new size is the larger of the request and 1.5 times fieldCount, never below 8:
            // with 8 fields filling the arrays, asking for 9 grows both arrays to 12.
            if ((n2 = this.fieldCount / 2 + this.fieldCount) >= n) {
                n = n2;
            }
            int n3;
            if ((n3 = n) < 8) {
                n3 = 8;
            }
            this.fieldTags = Arrays.copyOf(this.fieldTags, n3);
            this.fieldValues = Arrays.copyOf(this.fieldValues, n3);
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Sets are equal only when they hold the same tags and values in the same order; the same
        // fields added in another order compare unequal.
        if (o != null && o instanceof UnknownFieldSet) {
            final UnknownFieldSet set = (UnknownFieldSet)o;
            if (this.fieldCount != set.fieldCount) {
                return false;
            }
            final int[] fieldTags = this.fieldTags;
            final int[] fieldTags2 = set.fieldTags;
            for (int i = 0; i < this.fieldCount; ++i) {
                if (fieldTags[i] != fieldTags2[i]) {
                    return false;
                }
            }
            final Object[] fieldValues = this.fieldValues;
            final Object[] fieldValues2 = set.fieldValues;
            for (int j = 0; j < this.fieldCount; ++j) {
                if (!fieldValues[j].equals(fieldValues2[j])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final int count = this.fieldCount;
        // The hash mixes the count, a 31-based hash of the tags and one of the values, over the
        // used slots only, which keeps it consistent with equals.
        final int n = count + 527;
        int tagsHash = 17;
        for (int i = 0; i < count; ++i) {
            tagsHash = tagsHash * 31 + this.fieldTags[i];
        }
        final int n4 = (n * 31 + tagsHash) * 31;
        int valuesHash = 17;
        for (int j = 0; j < count; ++j) {
            valuesHash = valuesHash * 31 + this.fieldValues[j].hashCode();
        }
        return n4 + valuesHash;
    }
}
