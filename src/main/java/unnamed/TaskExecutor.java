package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Looper;
import android.os.SystemClock;

import com.dortavan.dormi.BmApp;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Watches the device's network interfaces while monitoring runs. Network callbacks and system
 * broadcasts (tethering, hotspot, airplane mode, Bluetooth) only mark the state as changed; the
 * scan itself runs on {@link #handler} (a MessageDispatcher of kind 2: message 1 scans the
 * interfaces, message 2 waits for the hotspot interface) and publishes a new
 * InterfaceAddressSet in {@link #currentInterfaceSet} when anything changed.
 */
public final class TaskExecutor {
    public static final Logger2 log = new Logger2(TaskExecutor.class);

    /** State before the first scan; compared by identity to spot the first scan. */
    public static final InterfaceAddressSet EMPTY_STATE =
            new InterfaceAddressSet(new ArrayList(), false, false, false);

    /** Capabilities whose change makes a network's state count as changed. */
    public static final int[] watchedCapabilities = {
            NetworkCapabilities.NET_CAPABILITY_INTERNET,
            NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
            NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
            NetworkCapabilities.NET_CAPABILITY_VALIDATED,
    };

    /** Delay that gathers bursts of network events into one scan. */
    private static final long SCAN_DELAY_MS = 200L;

    /** Runs the scans and the hotspot wait; also used for retries. */
    public final MessageDispatcher handler;
    public final MessageDispatcher retryHandler;

    /** Whether monitoring runs; scans arriving after it stopped are dropped. */
    public boolean active;

    /** Per-network state kept up to date by the network callback. */
    public final HashMap<Network, LinkProperties> linkProperties = new HashMap<>();
    public final HashMap<Network, NetworkCapabilities> capabilities = new HashMap<>();
    /** Blocked status by network; null until the system reported one. */
    public final HashMap<Network, Boolean> blocked = new HashMap<>();
    /** Networks about to be lost, with the uptime at which they go. */
    public final HashMap<Network, Long> losingDeadlines = new HashMap<>();

    public ConnectivityManager connectivityManager;
    /** Uptime when a scan was requested, 0 when none is pending. */
    public long lastUpdateTime;

    /** Last published state. */
    public InterfaceAddressSet currentInterfaceSet = EMPTY_STATE;

    /** Tethered interfaces from the last tethering broadcast. */
    public ArrayList<String> tetheredInterfaces;
    /** Hotspot state from the last hotspot broadcast. */
    public boolean apEnabled;
    public String apInterface;

    /** Hotspot wait: the interface to wait for, or null to pick one of the candidates. */
    public boolean waitingForInterface;
    public String interfaceName;
    public List<String> candidates;

    /** Posted on the UI thread when the published state changed: tells the listeners. */
    public final Runnable deviceChangedRunnable = new Runnable() {
        @Override
        public void run() {
            ((ResultCallback3) ServiceLocator.get(ResultCallback3.class)).onResult(currentInterfaceSet);
        }
    };

    /** Posted on the UI thread when IPv6 or mobile availability flipped. */
    public final Runnable addressesChangedRunnable = new Runnable() {
        @Override
        public void run() {
            final InterfaceAddressSet state = currentInterfaceSet;
            log.info("addresses changed: ipv6Enabled=" + state.ipv6Enabled
                    + " mobileEnabled=" + state.mobileEnabled);
        }
    };

    private NetworkChangeCallback networkCallback;
    private SystemEventReceiver receiver;

    /**
     * Follows the monitoring state through a StateWatcher, which starts and stops the watching;
     * starts at once when monitoring already runs.
     */
    public TaskExecutor(final Looper looper) {
        this.handler = new MessageDispatcher(this, looper, (byte) 2);
        this.retryHandler = handler;
        final StateWatcher watcher = new StateWatcher(this, (byte) 4);
        handler.post(new ConnectionTask((byte) 0, this, watcher.m_active));
    }

    /** Starts (true) or stops (false) watching; called when monitoring starts or stops. */
    public void onResult(final boolean start) {
        if (start == active) {
            return;
        }
        final Context context = BmApp.app;
        if (connectivityManager == null) {
            connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (start) {
            active = true;
            networkCallback = new NetworkChangeCallback(this);
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(),
                    networkCallback, handler);
            receiver = new SystemEventReceiver(this);
            final IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.TETHER_STATE_CHANGED");
            filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
            filter.addAction("android.intent.action.AIRPLANE_MODE");
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                // All of these are system broadcasts, which reach a not-exported receiver.
                context.registerReceiver(receiver, filter, null, handler, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter, null, handler);
            }
            refreshState();
        } else {
            active = false;
            connectivityManager.unregisterNetworkCallback(networkCallback);
            context.unregisterReceiver(receiver);
            networkCallback = null;
            receiver = null;
            handler.removeMessages(1);
            handler.removeMessages(2);
            waitingForInterface = false;
            linkProperties.clear();
            capabilities.clear();
            blocked.clear();
            losingDeadlines.clear();
            lastUpdateTime = 0;
        }
    }

    /** Asks for a scan; events close together give one scan. */
    public void notifyChanged() {
        if (!active || lastUpdateTime != 0) {
            return;
        }
        lastUpdateTime = SystemClock.uptimeMillis();
        handler.sendEmptyMessageDelayed(1, SCAN_DELAY_MS);
    }

    public void refreshState() {
        notifyChanged();
    }

    /** The hotspot interface came up: stop waiting and scan. */
    public void onInterfaceUp() {
        waitingForInterface = false;
        refreshState();
    }

    /**
     * Kind of an interface: from the network's transports when known, else from the interface
     * name (the tethered and hotspot interfaces first, then the name prefixes of each kind).
     */
    public ConnectivityType classifyInterface(final String name, final NetworkCapabilities nc) {
        if (nc != null) {
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return ConnectivityType.VPN;
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return ConnectivityType.WIFI;
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return ConnectivityType.MOBILE;
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return ConnectivityType.ETHERNET;
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) return ConnectivityType.BLUETOOTH_PAN;
        }
        if (name.equals(apInterface)) {
            return ConnectivityType.WIFI_AP;
        }
        if (tetheredInterfaces != null && tetheredInterfaces.contains(name)) {
            return ConnectivityType.TETHER;
        }
        for (ConnectivityType type : ConnectivityType.values()) {
            if (type.interfacePrefixes != null) {
                for (String prefix : type.interfacePrefixes) {
                    if (name.startsWith(prefix)) {
                        return type;
                    }
                }
            }
        }
        return ConnectivityType.UNKNOWN;
    }

    /**
     * Whether an IPv6 address keeps its interface id (EUI-64, "ff:fe" in the middle of the id)
     * rather than being a temporary privacy address.
     */
    public static boolean isStableAddress(final byte[] address) {
        return address.length == 16 && (address[11] & 0xff) == 0xff && (address[12] & 0xff) == 0xfe;
    }

    /** IPv4 netmask of a prefix length, e.g. 24 gives 255.255.255.0. */
    public static Inet4Address prefixLengthToMask(final short prefixLength) {
        final int mask = prefixLength <= 0 ? 0 : -1 << (32 - Math.min(prefixLength, 32));
        final byte[] bytes = {
                (byte) (mask >>> 24), (byte) (mask >>> 16), (byte) (mask >>> 8), (byte) mask};
        try {
            return (Inet4Address) InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            // four bytes are always a valid IPv4 address
            throw new IllegalStateException(e);
        }
    }
}
