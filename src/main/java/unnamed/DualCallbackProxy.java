/*
 * Serves as a ServerListener in two roles chosen by kind: going by the log messages, 0 handles the
 * broadcaster and any other value the poke listener. Both roles read a shared Slot whose first,
 * second, third and fifth entries are used as Logger2, Connection2, ServerLink and
 * CompletionCallback, and they pass outcomes on to a PacketBuffer. Failures and stops tear down
 * the related link or connection around these notifications. onAddress behaves the same for both
 * kinds.
 */
package unnamed;

import java.net.InetAddress;

public final class DualCallbackProxy implements ServerListener {

    public final Slot slot;
    public final PacketBuffer buffer;
    public final byte kind;

    public DualCallbackProxy(Slot service, PacketBuffer dispatcher, byte kind) {
        this.kind = kind;
        this.slot = service;
        this.buffer = dispatcher;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (kind) {
            case 0:
                Slot rs = slot;
                PacketBuffer dispatcher = this.buffer;
                ((Logger2) rs.first).e("broadcaster start failed errorCode = 1", e);
                ServerLink adv = (ServerLink) rs.third;
                // The server link is disconnected only while it is still connecting; after that
                // the buffer gets the failure.
                if (adv.isConnecting()) {
                    adv.disconnect();
                }
                dispatcher.onFailure(e);
                return;
            default:
                Slot rs2 = slot;
                PacketBuffer dispatcher2 = this.buffer;
                ((Logger2) rs2.first).e("pokeListener start failed, errorCode = 1", e);
                // The buffer hears of the failure before the connection is closed, and the
                // completion callback is told last.
                dispatcher2.onFailure(e);
                Connection2 connection = (Connection2) rs2.second;
                if (connection.isRunning()) {
                    connection.close();
                }
                ((CompletionCallback) rs2.fifth).onFailure(e);
        }
    }

    @Override
    public final void onResult(boolean unexpected, Exception error) {
        switch (kind) {
            case 0:
                Slot rs = slot;
                PacketBuffer dispatcher = this.buffer;
                ServerLink adv = (ServerLink) rs.third;
                // Errors are only logged here; the buffer always gets the stop with a null error.
                if (unexpected || error != null) {
                    ((Logger2) rs.first).e("broadcaster stopped unexpectedly=" + unexpected, error);
                }
                if (adv.isConnecting()) {
                    adv.disconnect();
                }
                dispatcher.onResult(unexpected, null);
                return;
            default:
                Slot rs2 = slot;
                PacketBuffer dispatcher2 = this.buffer;
                Connection2 connection = (Connection2) rs2.second;
                if (unexpected || error != null) {
                    ((Logger2) rs2.first).e("pokeListener stopped, unexpectedly=" + unexpected, error);
                }
                // Only an unexpected stop reaches the buffer, with its error, and closes a running
                // connection; an expected stop leaves both alone. The completion callback is told
                // either way, without the error.
                if (unexpected) {
                    dispatcher2.onResult(true, error);
                    if (connection.isRunning()) {
                        connection.close(); //disconnect
                    }
                }
                ((CompletionCallback) rs2.fifth).onResult(unexpected, null);
        }
    }

    @Override
    public final void onSuccess() {
        switch (kind) {
            case 0:
                buffer.onSuccess();
                return;
            default:
                ((CompletionCallback) slot.fifth).onSuccess();
        }
    }

    @Override
    public void onAddress(AddressHolder addressHolder) {
        Slot rs;
        Connection2 connection;
        rs = slot;
        connection = (Connection2) rs.second;
        // Addresses are queued to the broadcast sender only while the connection runs and has a
        // sender; otherwise they are dropped.
        if (connection.isRunning()) {
            InetAddress targetAddress = addressHolder.getAddress();
            BroadcastSender broadcastSender = connection.sender;
            if (broadcastSender != null) {
                broadcastSender.queue.offer(targetAddress);
            }
        }
    }
}
