package unnamed;

/**
 * Callbacks of one LAN peer discovery run: started, a peer found, an error, and the stop (with
 * the error flag and the exception, if any).
 */
public interface DiscoveryCallback {
    void onError(Exception e);

    void onStopped(boolean error, Exception e);

    void onStarted();

    void onPeerFound(AddressHolder addr);
}
