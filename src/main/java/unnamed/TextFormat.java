package unnamed;

/**
 * Short texts for log and failure messages.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /** The prefix followed by the value, e.g. "FixMe: deg=45". */
    public static String message(int value, String prefix) {
        return prefix + value;
    }

    /** Name of a pooled reference state: 0 free, 1 pending, 2 in use. */
    public static String stateName(int state) {
        switch (state) {
            case 0:
                return "FREE";
            case 1:
                return "PENDING";
            case 2:
                return "IN_USE";
            default:
                return "UNKNOWN(" + state + ")";
        }
    }
}
