package unnamed;

/**
 * Refreshes the remaining monitoring time text whenever the monitoring state changes. Registered
 * while the footer is resumed, paused with it.
 */
public final class RefreshListener implements StateListener {
    public final RemainingTimeFragment fragment;
    public final byte kind;

    public RefreshListener(RemainingTimeFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onStateChanged(BillingState oldState, BillingState newState) {
        if (fragment.remainingTimeText != null)
            fragment.updateRemainingText();
    }
}
