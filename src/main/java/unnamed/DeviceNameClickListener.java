/*
 * Dialog click handler that reads an EditText and acts on it according to a kind byte fixed at
 * construction. Kind 0 posts a NameUpdateTask carrying the entered text to the main handler. Any
 * other kind saves the text as the device name in the shared AppSettings, notifies EventListenerA,
 * and persists the name to preferences.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dortavan.dormi.BmApp;

public final class DeviceNameClickListener implements DialogInterface.OnClickListener {
    public final EditText input;
    // identifies which inner action to run
    public final byte kind;

    public DeviceNameClickListener(EditText EditText_, byte kind_) {
        kind = kind_;
        input = EditText_;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        byte kind = this.kind;
        EditText editText = this.input;
        switch (kind) {
            case 0: {
                String name = editText.getText().toString();
                BmApp.mainHandler.post(new NameUpdateTask(name, (byte) 0));
                return;
            }
            default: {
                AppSettings settings = BmApp.settings;
                String input = editText.getText().toString();
                // An unchanged name returns early, so no listener call or preference write
                // happens.
                if (settings.deviceName != null && settings.deviceName.equals(input)) {
                    return;
                } else {
                    // Blank or whitespace-only input falls back to
                    // AppSettings.defaultDeviceName().
                    if (input == null || input.trim().isEmpty()) {
                        settings.deviceName = AppSettings.defaultDeviceName();
                    } else {
                        settings.deviceName = input;
                    }
                    // Names longer than 20 characters are cut, so a 25-character entry keeps its
                    // first 20; the default name goes through the same cut.
                    if (settings.deviceName.length() > 20) {
                        settings.deviceName = settings.deviceName.substring(0, 20);
                    }
                    ((EventListenerA) ServiceLocator.get(EventListenerA.class)).onDeviceNameChanged(settings.deviceName);
                    // apply() writes to disk asynchronously, while the in-memory settings already
                    // hold the new value.
                    settings.preferences().edit().putString("pref_device_name", settings.deviceName).apply();
                    return;
                }
            }
        }
    }
}
