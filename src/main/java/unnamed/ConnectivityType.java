package unnamed;

/**
 * Kind of a network interface. The order matches the wire enum ConnectionType, which is
 * converted by ordinal.
 */
public enum ConnectivityType {
    UNKNOWN(StringResourceIds.unknown_network, null),
    MOBILE(StringResourceIds.mobiledata, new String[] {"rmnet", "ccmni", "pdp", "v4-rmnet"}),
    WIFI(StringResourceIds.wifi, new String[] {"wlan"}),
    WIFI_AP(StringResourceIds.wifiap, new String[] {"ap", "swlan", "softap"}),
    WIFI_DIRECT(StringResourceIds.wifidirect, new String[] {"p2p"}),
    BLUETOOTH_PAN(StringResourceIds.bluetooth_pan, new String[] {"bt-pan", "bnep"}),
    VPN(StringResourceIds.vpn, new String[] {"tun", "ppp", "ipsec"}),
    TETHER(StringResourceIds.tether, new String[] {"rndis", "usb", "ncm"}),
    ETHERNET(StringResourceIds.ethernet, new String[] {"eth"});

    /** String resource naming this kind for the user. */
    public final int labelResId;
    /** Name prefixes of interfaces of this kind, or null when the name does not tell. */
    public final String[] interfacePrefixes;

    ConnectivityType(final int labelResId, final String[] interfacePrefixes) {
        this.labelResId = labelResId;
        this.interfacePrefixes = interfacePrefixes;
    }
}
