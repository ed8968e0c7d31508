package unnamed;

/**
 * Flag word the runtime reads while its classes load. No flag is set.
 */
public abstract class Flags2 {

    public static final int value = 0;
    public static final int VALUE = value;
    public static final int defaultValue = value;
}
