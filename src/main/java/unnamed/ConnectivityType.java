package unnamed;

/**
 * Kind of a network interface. The order matches the wire enum ConnectionType, which is
 * converted by ordinal.
 */
public enum ConnectivityType {
    UNKNOWN(null),
    MOBILE(new String[] {"rmnet", "ccmni", "pdp", "v4-rmnet"}),
    WIFI(new String[] {"wlan"}),
    WIFI_AP(new String[] {"ap", "swlan", "softap"}),
    WIFI_DIRECT(new String[] {"p2p"}),
    BLUETOOTH_PAN(new String[] {"bt-pan", "bnep"}),
    VPN(new String[] {"tun", "ppp", "ipsec"}),
    TETHER(new String[] {"rndis", "usb", "ncm"}),
    ETHERNET(new String[] {"eth"});

    /** Name prefixes of interfaces of this kind, or null when the name does not tell. */
    public final String[] interfacePrefixes;

    ConnectivityType(final String[] interfacePrefixes) {
        this.interfacePrefixes = interfacePrefixes;
    }
}
