package unnamed;

/**
 * The state of a future that was cancelled.
 */
public final class CancelledState {
    public final boolean wasInterrupted;

    public CancelledState(final boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
