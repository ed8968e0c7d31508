/*
 * Runnable that turns a child session's crying alarm on or off. Type 0 starts the alarm and raises
 * the stream controller's flag. Any other type clears a pending crying check and lowers the flag.
 */
package unnamed;

import android.os.SystemClock;

public final class BabyCryingTask implements Runnable {
    public final byte type;
    public final LocalServerCallback instance;


    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ChildSession childSession = this.instance.owner;
                childSession.startAlarm();
                StreamingController controller = childSession.childFsm;
                // Refresh only on a real change, so a repeated crying signal triggers no further
                // stream refresh; a null controller is skipped.
                if (controller != null && true != controller.allSelected) {
                    controller.allSelected = true;
                    controller.refreshStreamState("setBabyCrying: true");
                }
                return;
            }
            default: {
                ChildSession childSession = this.instance.owner;
                if (childSession.babyCryingChecked) {
                    childSession.babyCryingChecked = false;
                    // uptimeMillis counts from boot and excludes deep sleep, so this stamp can
                    // only be compared with other uptime readings.
                    childSession.lastBabyCryTime = SystemClock.uptimeMillis();
                    MonitoringSettings settings = SettingsCallbackStore.instance;
                    Boolean bool = Boolean.FALSE;
                    Slot globalPreferences = settings.noiseDetected;
                    // The noise slot is set to false with no third value before refreshStates, so
                    // the refresh sees the cleared state.
                    globalPreferences.third = null;
                    globalPreferences.second = bool;
                    settings.refreshStates();
                }
                StreamingController controller = childSession.childFsm;
                if (controller != null && controller.allSelected) {
                    controller.allSelected = false;
                    controller.refreshStreamState("setBabyCrying: false");
                }
                return;
            }
        }
    }

    public BabyCryingTask(LocalServerCallback localServerCallback, byte type) {
        this.type = type;
        this.instance = localServerCallback;
    }
}
