package unnamed;

/**
 * Reports a finished operation to the target's listener unless the state was cancelled.
 */
public final class ResultNotifier implements Runnable {
    public final ServerLink target;
    public final MulticastDiscoverer state;
    public final boolean success;
    public final Exception error;

    public ResultNotifier(final ServerLink target, final MulticastDiscoverer state, final boolean success, final Exception error) {
        this.target = target;
        this.state = state;
        this.success = success;
        this.error = error;
    }

    @Override
    public final void run() {
        final ServerLink target = this.target;
        final MulticastDiscoverer state = this.state;
        final boolean success = this.success;
        final Exception error = this.error;

        // task was not cancelled and listener provided
        if (!state.stopping && target.listener != null) {
            target.stopAndTakeListener().onResult(success, error);
        }
    }
}
