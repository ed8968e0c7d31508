/*
 * Decodes hex text into bytes with the Bouncy Castle HexEncoder. Any decoding failure is wrapped
 * in a HexDecodeException that keeps the cause and its message.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.util.encoders.HexEncoder;

public abstract class HexCodec {
    public static final HexEncoder decoder = new HexEncoder();

    public static byte[] decode(String text) {
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            decoder.decode(text, out);
            return out.toByteArray();
        } catch (Exception e) {
            HexDecodeException exception = new HexDecodeException("exception decoding Hex string: " + e.getMessage());
            exception.wrappedException = e;
            throw exception;
        }
    }
}
