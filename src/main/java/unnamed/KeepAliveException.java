package unnamed;

/**
 * Fired through a session channel's pipeline when nothing was written for the keep-alive
 * interval; the handler answers by sending a ping frame.
 */
public final class KeepAliveException extends Exception {
    public KeepAliveException() {
        super("keep-alive");
    }
}
