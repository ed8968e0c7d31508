package unnamed;

/**
 * Joins a ServerConnector to the status view that shows its addresses; the view is null while
 * nothing shows them.
 */
public final class ConnectionController {
    public final ServerConnector connector;
    public StatusView statusView;

    public ConnectionController(ServerConnector connector) {
        this.connector = connector;
    }
}
