package unnamed;

/**
 * Mutable record of a value, a time in milliseconds and locked/visible flags. All fields start as
 * null, 0 or false.
 */
public final class PendingEntry {
    public Object value;
    public long timeMillis;
    public boolean locked;
    public boolean visible;
}
