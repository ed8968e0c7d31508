package unnamed;

/**
 * Stand-in for Play Licensing: one licence check in progress (LicenseValidator), with what runs
 * when it is refused. The stand-in checker refuses every check.
 */
public final class PendingCheck {
    public final Runnable onRefused;

    public PendingCheck(Runnable onRefused) {
        this.onRefused = onRefused;
    }
}
