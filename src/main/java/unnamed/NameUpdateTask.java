package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Applies a new device name off the UI thread: blank names fall back to the default name, names
 * are cut to 20 characters, the listeners are told and the name is stored. An unchanged name does
 * nothing.
 */
public final class NameUpdateTask implements Runnable {
    public final String name;
    public final byte kind;

    public NameUpdateTask(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AppSettings settings = BmApp.settings;
        String newName = name == null || name.trim().isEmpty() ? AppSettings.defaultDeviceName() : name;
        if (newName.length() > 20)
            newName = newName.substring(0, 20);
        if (newName.equals(settings.deviceName))
            return;
        settings.deviceName = newName;
        ((EventListenerA) ServiceLocator.get(EventListenerA.class)).onDeviceNameChanged(newName);
        settings.preferences().edit().putString("pref_device_name", newName).apply();
    }
}
