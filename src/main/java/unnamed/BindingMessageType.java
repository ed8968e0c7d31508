package unnamed;

/**
 * Type of a pairing (binding) message.
 */
public enum BindingMessageType implements CodedEnum {
    BINDING_HELLO(1),
    JOIN_GROUP_REQUEST(2),
    JOIN_GROUP_RESPONSE(3);

    public final int number;

    BindingMessageType(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for an unknown number.
     */
    public static BindingMessageType forNumber(int number) {
        switch (number) {
            case 1:
                return BINDING_HELLO;
            case 2:
                return JOIN_GROUP_REQUEST;
            case 3:
                return JOIN_GROUP_RESPONSE;
            default:
                return null;
        }
    }
}
