package unnamed;

/**
 * Listener (through ServiceLocator) for changes of this device's pairing group and of the devices
 * in it. Listeners override what they show.
 */
public interface GroupChangeListener {

    /** The group secret of this device changed. */
    default void onGroupChanged() {
    }

    /** A device of the group changed, e.g. one was paired. */
    default void onDeviceStateChanged() {
    }

    /** The link of a pairing session came back (PairingGroupService resends its hello). */
    default void onReconnected() {
    }

    /** The link of a pairing session is ready (PairingGroupService sends its hello). */
    default void onConnectionReady() {
    }
}
