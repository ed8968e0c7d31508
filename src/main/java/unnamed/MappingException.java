package unnamed;

/**
 * Raised when a NAT-PMP request or its reply fails.
 */
public final class MappingException extends PeerException {
    public MappingException(String message, Throwable cause) {
        super(message, cause);
    }

    public MappingException(String message) {
        super(message);
    }
}
