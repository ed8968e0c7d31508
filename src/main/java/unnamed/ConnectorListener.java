package unnamed;

/**
 * Listener of a ServerConnector, tied to the controller whose status view shows the connector's
 * addresses.
 */
public class ConnectorListener {
    public ConnectionController controller;

    public ConnectorListener(ConnectionController controller) {
        this.controller = controller;
    }
}
