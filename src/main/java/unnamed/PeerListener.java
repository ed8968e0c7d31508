package unnamed;

import java.util.UUID;

/**
 * Told about the peers of the running session. Dispatched through ServiceLocator.
 */
public interface PeerListener {
    /** A new parent joined the group. */
    void onParentAdded(PeerInfo5 parent);

    /** The device info a peer reports has changed. */
    void onStreamInfoChanged(PeerRole role, UUID peerId, DeviceInfo3 info);

    /** The status (device info) of the peer has been updated. */
    void onPeerStatus(PeerRole role, UUID peerId, DeviceInfo3 info);

    /** The child has been found (parent side). */
    void onPeerDiscovered(PeerInfo5 peer);

    /** The child's charging or low-battery flag flipped. */
    void onBatteryFlagsChanged(boolean charging, boolean batteryLow);

    /** The group told the peers to start over. */
    void onPeersReset();

    /** Links of the other type were disabled while the network is restricted. */
    void onNetworkRestricted();

    /** The links disabled by the restriction are enabled again. */
    void onNetworkRestored();

    /** The first purchased peer was found while this device is not purchased. */
    void onPurchasedPeerFound(UUID peerId);

    /** The last purchased peer left while this device is not purchased. */
    void onPurchasedPeerLost(UUID peerId);
}
