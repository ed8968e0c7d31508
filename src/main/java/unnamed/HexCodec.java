package unnamed;

public abstract class HexCodec {
    public static final KeyMaterial decoder = new KeyMaterial();

    /**
     * Any failure, including a null text, is rethrown as HexDecodeException with the cause kept in
     * wrappedException.
     */
    public static byte[] decode(String text) {
        try {
            return decoder.decode(text.length(), text);
        } catch (Exception e) {
            HexDecodeException exception = new HexDecodeException("exception decoding Hex string: " + e.getMessage());
            exception.wrappedException = e;
            throw exception;
        }
    }
}
