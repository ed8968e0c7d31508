package unnamed;

/**
 * Video stream quality, sent as a number in the device status (value). NONE marks a streaming
 * controller that streams nothing; it has no wire number.
 */
public enum StreamState {
    NO_STREAM(0),
    LOW_QUALITY(1),
    HIGH_QUALITY(2),
    NONE(-1);

    /** Number on the wire and in the stored preferences. */
    public final int value;

    StreamState(final int value) {
        this.value = value;
    }

    /** The quality with this wire number, or null for an unknown number. */
    public static StreamState forNumber(final int value) {
        switch (value) {
            case 0:
                return NO_STREAM;
            case 1:
                return LOW_QUALITY;
            case 2:
                return HIGH_QUALITY;
            default:
                return null;
        }
    }

    /** Same as {@link #forNumber(int)}, for values read back from the preferences. */
    public static StreamState fromValue(final int value) {
        return forNumber(value);
    }
}
