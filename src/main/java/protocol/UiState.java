package protocol;

import com.google.protobuf.Internal;

/**
 * Which screen of a device is showing (DeviceInfo.uiState).
 * number is the value on the wire.
 */
public enum UiState implements Internal.EnumLite {
    OFF(0),
    MAIN_UI(1),
    OTHER_UI(2);

    /** Value on the wire. */
    public final int number;

    UiState(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static UiState forNumber(final int value) {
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
