package unnamed;

/**
 * Failures of an object used in the wrong state, e.g. an engine used before init.
 */
public abstract class StateErrors {

    /** Always throws an IllegalStateException with the message. */
    public static void fail(final String msg) {
        throw new IllegalStateException(msg);
    }
}
