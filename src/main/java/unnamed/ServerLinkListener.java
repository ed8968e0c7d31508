package unnamed;

import java.util.UUID;

/**
 * Told (through ServiceLocator) about the session's peers and their links: devices coming, going
 * and changing, their stream and mode state, and the session's own lifecycle. The link events
 * that PeerGroupStateMachine and SessionConnectionListener raise are forwarded to the matching
 * device events: a healthy link adds the device's link, an unstable one changes it, a removed
 * link or parent updates the device and its status.
 */
public interface ServerLinkListener {

    void onSync();

    void onStreamState(PeerInfo5 info);

    void onUpdate(PeerInfo5 info);

    void onStatusUpdate(UUID uuid, String status);

    void onDeviceAdded(UUID uuid, Short linkId, String descriptor);

    void onDeviceSet(UUID uuid, Short linkId);

    void onDeviceChanged(UUID uuid, Short linkId, String descriptor);

    void onChildChanged(PeerRole role, UUID uuid, DeviceInfo3 certificate);

    void onModeChanged(boolean videoEnabled, boolean hidden);

    void onResume();

    void onPause();

    void onStop();

    void onIdle();

    void onDestroy();

    void onReset();

    default void onLinkHealthy(UUID uuid, short linkId, PeerDescriptor descriptor) {
        onDeviceAdded(uuid, linkId, descriptor == null ? null : descriptor.toString());
    }

    default void onLinkUnstable(UUID uuid, short linkId, PeerDescriptor descriptor) {
        onDeviceChanged(uuid, linkId, descriptor == null ? null : descriptor.toString());
    }

    default void onLinkRemoved(UUID uuid, short linkId) {
        onDeviceSet(uuid, linkId);
    }

    default void onParentRemoved(UUID uuid, PeerDescriptor descriptor) {
        onStatusUpdate(uuid, descriptor == null ? null : descriptor.toString());
    }

    default void onLinksReset() {
        onReset();
    }

    /** The session's server connection became usable. */
    default void notifyStarted() {
        onResume();
    }

    /** The session's server connection was lost. */
    default void notifyStopped() {
        onPause();
    }
}
