/*
 * Mirrors ConnectivityManager network callbacks into the executor's per-network maps of blocked
 * status, capabilities, link properties and losing deadlines, and calls notifyChanged when a
 * change could matter. Link properties act as the gate for availability and capability updates:
 * until a network has them, those callbacks record state without notifying. onLost clears all four
 * maps for the network.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.Objects;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final TaskExecutor executor;

    {
        new Logger2(TaskExecutor.class, "Callback");
    }

    public NetworkChangeCallback(final TaskExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onAvailable(final Network network) {
        // Keeps any blocked status already reported, and otherwise stores null.
        this.executor.blocked.putIfAbsent(network, null);
        // A network that becomes available again no longer has a losing deadline.
        this.executor.losingDeadlines.remove(network);
        if (this.executor.linkProperties.containsKey(network)) {
            this.executor.notifyChanged();
        }
    }

    @Override
    public void onBlockedStatusChanged(final Network network, final boolean blocked) {
        this.executor.blocked.put(network, blocked);
        this.executor.notifyChanged();
    }

    @Override
    public void onCapabilitiesChanged(final Network network, final NetworkCapabilities networkCapabilities) {
        final NetworkCapabilities oldCaps = this.executor.capabilities.put(network, networkCapabilities);
        // A network seen for the first time always counts as changed; otherwise only a flip in one
        // of the watched capabilities does, so changes to other capabilities cause no
        // notification.
        boolean differs = oldCaps == null;
        if (!differs) {
            differs = Arrays.stream(TaskExecutor.watchedCapabilities)
                    .anyMatch(x -> (!Objects.equals(oldCaps.hasCapability(x), networkCapabilities.hasCapability(x))));
        }
        if (this.executor.linkProperties.containsKey(network) && differs) {
            this.executor.notifyChanged();
        }
    }

    @Override
    public void onLinkPropertiesChanged(final Network network, final LinkProperties linkProperties) {
        // put returns the previous value, so the first report (previous null) and any unequal
        // report both notify.
        if (!linkProperties.equals(this.executor.linkProperties.put(network, linkProperties))) {
            this.executor.notifyChanged();
        }
    }

    @Override
    public void onLosing(final Network network, final int maxMsToLive) {
        // The deadline is in uptime milliseconds: maxMsToLive 1000 at uptime 5000 is stored as
        // 6000. onAvailable and onLost clear it.
        this.executor.losingDeadlines.put(network, SystemClock.uptimeMillis() + maxMsToLive);
        this.executor.notifyChanged();
    }

    @Override
    public void onLost(final Network network) {
        this.executor.blocked.remove(network);
        this.executor.capabilities.remove(network);
        this.executor.linkProperties.remove(network);
        this.executor.losingDeadlines.remove(network);
        this.executor.notifyChanged();
    }

    @Override
    public void onUnavailable() {
    }
}
