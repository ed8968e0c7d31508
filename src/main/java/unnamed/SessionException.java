package unnamed;

/**
 * A request to the local session server was refused (unauthorized host or link, no free link id,
 * too many peers, an invalid token).
 */
public class SessionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SessionException(String message) {
        super(message);
    }
}
