package unnamed;

/**
 * Listener (through ServiceLocator) of the group screens, told about the outcome of pairing so it
 * can move to the group and the device concerned.
 */
public interface GroupController {

    /** A pairing request was accepted; the group to show, or null for the current one. */
    default void onAccepted(String groupId, boolean animate) {
    }

    /** Shows the group that the device with the uuid belongs to. */
    default void selectGroup(String deviceUuid, boolean animate) {
    }

    /** The device with the uuid was added to (or updated in) the group. */
    default void updateDevice(String deviceUuid, boolean added) {
    }
}
