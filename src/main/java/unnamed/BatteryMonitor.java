/*
 * Tracks charger connection and battery percentage from the system's battery-changed broadcasts,
 * keeping both in one shared BatteryState. The BatteryListener is told only when either value
 * changes. setMonitoring adds or removes the receiver, and the intent returned on registration
 * goes straight into onBatteryIntent.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.dortavan.dormi.BmApp;

public final class BatteryMonitor {

    @SuppressWarnings("unused")
    private static final Logger2 log = new Logger2(BatteryMonitor.class);

    public final BatteryState batteryState;

    public BatteryMonitor() {
        this.batteryState = new BatteryState();
        // Starts at -1 so that the first normal reading of 0 to 100 counts as a change and reaches
        // the listener.
        this.batteryState.batteryPercent = -1;
        setMonitoring(new StateWatcher(this, (byte) 0).m_active);
    }

    public SystemEventReceiver batteryReceiver;

    public final void onBatteryIntent(Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        final boolean wasOnCharger = batteryState.onCharger;
        batteryState.onCharger =
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

        batteryState.fitness = 0;
        byte oldBatteryPercent = batteryState.batteryPercent;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The float division keeps the fraction before scaling, so level 45 with scale 50 gives
        // 0.9 * 100 = 90 rather than 0.
        batteryState.batteryPercent = (byte) ((float) level / scale * 100);
        batteryState.fitness = 0;
        // Repeated broadcasts with the same charger state and percent notify nobody.
        if (wasOnCharger != batteryState.onCharger
            || oldBatteryPercent != batteryState.batteryPercent) {
            ((BatteryListener) ServiceLocator.get(BatteryListener.class)).onBatteryStateChanged(batteryState);
        }
    }

    public final void setMonitoring(boolean on) {
        if (on) {
            // The null check stops repeated calls with true from registering a second receiver.
            if (this.batteryReceiver == null) {
                this.batteryReceiver = new SystemEventReceiver(this, (byte) 2);
                // the sticky battery intent is returned on registration
                this.onBatteryIntent(BmApp.app.registerReceiver(this.batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
            }
        } else if (this.batteryReceiver != null) {
            BmApp.app.unregisterReceiver(this.batteryReceiver);
            // Cleared so that a later setMonitoring(true) registers a fresh receiver.
            this.batteryReceiver = null;
        }
    }
}
