package protocol;

import com.google.protobuf.Internal;

/**
 * Kind of network a device is connected through (DeviceInfo.connectionType).
 * number is the value on the wire.
 */
public enum ConnectionType implements Internal.EnumLite {
    UNKNOWN(0),
    MOBILE(1),
    WIFI(2),
    WIFI_AP(3),
    WIFI_DIRECT(4),
    BLUETOOTH_PAN(5),
    VPN(6),
    TETHER(7),
    ETHERNET(8);

    /** Value on the wire. */
    public final int number;

    ConnectionType(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static ConnectionType forNumber(final int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return MOBILE;
            case 2:
                return WIFI;
            case 3:
                return WIFI_AP;
            case 4:
                return WIFI_DIRECT;
            case 5:
                return BLUETOOTH_PAN;
            case 6:
                return VPN;
            case 7:
                return TETHER;
            case 8:
                return ETHERNET;
            default:
                return null;
        }
    }
}
