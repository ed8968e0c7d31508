package unnamed;

/**
 * Failure to decode a hex string; the original exception is kept in {@link #wrappedException}.
 */
public final class HexDecodeException extends IllegalStateException {
    public Throwable wrappedException;

    public HexDecodeException(final String message) {
        super(message);
    }

    @Override
    public Throwable getCause() {
        return wrappedException;
    }
}
