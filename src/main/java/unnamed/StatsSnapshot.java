package unnamed;

import android.os.SystemClock;

/**
 * The current monitoring statistics. Values are changed in place and then committed together;
 * commit records them with the time.
 */
public final class StatsSnapshot {
    public static final Logger2 log = new Logger2(StatsSnapshot.class);

    public final StatValue streaming = new StatValue();
    /** Uptime of the last commit, 0 before the first. */
    public long committedAt;

    public final synchronized void commit() {
        committedAt = SystemClock.uptimeMillis();
        log.debug("stats at " + committedAt + ": streaming=" + streaming);
    }
}
