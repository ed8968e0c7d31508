package unnamed;

/**
 * Type of a management (registration) message.
 */
public enum RegistrationType implements CodedEnum {
    REGISTRATION_REQUEST(0),
    REGISTRATION_DONE(1),
    REGISTRATION_FAILED(2),
    INCOMPATIBLE_VERSION(3);

    public final int number;

    RegistrationType(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for an unknown number.
     */
    public static RegistrationType forNumber(int number) {
        switch (number) {
            case 0:
                return REGISTRATION_REQUEST;
            case 1:
                return REGISTRATION_DONE;
            case 2:
                return REGISTRATION_FAILED;
            case 3:
                return INCOMPATIBLE_VERSION;
            default:
                return null;
        }
    }
}
