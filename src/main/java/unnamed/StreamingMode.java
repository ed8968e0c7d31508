package unnamed;

/**
 * Whom the child streams to: nobody, the selected parent, or every parent. code is the number
 * sent on the wire and the limit a parent link sets. The parent switches on the ordinal: ALL
 * (ordinal 1) streams to the parent it names as its source, or to every parent without one, so
 * the order of the constants must stay.
 */
public enum StreamingMode implements CodedEnum {
    NONE(0),
    ALL(2),
    SELECTED(1);

    public final int code;

    StreamingMode(int code) {
        this.code = code;
    }

    /** The mode with this wire number, or null for an unknown one. */
    public static StreamingMode fromCode(int code) {
        for (StreamingMode m : values()) {
            if (m.code == code) {
                return m;
            }
        }
        return null;
    }
}
