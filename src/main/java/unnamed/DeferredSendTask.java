/*
 * Holds a listener, key, one-byte message type and payload so that a later run() passes them
 * unchanged to PairingListener.sendMessage.
 */
package unnamed;

/**
 * Sends the message to a peer.
 */
public final class DeferredSendTask implements Runnable {
    public final PairingListener handler;
    public final String key;
    public final byte[] payload;
    public final byte msgType;

    public DeferredSendTask(PairingListener handler, String key, int msgType, byte[] payload) {
        this.handler = handler;
        this.key = key;
        // The int is narrowed to a byte and keeps only its low eight bits, so 258 becomes 2.
        this.msgType = (byte) msgType;
        this.payload = payload;
    }


    @Override
    public void run() {
        handler.sendMessage(key, msgType, payload);
    }
}
