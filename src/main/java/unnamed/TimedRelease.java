package unnamed;

/**
 * A release that is due some time after startTime, unless cancelled first. While pending, the
 * owner keeps releaseTask posted.
 */
public final class TimedRelease {
    public final Runnable releaseTask;
    /** When the current hold started (uptime ms). */
    public long startTime;
    public boolean pending;

    public TimedRelease(Runnable releaseTask) {
        this.releaseTask = releaseTask;
    }

    public final boolean isPending() {
        return pending;
    }
}
