package unnamed;

/**
 * Flag word the schema registry reads while it loads. No flag is set.
 */
public abstract class ProtoFlags {

    public static final int VALUE = Flags2.VALUE;
}
