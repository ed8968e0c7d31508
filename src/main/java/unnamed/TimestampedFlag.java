/*
 * Mutable holder pairing a boolean flag with a millisecond timestamp.
 */
package unnamed;

public final class TimestampedFlag {
    public boolean enabled;
    public long timestampMillis;
}
