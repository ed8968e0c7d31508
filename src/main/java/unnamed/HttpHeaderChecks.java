package unnamed;

import io.netty.util.AsciiString;

public abstract class HttpHeaderChecks{
	/**
	 * Returns the index of the first character that is not an HTTP token character, or -1 if there
	 * is none. Empty input gives -1.
	 */
	public static int indexOfInvalidName(final CharSequence seq){
		final String unused = TokenChars.text;
		final int size = seq.length();
		if(seq instanceof AsciiString){
			final AsciiString str = (AsciiString) seq;
			byte[] array = str.array();
			int index = str.arrayOffset();
			for(int i = index, len = index + str.length(); i < len; i++){
				if(!TokenChars.isTokenChar(array[i])){
					// The index is relative to the string start, not to the backing array.
					return i - str.arrayOffset();
				}
			}
		}else{
			for(int i = 0; i < size; i++){
				final char chr = seq.charAt(i);
				// Chars above 255 are rejected before the byte cast, which would drop high bits:
				// 0x141 would pass as 0x41.
				if(chr > 255 || !TokenChars.isTokenChar((byte) chr)){
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Returns the index of the first character not allowed in a header value, or -1. An empty
	 * value is allowed.
	 */
	public static int indexOfInvalidValue(final CharSequence seq){
		if(seq.length() == 0){
			return -1;
		}
		if(seq instanceof AsciiString){
			final AsciiString str = (AsciiString) seq;
			byte[] array = str.array();
			int index = str.arrayOffset();
			// Masking with 255 maps the signed byte to 0..255, so bytes above 127 are accepted.
			int b = array[index] & 255;
			// The first byte must be printable and not DEL
			if(b < 33 || b == 127){
				return 0;
			}
			for(int i = index + 1, len = index + str.length(); i < len; i++){
				b = array[i] & 255;
				// Control characters other than tab, and DEL, are not allowed
				if(b < 32 && b != '\t' || b == 127){
					return i - str.arrayOffset();
				}
			}
		}else{
			// The first character must be printable and not DEL
			char chr = seq.charAt(0);
			if(chr < 33 || chr == 127){
				return 0;
			}
			for(int i = 1, len = seq.length(); i < len; i++){
				chr = seq.charAt(i);
				// Control characters other than tab, and DEL, are not allowed
				if(chr < 32 && chr != '\t' || chr == 127){
					return i;
				}
			}
		}
		return -1;
	}
}
