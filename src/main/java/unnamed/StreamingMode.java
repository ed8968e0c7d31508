package unnamed;

/**
 * Whom the child streams to: nobody, the selected parent, or every parent. code is the number
 * sent on the wire; SELECTED is the only mode that carries a target.
 */
public enum StreamingMode implements CodedEnum {
    NONE(0),
    SELECTED(1),
    ALL(2);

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
