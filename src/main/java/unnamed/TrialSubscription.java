package unnamed;

import java.util.Calendar;

/**
 * The free monitoring allowance of a user with a uid: free time, extra time earned by rewards,
 * counted from the install date (payload) with the date of the last renewal.
 */
public final class TrialSubscription extends AbstractCodedOutput {
    public final Calendar renewalDate;
    public long freeMsRemaining;
    public long extraMsRemaining;

    public TrialSubscription(Calendar startDate, Calendar renewalDate, long freeMs, long extraMs) {
        super(startDate, (byte) 5);
        this.renewalDate = renewalDate;
        this.freeMsRemaining = freeMs;
        this.extraMsRemaining = extraMs;
    }

    /** Whether any free or extra time is left. */
    @Override
    public boolean isActive() {
        return freeMsRemaining + extraMsRemaining > 0;
    }

    /** Stored as the "has allowance" flag: the same as isActive. */
    @Override
    public boolean isCancellable() {
        return isActive();
    }

    /** Used up: neither free nor extra time is left, so the store is brought up to date. */
    @Override
    public boolean isDone() {
        return freeMsRemaining <= 0 && extraMsRemaining <= 0;
    }

    @Override
    public int getRemainingSeconds() {
        long ms = Math.max(0L, freeMsRemaining) + Math.max(0L, extraMsRemaining);
        return (int) Math.min(Integer.MAX_VALUE, ms / 1000L);
    }

    @Override
    public String toString() {
        return "TrialSubscription[free=" + freeMsRemaining + ", extra=" + extraMsRemaining + "]";
    }
}
