package unnamed;

/**
 * What the app's UI shows, sent as a number in the device status (value): nothing (OFF), the main
 * monitoring screen (MAIN_UI) or another screen (OTHER_UI).
 */
public enum UiThread {
    OFF(0),
    MAIN_UI(1),
    OTHER_UI(2);

    /** Number on the wire. */
    public final int value;

    UiThread(final int value) {
        this.value = value;
    }

    /** The state with this wire number, or null for an unknown number. */
    public static UiThread forNumber(final int value) {
        switch (value) {
            case 0:
                return OFF;
            case 1:
                return MAIN_UI;
            case 2:
                return OTHER_UI;
            default:
                return null;
        }
    }
}
