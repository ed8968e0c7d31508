package unnamed;

/**
 * Verifier objects that follow an enum field in the objects of a message's {@link MessageInfo}.
 * The runtime keeps enum numbers as they come, so they only mark the place.
 */
public abstract class MessageFields {

    public static final Object TYPE_VERIFIER = new Object();
    public static final Object peerTypeVerifier = new Object();
}
