package protocol;

import com.google.protobuf.Internal;

/**
 * Type of a BalancerMsg; tells which of its sub-messages is set.
 * number is the value on the wire.
 */
public enum BalancerMsgType implements Internal.EnumLite {
    SESSION_BALANCER_REQUEST(0),
    ASSIGNED_SESSION_SERVER(1),
    DATA_BALANCER_REQUEST(2),
    ASSIGNED_DATA_SERVER(3),
    SESSION_SERVER_BOOT_REPORT(4),
    SESSION_SERVER_LOAD_REPORT(5),
    SESSION_SERVER_SYNC_REPORT(6),
    DATA_SERVER_BOOT_REPORT(7),
    DATA_SERVER_LOAD_REPORT(8),
    REQUEST_PROCESSED(9),
    REQUEST_FAILED(10),
    BALANCER_DATA_SERVER_HOSTNAME6_REQUEST(11),
    ASSIGNED_DATA_SERVER_HOSTNAME6(12),
    SIGNED_SERVER_REPORT(13),
    SIGNED_SERVER_BOOT_REPORT(14),
    SIGNED_SERVER_SERVICE_STOP_REPORT(15);

    /** Value on the wire. */
    public final int number;

    BalancerMsgType(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static BalancerMsgType forNumber(final int value) {
        switch (value) {
            case 0:
                return SESSION_BALANCER_REQUEST;
            case 1:
                return ASSIGNED_SESSION_SERVER;
            case 2:
                return DATA_BALANCER_REQUEST;
            case 3:
                return ASSIGNED_DATA_SERVER;
            case 4:
                return SESSION_SERVER_BOOT_REPORT;
            case 5:
                return SESSION_SERVER_LOAD_REPORT;
            case 6:
                return SESSION_SERVER_SYNC_REPORT;
            case 7:
                return DATA_SERVER_BOOT_REPORT;
            case 8:
                return DATA_SERVER_LOAD_REPORT;
            case 9:
                return REQUEST_PROCESSED;
            case 10:
                return REQUEST_FAILED;
            case 11:
                return BALANCER_DATA_SERVER_HOSTNAME6_REQUEST;
            case 12:
                return ASSIGNED_DATA_SERVER_HOSTNAME6;
            case 13:
                return SIGNED_SERVER_REPORT;
            case 14:
                return SIGNED_SERVER_BOOT_REPORT;
            case 15:
                return SIGNED_SERVER_SERVICE_STOP_REPORT;
            default:
                return null;
        }
    }
}
