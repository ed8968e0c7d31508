package unnamed;

/**
 * Answer of the user to a join-group request: allow or deny the requesting device.
 */
public interface PairingResponseListener {
    void onPairingResponse(boolean allow);
}
