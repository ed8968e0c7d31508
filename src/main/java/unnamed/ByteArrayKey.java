package unnamed;

import java.util.Arrays;

/** immutable wrapper of a byte array, with explicitly defined and efficient hash code and equals methods.*/
public final class ByteArrayKey {

	/** the wrapped byte array */
	public final byte[] data;
	/** optional tag distinguishing among byte arrays with identical data */
	public final short tag;

	/**
	 * The tag is cast to short, so 65537 is stored as 1.
	 */
	public ByteArrayKey(final byte[] array, int tag) {
		this.data = ArrayUtil.copy(array);
		this.tag = (short)tag;
	}

	/**
	 * indicates whether some other object is "equal to" this one.
	 * <p>
	 * The comparison is valid for other objects of this class. Otherwise, it returns false.</p>
	 * @param o the reference object with which to compare.
	 * @return {@code true} iff this object is the same as the obj argument; {@code false} otherwise.
	 */
	@Override
	public final boolean equals(final Object o) {
		// Equal only when both tag and array contents match.
		return o instanceof ByteArrayKey
			&& ((ByteArrayKey)o).tag==tag
			&& Arrays.equals(data, ((ByteArrayKey)o).data);
	}

	/**
	 * returns a hash code value for the object.
	 * @return a hash code value for this object
	 */
	@Override
	public final int hashCode() {
		int hash = 0;
		if (data != null) {
			// Starting at length + 1 makes an empty array hash to 1 rather than the 0 used for
			// null; for {2} the loop gives (2*257)^2 = 512, then ^ tag.
			hash = data.length + 1;
			for (int i=data.length-1; i>=0; --i)
				hash = (hash*257) ^ data[i];//guaranteed invertible coefficients (prime number)
		}
		return hash ^ tag;
	}
}
