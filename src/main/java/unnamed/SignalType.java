package unnamed;

/**
 * Error code of a request the balancer could not serve.
 */
public enum SignalType implements CodedEnum {
    OTHER(0),
    INCOMPATIBLE_VERSION(1);

    public final int number;

    SignalType(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for an unknown number.
     */
    public static SignalType forNumber(int number) {
        switch (number) {
            case 0:
                return OTHER;
            case 1:
                return INCOMPATIBLE_VERSION;
            default:
                return null;
        }
    }
}
