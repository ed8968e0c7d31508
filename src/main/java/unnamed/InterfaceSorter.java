package unnamed;

import android.animation.Animator;

import java.net.Inet6Address;
import java.util.Comparator;
import java.util.Map;

/**
 * Comparator whose kind picks what it orders:
 * 0 = IPv6 addresses, best first: global, then site-local, then link-local; among equals,
 *     temporary before stable (EUI-64) addresses;
 * 1 = network interfaces, best first: not losing before losing, then by kind (Wi-Fi, Ethernet,
 *     hotspot, ..., mobile, unknown), then by name;
 * 3 = map entries by key;
 * 5 = snackbars, most important (highest priority rank) first;
 * 6 = animators by start delay, earliest first.
 */
public final class InterfaceSorter implements Comparator {
    // interface kinds in order of preference
    public static final ConnectivityType[] TYPE_ORDER = {
            ConnectivityType.WIFI, ConnectivityType.ETHERNET, ConnectivityType.WIFI_AP,
            ConnectivityType.WIFI_DIRECT, ConnectivityType.TETHER, ConnectivityType.BLUETOOTH_PAN,
            ConnectivityType.VPN, ConnectivityType.MOBILE, ConnectivityType.UNKNOWN};

    public final byte kind;

    public InterfaceSorter(byte kind) {
        this.kind = kind;
    }

    public static int scope(Inet6Address address) {
        if (address.isLinkLocalAddress()) return 2;
        if (address.isSiteLocalAddress()) return 1;
        return 0;
    }

    public static int typeRank(ConnectivityType type) {
        for (int i = 0; i < TYPE_ORDER.length; i++) {
            if (TYPE_ORDER[i] == type) return i;
        }
        return TYPE_ORDER.length;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                final Inet6Address x = (Inet6Address) a;
                final Inet6Address y = (Inet6Address) b;
                final int byScope = Integer.compare(scope(x), scope(y));
                if (byScope != 0) return byScope;
                return Boolean.compare(TaskExecutor.isStableAddress(x.getAddress()),
                        TaskExecutor.isStableAddress(y.getAddress()));
            }
            case 1: {
                final NetworkInterfaceInfo x = (NetworkInterfaceInfo) a;
                final NetworkInterfaceInfo y = (NetworkInterfaceInfo) b;
                final int byLosing = Boolean.compare(x.losing, y.losing);
                if (byLosing != 0) return byLosing;
                final int byType = Integer.compare(typeRank(x.type), typeRank(y.type));
                if (byType != 0) return byType;
                return x.name.compareTo(y.name);
            }
            case 3:
                return ((String) ((Map.Entry) a).getKey()).compareTo((String) ((Map.Entry) b).getKey());
            case 5:
                return Integer.compare(Priorities.rank(((SnackbarPresenter) b).priority),
                        Priorities.rank(((SnackbarPresenter) a).priority));
            default:
                return Long.compare(((Animator) a).getStartDelay(), ((Animator) b).getStartDelay());
        }
    }
}
