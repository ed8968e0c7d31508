package unnamed;

/**
 * Listener of a ServerConnector (ServerConnector.localServer), tied to the controller whose status
 * view shows the connector's addresses.
 */
public class ConnectorListener {
    public final ConnectionController controller = new ConnectionController();
}
