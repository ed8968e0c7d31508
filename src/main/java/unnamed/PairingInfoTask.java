package unnamed;

/**
 * Hands the verification data of a join handshake (the peer's device id, the pairing version and
 * the proof both sides compute) from the binding connection's thread to the UI thread.
 */
public final class PairingInfoTask implements Runnable {
    public final PairingListener listener;
    public final String deviceId;
    public final int version;
    public final byte[] proof;

    public PairingInfoTask(PairingListener listener, String deviceId, int version, byte[] proof) {
        this.listener = listener;
        this.deviceId = deviceId;
        this.version = version;
        this.proof = proof;
    }

    @Override
    public void run() {
        listener.onPairingInfo(deviceId, version, proof);
    }
}
