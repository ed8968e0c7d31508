package unnamed;

/**
 * Fired through a server channel's pipeline when it has been quiet for the ping interval; the
 * handler answers by sending a ping.
 */
public final class PingTimeoutException extends Exception {
    public PingTimeoutException() {
        super("ping timeout");
    }
}
