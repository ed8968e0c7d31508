package unnamed;

/**
 * Holds the connection info last published for the active session link.
 */
public final class ConnectionInfoHub {
    public static final ConnectionInfoHub INSTANCE = new ConnectionInfoHub();

    public volatile ConnectionInfo current;

    public static ConnectionInfoHub getInstance() {
        return INSTANCE;
    }

    /** The media connection follows the link: opened on its data address, closed without. */
    public final void publish(ConnectionInfo info) {
        current = info;
        MediaLink.INSTANCE.open(info);
    }
}
