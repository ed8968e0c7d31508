/*
 * Converts between UTF-8 bytes and Java strings, with the variant byte choosing the path: variant
 * 0 uses hand-written loops with ASCII fast paths, and any other value uses the JDK charset.
 * Decoding validates input and throws DecodeException on malformed sequences. Encoding writes into
 * a caller's buffer range and returns the offset just past the last byte written, falling back to
 * CollectionUtils.encodeSlow when a surrogate cannot be handled inline. encodedLength gives the
 * byte count so a buffer can be sized first.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Utf8Codec extends CollectionUtils {
    public final byte variant;

    public Utf8Codec(byte variant) {
        super(0);
        this.variant = variant;
    }

    @Override
    public final String decode(byte[] bytes, int stringOffset, int length) throws DecodeException {
        switch (variant) {
            case 0:
                int offset = stringOffset;
                // The OR is negative if any operand is negative, so one test rejects a negative
                // offset, a negative length or a range past the end, e.g. array length 10, offset
                // 8 and length 4 give 10 - 8 - 4 = -2.
                if ((offset | length | bytes.length - offset - length) < 0) {
                    throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", bytes.length, offset, length));
                }

                int limit = offset + length;
                // length chars always suffice: each byte yields at most one char, and a four-byte
                // sequence yields two.
                char[] resultArr = new char[length];
                int resultPosition = 0;
                // Copies the leading ASCII run directly, stopping at the first byte with the high
                // bit set, which is negative as a signed byte.
                while (offset < limit) {
                    byte b = bytes[offset];
                    if (b < 0) {
                        break;
                    }

                    offset++;
                    resultArr[resultPosition++] = (char) b;
                }

                // Leaves only through the return at end of input or a thrown DecodeException.
                while (true) {
                    int offset2;
                    while (true) {
                        if (offset >= limit) {
                            return new String(resultArr, 0, resultPosition);
                        }
                        int offset3 = offset + 1;
                        byte b = bytes[offset];
                        if (b >= 0) {
                            int resultPosition2 = resultPosition + 1;
                            resultArr[resultPosition] = (char) b;

                            // After one ASCII byte, copies any ASCII run that follows without
                            // going back through the dispatch.
                            while (offset3 < limit) {
                                byte b2 = bytes[offset3];
                                if (b2 < 0) {
                                    break;
                                }

                                offset3++;
                                resultArr[resultPosition2++] = (char) b2;
                            }

                            offset = offset3;
                            resultPosition = resultPosition2;
                        } else if (b < -32) {
                            if (offset3 >= limit) {
                                throw DecodeException.malformed();
                            }
                            offset += 2;

                            byte b3 = bytes[offset3];
                            int resultPosition2 = resultPosition + 1;

                            // -62 is 0xC2; the leads 0xC0 and 0xC1 would give overlong forms, and
                            // stray continuation bytes are also below it, so all of them are
                            // rejected.
                            if (b >= -62 ) {
                                if (ArrayUtil.isNotContinuation(b3)) {
                                    throw DecodeException.malformed();
                                }
                                // two-byte sequence
                                resultArr[resultPosition] = (char) ((b & 31) << 6 | (b3 & 63));
                                // e.g. C3 A9 gives (3 << 6) | 41 = 233, which is U+00E9.
                                resultPosition = resultPosition2;
                            } else {
                                throw DecodeException.malformed();
                            }
                        } else {
                            int offset5;
                            // -16 is 0xF0, the start of the four-byte leads.
                            if (b >= -16) {
                                // Three more bytes must exist, at offset3 through offset3 + 2, all
                                // below limit.
                                if (offset3 >= limit - 2) {
                                    throw DecodeException.malformed();
                                }
                                byte b4 = bytes[offset3];
                                offset2 = offset3 + 1;
                                byte b5 = bytes[offset2];
                                offset5 = offset2 + 1;

                                byte b6 = bytes[offset5];
                                int resultPosition2 = resultPosition + 1;

                                // The middle test folds the lead's low bits and the second byte's
                                // top bits into a plane number and rejects overlong forms below
                                // U+10000 and anything above U+10FFFF.
                                if (ArrayUtil.isNotContinuation(b4) || b4 + 112 + (b << 28) >> 30 != 0 || ArrayUtil.isNotContinuation(b5) || ArrayUtil.isNotContinuation(b6)) {
                                    throw DecodeException.malformed();
                                }

                                // e.g. F0 9F 98 80 gives 0x1F600, which becomes the pair D83D
                                // DE00.
                                int code = (b & 7) << 18 | (b4 & 63) << 12 | (b5 & 63) << 6 | (b6 & 63);
                                // 55232 is 0xD800 minus 0x40, which also removes the 0x10000
                                // offset from code before the shift, since 0x10000 >> 10 is 0x40.
                                resultArr[resultPosition] = (char) (55232 + (code >>> 10));
                                resultArr[resultPosition2] = (char) (('\udc00' + (code & 1023)));
                                resultPosition = resultPosition2 + 1;

                                offset = offset5 + 1;
                            } else {
                                // Three-byte leads 0xE0..0xEF need two more bytes below limit.
                                if (offset3 >= limit - 1) {
                                    throw DecodeException.malformed();
                                }
                                offset5 = offset3 + 1;
                                byte b7 = bytes[offset3];
                                offset = offset5 + 1;
                                byte b8 = bytes[offset5];
                                int resultPosition2 = resultPosition + 1;

                                // Lead 0xE0 (-32) needs a second byte of at least 0xA0 to avoid
                                // overlong forms; lead 0xED (-19) needs one below 0xA0 so the
                                // surrogate range U+D800..U+DFFF is rejected.
                                if (ArrayUtil.isNotContinuation(b7) || b == -32 && b7 < -96 || b == -19 && b7 >= -96 || ArrayUtil.isNotContinuation(b8)) {
                                    throw DecodeException.malformed();
                                }

                                // e.g. E2 82 AC gives (2 << 12) | (2 << 6) | 44 = 8364, which is
                                // U+20AC.
                                resultArr[resultPosition] = (char) ((b & 15) << 12 | ((b7 & 63) << 6 | (b8 & 63)));
                                resultPosition = resultPosition2;
                            }
                        }
                    }
                }
            default:
                // JDK decoding substitutes U+FFFD for bad input instead of throwing.
                String result = new String(bytes, stringOffset, length, StandardCharsets.UTF_8);
                // U+FFFD can also be real input, so the bytes are re-encoded and compared; only a
                // mismatch means a substitution took place.
                if (result.indexOf('\uFFFD') >= 0) {
                    final byte[] expected = result.getBytes(StandardCharsets.UTF_8);
                    byte[] actual = Arrays.copyOfRange(bytes, stringOffset, length + stringOffset);

                    if (!Arrays.equals(expected, actual)) {
                        throw DecodeException.malformed();
                    }
                }
                return result;
        }
    }

    @Override
    public final int encode(String original, byte[] arr, int offset, int length) {
        switch (variant) {
            case 0:
                int inLength = original.length();
                int outLength = offset + length;

                int i;
                // Writes one byte per char until the first non-ASCII char or until the output
                // range is full.
                for (i = 0; i < inLength; ++i) {
                    int c = i + offset;

                    if (c >= outLength) {
                        break;
                    }

                    char ch = original.charAt(i);
                    if ((ch) >= 128) {
                        break;
                    }

                    arr[c] = (byte) ch;
                }

                int offset3;
                // The whole string was ASCII and fit.
                if (i == inLength) {
                    offset3 = offset + inLength;
                } else {
                    // From here a char that does not fit ends in the
                    // ArrayIndexOutOfBoundsException below, unless it is an unpaired surrogate.
                    offset3 = offset + i;

                    for (int index = i; index < inLength; ++index) {
                        char ch2 = original.charAt(index);
                        if ((ch2) < 128 && offset3 < outLength) {
                            arr[offset3++] = (byte) ch2;
                        } else if ((ch2) < 2048 && offset3 <= outLength - 2) {
                            // 960 is 0x3C0, and the byte cast keeps 0xC0 with the top five bits,
                            // e.g. 'é' (233) gives C3 then A9.
                            arr[offset3++] = (byte) (960 | ch2 >>> 6);
                            arr[offset3++] = (byte) (128 | ch2 & 63);
                        } else if (ch2 >= '\ud800' && '\udfff' >= ch2 || offset3 > outLength - 3) {
                            // With fewer than four bytes left, an unpaired surrogate goes to
                            // encodeSlow and everything else throws.
                            if (offset3 > outLength - 4) {
                                if ('\ud800' <= ch2 && ch2 <= '\udfff') {
                                    ++index;
                                    if (index == original.length() || !Character.isSurrogatePair(ch2, original.charAt(index))) {
                                        return CollectionUtils.encodeSlow(original, arr, offset, length);
                                    }
                                }

                                throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                            }

                            // Four or more bytes remain: a valid pair becomes four bytes and the
                            // loop's own increment then moves past the low surrogate, e.g. U+1F600
                            // gives F0 9F 98 80.
                            ++index;
                            if (index != original.length()) {
                                char ch3 = original.charAt(index);
                                if (Character.isSurrogatePair(ch2, ch3)) {
                                    int codePoint = Character.toCodePoint(ch2, ch3);
                                    arr[offset3++] = (byte) (240 | codePoint >>> 18);
                                    arr[offset3++] = (byte) (128 | codePoint >>> 12 & 63);
                                    arr[offset3++] = (byte) (128 | codePoint >>> 6 & 63);
                                    arr[offset3++] = (byte) (128 | codePoint & 63);
                                    continue;
                                }
                            }

                            // A lone high or low surrogate is handed to encodeSlow.
                            return CollectionUtils.encodeSlow(original, arr, offset, length);
                        } else {
                            // 480 is 0x1E0, and the byte cast keeps 0xE0 with the top four bits,
                            // e.g. '€' (0x20AC) gives E2 82 AC.
                            arr[offset3++] = (byte) (480 | ch2 >>> 12);
                            arr[offset3++] = (byte) (128 | ch2 >>> 6 & 63);
                            arr[offset3++] = (byte) (128 | ch2 & 63);
                        }
                    }
                }

                // The offset just past the last byte written, not a count.
                return offset3;
            default:
                // Every variant other than 0 encodes through encodeSlow.
                return CollectionUtils.encodeSlow(original, arr, offset, length);
        }
    }

    /**
     * Number of bytes the UTF-8 form of the string takes: 1 for ASCII, 2 up to U+07FF, 3 for the
     * rest of the BMP and 4 for a surrogate pair. An unpaired surrogate is rejected.
     */
    public final int encodedLength(String sequence) {
        int utf16Length = sequence.length();
        // Starts at one byte per UTF-16 char and adds the extra bytes, e.g. "aé€" gives 3 + 1 + 2
        // = 6.
        int utf8Length = utf16Length;
        for (int i = 0; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x80) {
                continue;
            }
            if (c < 0x800) {
                utf8Length += 1;
            } else if (!Character.isSurrogate(c)) {
                utf8Length += 2;
            } else {
                // A pair takes 4 bytes for its 2 chars.
                if (i + 1 < utf16Length && Character.isSurrogatePair(c, sequence.charAt(i + 1))) {
                    utf8Length += 2;
                    // Skips the low surrogate so it is not counted again.
                    i++;
                } else {
                    throw new IllegalArgumentException("Unpaired surrogate at index " + i + " of " + utf16Length);
                }
            }
        }
        return utf8Length;
    }
}
