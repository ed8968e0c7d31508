package unnamed;

/**
 * Hears the result of connecting an API client to its service; a failed connection is reported
 * with its status.
 */
public interface ClientListener {
    void notifyResult(ConnectionOutcome status, Object resolution);
}
