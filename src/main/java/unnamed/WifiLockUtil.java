/*
 * Creates and acquires a Wi-Fi lock named after the given type, keeping it in a StateHolder so
 * that releaseWifiLock can later release it. Releasing happens only while the lock is held, and
 * failures are logged rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.WifiLock;
import android.os.Build;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

public abstract class WifiLockUtil {
    public static final Logger2 LOG = new Logger2(WifiLockUtil.class);

    public static StateHolder acquireWifiLock(String type) {
        StateHolder holder = new StateHolder(type, (byte) 23);
        WifiManager wifiManager = (WifiManager) BmApp.app.getSystemService(Context.WIFI_SERVICE);
        WifiLock wifiLock;
        // WIFI_MODE_FULL_LOW_LATENCY requires API 29, so older devices fall back to the
        // high-performance mode with a different tag suffix.
        if (Build.VERSION.SDK_INT >= 29) {
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, type.concat("_full_ll"));
            holder.holder = wifiLock;
        } else {
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, type.concat("_full_hp"));
            holder.holder = wifiLock;
        }
        wifiLock.acquire();
        return holder;
    }

    public static void releaseWifiLock(StateHolder holder) {
        Validate.notNull(holder);
        WifiLock wifiLock = (WifiLock) holder.holder;
        if (wifiLock == null) return;
        try {
            // The isHeld check keeps an unheld lock from being released a second time.
            if (wifiLock.isHeld()) ((WifiLock) holder.holder).release();
        } catch (Exception e) {
            LOG.warn("wifi-lock release failed", e);
        }
    }
}
