package unnamed;

/**
 * Joins a ServerConnector to the status view that shows its addresses. The connector sets itself
 * here when it takes the listener; the view is null while nothing shows the addresses.
 */
public final class ConnectionController {
    public ServerConnector connector;
    public StatusView statusView;
}
