package unnamed;

/**
 * Run state of a ConnectionWorker's thread; stopped tells its loop to end.
 */
public final class ConnectionState3 {
    public volatile boolean stopped;
}
