package unnamed;

/**
 * The wall clock (ms since the epoch), in one place so that expiry checks share it.
 */
public final class TimeSource {
    public static final TimeSource INSTANCE = new TimeSource();

    public long now() {
        return System.currentTimeMillis();
    }
}
