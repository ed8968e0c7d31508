/*
 * Checked exception carrying a message and, optionally, an underlying cause.
 */
package unnamed;

public class PeerException extends Exception {
    public PeerException(String message, Throwable cause) {
        super(message, cause);
    }

    public PeerException(String message) {
        super(message);
    }
}
