package unnamed;

/**
 * Told when the user renames this device.
 */
public interface EventListenerA extends Callback {
    void onDeviceNameChanged(String name);
}
