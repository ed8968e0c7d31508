package unnamed;

/**
 * Type of a message on the session server's control channel.
 */
public enum MessageType2 implements CodedEnum {
    PING(0),
    SESSION_INFO(1),
    CONNECT(2),
    CONNECT_FAILED(3);

    public final int number;

    MessageType2(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for an unknown number.
     */
    public static MessageType2 forNumber(int number) {
        switch (number) {
            case 0:
                return PING;
            case 1:
                return SESSION_INFO;
            case 2:
                return CONNECT;
            case 3:
                return CONNECT_FAILED;
            default:
                return null;
        }
    }
}
