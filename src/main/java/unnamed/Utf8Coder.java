package unnamed;

/**
 * The UTF-8 codec the encoders use for string fields.
 */
public abstract class Utf8Coder {

    /** The hand-written codec (variant 0). */
    public static final Utf8Codec processor = new Utf8Codec((byte) 0);
}
