package unnamed;

/**
 * Verifier object that follows an enum field in the objects of a message's {@link MessageInfo}.
 * The runtime keeps enum numbers as they come, so it only marks the place.
 */
public abstract class FieldVerifiers {

    public static final Object KIND = new Object();
}
