package unnamed;

/**
 * Kind of the network a device is connected through, as sent in its device status. It mirrors
 * ConnectivityType constant by constant.
 */
public enum ConnectionType implements CodedEnum {
    UNKNOWN(0),
    MOBILE(1),
    WIFI(2),
    WIFI_AP(3),
    WIFI_DIRECT(4),
    BLUETOOTH_PAN(5),
    VPN(6),
    TETHER(7),
    ETHERNET(8);

    /** Number on the wire. */
    public final int value;

    ConnectionType(final int value) {
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * The constant with the given wire number, or null for an unknown number.
     */
    public static ConnectionType forNumber(final int value) {
        for (final ConnectionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    /** The interface kind to report for {@code type}; null (no active interface) gives UNKNOWN. */
    public static ConnectivityType toConnectivityType(final ConnectivityType type) {
        return type == null ? ConnectivityType.UNKNOWN : type;
    }
}
