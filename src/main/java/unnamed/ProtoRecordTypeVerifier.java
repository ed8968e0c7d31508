package unnamed;

/**
 * Verifier object that follows the type field in the objects of {@link ProtoRecord}'s
 * {@link MessageInfo}. The runtime keeps enum numbers as they come, so it only marks the place.
 */
public abstract class ProtoRecordTypeVerifier {

    public static final Object INSTANCE = new Object();
}
