package unnamed;

/**
 * The clock the app measures elapsed time with: kind 0 reads the nanosecond clock, kind 1 the
 * millisecond clock where the nanosecond one is missing.
 */
public final class ClockImpl {
    public final byte kind;

    public ClockImpl(final byte kind) {
        this.kind = kind;
    }
}
