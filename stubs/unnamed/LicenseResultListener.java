package unnamed;

/**
 * Stand-in for Play Licensing: the listener the licensing service answers a check through
 * (ResultListener), holding the check it answers for.
 */
public final class LicenseResultListener {
    public final PendingCheck pendingCheck;

    public LicenseResultListener(PendingCheck pendingCheck) {
        this.pendingCheck = pendingCheck;
    }
}
