package unnamed;

import java.net.SocketException;

/**
 * Thrown by the discovery loop when its socket was closed by someone else; the loop then opens a
 * new socket.
 */
public final class SocketClosedException extends SocketException {
    public SocketClosedException(String message) {
        super(message);
    }
}
