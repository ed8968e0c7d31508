package unnamed;

/**
 * Applies a data address change to the status view on the UI thread. Mode 0 clears the shown data
 * address; any other mode shows the connector's one, or the default when it has none.
 */
public final class StatusUpdateTask implements Runnable {
    public final ConnectorListener listener;
    public final byte mode;

    public StatusUpdateTask(ConnectorListener listener, byte mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void run() {
        final ConnectionController controller = listener.controller;
        final StatusView status = controller.statusView;
        if (status == null) return;
        if (mode == 0) {
            status.dataAddress = null;
        } else {
            ServerAddress2 address = controller.connector.dataAddress;
            if (address == null) {
                address = ServerDefaults.instance.dataAddress;
            }
            status.dataAddress = address;
        }
        status.refresh(null, null, -1);
    }
}
