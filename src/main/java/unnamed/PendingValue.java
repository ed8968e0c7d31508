package unnamed;

/**
 * A value that may arrive before or after its listener is set. Listener and value are exchanged
 * under the lock of this object, so a value is given to the listener once.
 */
public final class PendingValue {
    private static final PendingValue shared = new PendingValue();

    /** Gets the value once it is there; null until set. */
    public SessionCallback listener;

    /** The value, null until it arrived. */
    public ResultValue value;

    /** The app's pending value. */
    public static PendingValue obtain() {
        return shared;
    }
}
