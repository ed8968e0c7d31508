/*
 * A Handler that serves one of several message sets, chosen by the kind byte fixed at
 * construction. Kind 1 drives an AudioRecordingMonitor: delayed stop, restart, replacing its
 * capture thread, and state refresh. Kind 0 relays dialog button clicks and dismissals. Kind 2
 * rebuilds a TaskExecutor's snapshot of network interfaces, or polls with growing delays for an
 * access-point interface. Every other kind handles message 102 only. There, target holds the
 * current UiThread value, and updateUiState tells AppStateStore, SessionListener and
 * BooleanCallback about each change.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class MessageDispatcher extends Handler {
    /**
     * Chooses the branch in handleMessage: 1 for the audio monitor, 0 for dialogs, 2 for the
     * network task, any other value for UI-state tracking.
     */
    public final byte kind;
    /**
     * The object the chosen kind works on: the monitor, a weak dialog reference or the task. In
     * UI-state mode it is the current UiThread value instead.
     */
    public Object target;

    /**
     * UI-state mode (kind 3). Target stays null until the first updateUiState call.
     */
    public MessageDispatcher(Looper looper) {
        super(looper);
        kind = 3;
    }

    /**
     * Dialog mode (kind 0) on the calling thread's looper. Target starts null.
     */
    public MessageDispatcher() {
        super();
        kind = 0;
    }

    public MessageDispatcher(Object target, Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Also returns true while target is still null, before the first updateUiState call.
     */
    public boolean isUiActive() {
        return target != UiThread.OFF;
    }

    /**
     * Maps null to OFF, a main screen to MAIN_UI and any other screen to OTHER_UI, and acts only
     * when that differs from the stored value. Example: going from OTHER_UI to MAIN_UI notifies
     * the store and calls setMainUiVisible(true), but never calls setActive, since neither side is
     * OFF. The first call, with target null, always counts as a change.
     */
    public void updateUiState(final ScreenId screenId) {
        UiThread screenState = screenId == null ? UiThread.OFF : screenId.isMainScreen() ? UiThread.MAIN_UI : UiThread.OTHER_UI;
        if (screenState != target) {
            final UiThread prev = (UiThread) target;
            target = screenState;
            AppStateStore appStateStore = (AppStateStore) ServiceLocator.get(AppStateStore.class);
            appStateStore.onStateChanged(screenState);
            // The session listener hears only about entering or leaving the main UI, not about
            // moves between other screens.
            if (screenState == UiThread.MAIN_UI || prev == UiThread.MAIN_UI) {
                SessionListener sl = (SessionListener) ServiceLocator.get(SessionListener.class);
                sl.setMainUiVisible(screenState == UiThread.MAIN_UI);
            }
            // setActive is called only when crossing the OFF boundary. OTHER_UI to MAIN_UI changes
            // nothing here.
            if (screenState == UiThread.OFF || prev == UiThread.OFF) {
                BooleanCallback uma = (BooleanCallback) ServiceLocator.get(BooleanCallback.class);
                boolean active = screenState != UiThread.OFF;
                uma.setActive(active);
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (kind) {
            case 1:
                // Audio-monitor mode. Each message code below is one operation on the monitor.
                AudioRecordingMonitor arm = (AudioRecordingMonitor) target;
                switch (msg.what) {
                    case 1:
                        // The delayed stop after the last listener left.
                        arm.stop();
                        break;
                    case 2:
                        // Restarts only when the threads are present and, checked under the
                        // monitor's lock, while it is running.
                        if (arm.rdpThread != null) {
                            synchronized (arm) {
                                if (arm.running) {
                                    arm.releaseThreads();
                                    arm.start2();
                                }
                            }
                        }
                        break;
                    // Replaces the capture thread, but only while the monitor is running. The
                    // whole swap holds the monitor's lock, so no other holder of that lock sees
                    // the half-torn-down state.
                    case 3:
                        synchronized (arm) {
                            if (arm.running) {
                                AudioCaptureThread rdpThread = arm.rdpThread;
                                // A thread that is still running is flagged to stop and
                                // interrupted so it leaves any blocking wait.
                                if (rdpThread.running) {
                                    rdpThread.running = false;
                                    rdpThread.tryInterrupt();
                                }
                                AudioCaptureThread oldThread = arm.rdpThread;
                                // The flag is cleared once more, whether or not the thread was
                                // running, before the join.
                                oldThread.running = false;
                                // The old thread is joined before its state and the shared
                                // buffer are cleared and the new source is opened.
                                ThreadUtils.joinThread(oldThread, 5000L, true, 200L, true);
                                oldThread.isAlive();
                                // Drops every reference to the old thread's state and resets the
                                // failure count, so the new thread starts from zero.
                                arm.rdpThread = null;
                                arm.rdpState = null;
                                arm.silenced = null;
                                arm.sourceFailures = 0;
                                // The buffers the old thread still held go back to the pool
                                // before the new thread starts, so it begins with empty state.
                                arm.buffer.reset();
                                // The source is opened before the new thread that reads from it is
                                // created and started.
                                arm.source.open();
                                (arm.rdpThread = new AudioCaptureThread(arm.source, arm.buffer.getBuffer("RDP"), arm.rdpCallback, this)).start();
                            }
                        }
                        break;
                    case 4:
                        arm.refreshState();
                        break;
                    // Any other code in this mode is treated as a programming error.
                    default:
                        Validate.illegalState("Unhandled message type: " + msg.what);
                }
                break;
            // Dialog mode. The button constants are negative (-1, -2, -3), so they never clash
            // with the dismiss code 1.
            case 0:
                switch (msg.what) {
                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                        // msg.obj carries the listener. The dialog comes from the weak reference
                        // and is passed as null if it has already been collected.
                        DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) msg.obj;
                        WeakReference<DialogInterface> reference = (WeakReference<DialogInterface>) this.target;
                        DialogInterface dialog = reference.get();
                        listener.onClick(dialog, msg.what);
                        break;
                    // For dismissal, msg.obj carries the dialog itself. Codes not listed are
                    // silently ignored.
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                        break;
                }
                break;
            // Network-task mode. Every message is dropped while the task is not active.
            case 2:
                TaskExecutor task = (TaskExecutor) target;
                if (task.active) {
                    switch (msg.what) {
                        // Rebuilds the interface snapshot from the cached link-properties and
                        // capabilities maps and publishes it if it changed.
                        case 1:
                            final HashMap<Network, LinkProperties> linkProperties = task.linkProperties;
                            final HashMap<Network, NetworkCapabilities> networkCapabilities = task.capabilities;
                            task.lastUpdateTime = 0;
                            ConnectivityManager connectivityManager = task.connectivityManager;
                            // The ConnectivityManager is fetched once and cached on the task.
                            if (connectivityManager == null)
                                task.connectivityManager = connectivityManager = (ConnectivityManager) BmApp.app.getSystemService(Context.CONNECTIVITY_SERVICE);
                            // With no manager, the active network is null. The map lookup then
                            // finds whatever is stored under a null key, normally nothing, so the
                            // active network counts as neither mobile nor roaming.
                            Network activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetwork() : null;
                            NetworkCapabilities activeNetworkCapabilities = networkCapabilities.get(activeNetwork);
                            boolean activeIsMobile = activeNetworkCapabilities != null && activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                            // A network counts as roaming when it lacks the NOT_ROAMING
                            // capability.
                            boolean activeIsRoaming = activeNetworkCapabilities != null && !activeNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
                            Network anyWifi = null;
                            // Picks the first Wi-Fi network that is not also a VPN, in HashMap
                            // iteration order, which is unspecified when there are several.
                            for (Map.Entry<Network, NetworkCapabilities> entry : networkCapabilities.entrySet()) {
                                NetworkCapabilities capabilities = entry.getValue();
                                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                    anyWifi = entry.getKey();
                                    break;
                                }
                            }
                            // Stays null when there is no such network, its link properties are
                            // missing, or it has no IPv4 address.
                            NetworkInterfaceInfo wifi = null;
                            if (anyWifi != null) {
                                LinkProperties wprops = linkProperties.get(anyWifi);
                                if (wprops != null) {
                                    Inet4Address v4 = null;
                                    Inet4Address m4 = null;
                                    Inet4Address a4 = null;
                                    for (LinkAddress laddr : wprops.getLinkAddresses()) {
                                        InetAddress addr = laddr.getAddress();
                                        // The first routable IPv4 address wins and ends the loop.
                                        // A link-local address is taken only while nothing is
                                        // chosen yet, and a later routable one replaces it.
                                        if (addr instanceof Inet4Address && (!addr.isLinkLocalAddress() || v4 == null)) {
                                            v4 = (Inet4Address) addr;
                                            m4 = TaskExecutor.prefixLengthToMask((short) laddr.getPrefixLength());
                                            a4 = null;
                                            try {
                                                byte[] addrBytes = v4.getAddress();
                                                byte[] maskBytes = m4.getAddress();
                                                byte[] aAB = new byte[4];
                                                for (int i = 0; i < 4; i++)
                                                    aAB[i] = (byte) (addrBytes[i] | (~maskBytes[i]));
                                                // Four bytes always produce an Inet4Address. The
                                                // exception fires only for an illegal length and
                                                // leaves a4 null.
                                                a4 = (Inet4Address) InetAddress.getByAddress(aAB);
                                            } catch (UnknownHostException ignored) {
                                            }
                                            // a link-local address is kept only until a routable one turns up
                                            if (!addr.isLinkLocalAddress()) break;
                                        }
                                    }
                                    Inet4Address g4 = null;
                                    Inet6Address g6 = null;
                                    // For IPv4, a default route's gateway wins, and a later
                                    // default one overrides an earlier one. Without any default
                                    // route, the first non-default gateway is kept. For IPv6, only
                                    // the first default route's gateway is taken.
                                    for (RouteInfo route : wprops.getRoutes()) {
                                        InetAddress gateway = route.getGateway();
                                        if (gateway instanceof Inet4Address) {
                                            if (route.isDefaultRoute()) {
                                                g4 = (Inet4Address) gateway;
                                            } else {
                                                if (g4 == null)
                                                    g4 = (Inet4Address) gateway;
                                            }
                                        } else {
                                            if (gateway instanceof Inet6Address && g6 == null) {
                                                if (route.isDefaultRoute())
                                                    g6 = (Inet6Address) gateway;
                                            }
                                        }
                                    }
                                    // The Wi-Fi entry has no NetworkInterface object and no IPv6
                                    // list, and is never roaming or flagged. Its main use is to be
                                    // matched by IPv4 address during the interface scan below.
                                    if (v4 != null)
                                        wifi = new NetworkInterfaceInfo(null, wprops.getInterfaceName(), ConnectivityType.WIFI, v4, a4, g4, m4, null, g6, false, false);
                                }
                            }
                            // Collects one entry per usable interface. Any exception in the scan
                            // is reported, and the entries gathered so far are still published.
                            LinkedList<NetworkInterfaceInfo> diList = new LinkedList<>();
                            try {
                                Enumeration<NetworkInterface> es = NetworkInterface.getNetworkInterfaces();
                                while (es != null && es.hasMoreElements()) {
                                    NetworkInterface ni = es.nextElement();
                                    if (ni != null) {
                                        try {
                                            // Interfaces that are down, loopback or virtual are
                                            // skipped. Failing to check those states is logged,
                                            // and only that interface is skipped.
                                            if (ni.isUp() && !ni.isLoopback() && !ni.isVirtual()) {
                                                String interfaceName = ni.getName();
                                                Inet4Address ipv4 = null;
                                                Inet4Address ipv4Mask = null;
                                                Inet4Address ipv4Broadcast = null;
                                                LinkedList<Inet6Address> ipv6List = new LinkedList<>();
                                                // Without a break, the last IPv4 address listed,
                                                // with its broadcast and mask, is kept. IPv6
                                                // addresses whose text form contains a "%dummy"
                                                // scope are dropped.
                                                for (InterfaceAddress ifAddrs : ni.getInterfaceAddresses()) {
                                                    InetAddress addr = ifAddrs.getAddress();
                                                    if (!addr.isLoopbackAddress()) {
                                                        if (addr instanceof Inet4Address) {
                                                            ipv4 = (Inet4Address) addr;
                                                            ipv4Broadcast = (Inet4Address) ifAddrs.getBroadcast();
                                                            ipv4Mask = TaskExecutor.prefixLengthToMask(ifAddrs.getNetworkPrefixLength());
                                                        } else {
                                                            if (addr instanceof Inet6Address) {
                                                                String hostAddress = addr.getHostAddress();
                                                                if (hostAddress != null && !hostAddress.contains("%dummy"))
                                                                    ipv6List.addLast((Inet6Address) addr);
                                                            }
                                                        }
                                                    }
                                                }
                                                // Interfaces left with no usable address produce no
                                                // entry.
                                                if (ipv4 != null || !ipv6List.isEmpty()) {
                                                    Network netId = null;
                                                    // Finds the Network whose link properties name this
                                                    // interface. netId stays null when none matches.
                                                    for (Map.Entry<Network, LinkProperties> entry : linkProperties.entrySet()) {
                                                        if (interfaceName.equals(entry.getValue().getInterfaceName())) {
                                                            netId = entry.getKey();
                                                            break;
                                                        }
                                                    }
                                                    // A network missing from the blocked map, or mapped
                                                    // to false, is included.
                                                    Boolean excluded = task.blocked.get(netId);
                                                    if (excluded == null || !excluded) {
                                                        NetworkCapabilities nc = networkCapabilities.get(netId);
                                                        ConnectivityType si;
                                                        Inet4Address ipv4Gateway = null;
                                                        Inet6Address ipv6Gateway = null;
                                                        // An interface holding the Wi-Fi IPv4 address takes
                                                        // the Wi-Fi type and the Wi-Fi entry's ipv4Gateway
                                                        // and ipv6 values. wifi.ipv4 is never null here,
                                                        // because the Wi-Fi entry is built only when v4 is
                                                        // set.
                                                        if (wifi != null && wifi.ipv4.equals(ipv4)) {
                                                            si = ConnectivityType.WIFI;
                                                            ipv4Gateway = wifi.ipv4Gateway;
                                                            ipv6Gateway = wifi.ipv6;
                                                        } else {
                                                            si = task.classifyInterface(interfaceName, nc);
                                                            // Mobile interfaces are skipped when they have no
                                                            // matching Network, or when their capabilities show
                                                            // them suspended or without internet. Here continue
                                                            // moves on to the next interface.
                                                            if (si == ConnectivityType.MOBILE && (netId == null || nc != null && !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED) || nc != null && !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)))
                                                                continue;
                                                            // Wi-Fi Aware interfaces are never listed.
                                                            if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE))
                                                                continue;
                                                        }
                                                        boolean isRoaming;
                                                        // With no capabilities, unknown and mobile
                                                        // interfaces take the active network's roaming
                                                        // state, and every other type counts as not roaming.
                                                        if (nc != null)
                                                            isRoaming = !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
                                                        else if (si == ConnectivityType.UNKNOWN || si == ConnectivityType.MOBILE)
                                                            isRoaming = activeIsRoaming;
                                                        else
                                                            isRoaming = false;
                                                        // Flagged when the network has an entry in
                                                        // losingDeadlines. A null netId is looked up as a
                                                        // null key.
                                                        boolean isFlagged = task.losingDeadlines.containsKey(netId);
                                                        boolean hasGlobalIp = false;
                                                        Inet6Address lastStable = null;
                                                        // Considers only global IPv6 addresses: it skips
                                                        // site-local, link-local and fc00::/7 unique-local
                                                        // ones, where the first byte masked with 0xFE equals
                                                        // 0xFC. The last stable address is remembered, and
                                                        // any other global address sets hasGlobalIp.
                                                        for (Inet6Address v6 : ipv6List) {
                                                            if (!v6.isSiteLocalAddress() && !v6.isLinkLocalAddress()
                                                                    && (v6.getAddress()[0] & 0xFE) != 0xFC) {
                                                                if (TaskExecutor.isStableAddress(v6.getAddress()))
                                                                    lastStable = v6;
                                                                else
                                                                    hasGlobalIp = true;
                                                            }
                                                        }
                                                        // The stable address is dropped only when another
                                                        // global address exists. Example: one stable and one
                                                        // temporary address leaves only the temporary one,
                                                        // while a stable address alone is kept.
                                                        if (lastStable != null && hasGlobalIp)
                                                            ipv6List.remove(lastStable);
                                                        // Orders each interface's IPv6 addresses with sorter
                                                        // mode 0. The full interface list is ordered with
                                                        // mode 1 afterwards.
                                                        ipv6List.sort(new InterfaceSorter((byte) 0));
                                                        diList.add(new NetworkInterfaceInfo(ni, interfaceName, si, ipv4, ipv4Broadcast, ipv4Gateway, ipv4Mask, ipv6List, ipv6Gateway, isRoaming, isFlagged));
                                                    }
                                                }
                                            }
                                        } catch (SocketException ex) {
                                            TaskExecutor.log.warn("Could not determine if network interface " + ni + " is up/loopback");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ErrorReporter.report(e, null);
                            }
                            diList.sort(new InterfaceSorter((byte) 1));
                            // Set only when the active network is both cellular and roaming.
                            boolean mobile = activeIsMobile && activeIsRoaming;
                            // Airplane mode is read from global settings, treating a missing value
                            // as off.
                            boolean airplaneMode = Settings.Global.getInt(BmApp.app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
                            InterfaceAddressSet state = new InterfaceAddressSet(diList, airplaneMode, activeIsMobile, mobile);
                            InterfaceAddressSet prev = task.currentInterfaceSet;
                            // The first run is detected by identity with the empty sentinel, so
                            // the first snapshot is always published, even when it equals the
                            // sentinel.
                            boolean firstTime = prev == TaskExecutor.EMPTY_STATE;
                            // Both runnables are posted to the UI handler, not run on this thread.
                            if (!state.equals(prev) || firstTime) {
                                // The second runnable also fires only when the ipv6Enabled or
                                // mobileEnabled flag changed, or on the first run.
                                boolean anyChanged = state.ipv6Enabled != prev.ipv6Enabled || state.mobileEnabled != prev.mobileEnabled || firstTime;
                                task.currentInterfaceSet = state;
                                BmApp.uiHandler.post(task.deviceChangedRunnable);
                                if (anyChanged)
                                    BmApp.uiHandler.post(task.addressesChangedRunnable);
                            }
                            break;

                        // Polls for the access-point interface while the task is waiting for it.
                        case 2:
                            if (task.waitingForInterface) {
                                // Without a known name, takes the first candidate that starts with
                                // any WIFI_AP prefix. Candidate order decides which one wins.
                                if (task.interfaceName == null) {
                                    List<String> candidates = task.candidates;
                                    if (candidates != null && !candidates.isEmpty())
                                        search:
                                        for (String s : task.candidates) {
                                            for (String potentialName : ConnectivityType.WIFI_AP.interfacePrefixes) {
                                                if (s.startsWith(potentialName)) {
                                                    task.interfaceName = s;
                                                    break search;
                                                }
                                            }
                                        }
                                }
                                boolean haveIface = false;
                                // A missing interface, or a SocketException, counts as not up.
                                if (task.interfaceName != null) {
                                    try {
                                        NetworkInterface iface = NetworkInterface.getByName(task.interfaceName);
                                        if (iface != null)
                                            haveIface = iface.isUp();
                                    } catch (SocketException ignored) {
                                    }
                                }
                                if (haveIface)
                                    task.onInterfaceUp();
                                else {
                                    // arg1 counts attempts, and the delay grows linearly at 500 ms
                                    // per attempt. Example: an initial arg1 of 0 retries at once
                                    // with 1, then after 500 ms with 2, then after 1000 ms.
                                    // Retries go to retryHandler and continue while
                                    // waitingForInterface stays true and the task stays active.
                                    int count = msg.arg1;
                                    Message aps = task.retryHandler.obtainMessage(2, count + 1, 0);
                                    task.retryHandler.sendMessageDelayed(aps, 500L * count);
                                }
                            }
                            break;

                        // Any other code in this mode is treated as a programming error.
                        default:
                            Validate.illegalState("Unhandled message type: " + msg.what);
                    }
                }
                break;
            // UI-state mode. Message 102 marks the UI off, and every other message goes to
            // Handler's default handling.
            default:
                if (msg.what == 102) {
                    updateUiState(null);
                } else
                    super.handleMessage(msg);
                break;
        }
    }
}
