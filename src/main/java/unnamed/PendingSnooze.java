package unnamed;

/**
 * Tracks a snooze the parent asked for: whether a request is pending, whether the child
 * acknowledged it or it expired, and since when (uptime ms) it is pending.
 */
public final class PendingSnooze {
    public boolean pending;
    public boolean acknowledged;
    public boolean expired;
    public long since;

    /** Ends the tracking: no request is pending any more. */
    public void stop() {
        pending = false;
        acknowledged = false;
        expired = false;
        since = 0L;
    }
}
