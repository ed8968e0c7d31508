package unnamed;

/**
 * Why the server refused a server peer's CONNECT.
 */
public enum ConnectRejectReason implements CodedEnum {
    ANOTHER_SERVER_PEER_ALREADY_CONNECTED(0);

    public final int number;

    ConnectRejectReason(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    public static ConnectRejectReason forNumber(int number) {
        if (number == 0) {
            return ANOTHER_SERVER_PEER_ALREADY_CONNECTED;
        }
        return null;
    }
}
