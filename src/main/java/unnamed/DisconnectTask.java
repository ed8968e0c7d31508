package unnamed;

/**
 * Work of a BmClientConnection posted to the UI thread or its handler. Kind 0 schedules the
 * connection with the ServiceLocator (disconnect called off the main thread), kind 1 closes its
 * channels, which reconnects it when it was started, and kind 2 releases it from the
 * ServiceLocator (destroy called off the main thread).
 */
public final class DisconnectTask implements Runnable {
    public final BmClientConnection client;
    public final byte kind;

    public DisconnectTask(BmClientConnection client, byte kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ServiceLocator.schedule(client, true);
                return;
            case 1:
                client.closeChannels(false);
                return;
            default:
                ServiceLocator.release(client);
        }
    }
}
