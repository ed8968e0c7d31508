package unnamed;

/**
 * Delivers a state change of a StateHolder's channel on the UI thread.
 */
public final class StateChangeRunnable implements Runnable {
    public final StateHolder owner;
    public final boolean first;
    public final boolean second;

    public StateChangeRunnable(StateHolder owner, boolean first, boolean second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        owner.onStateChanged(first, second);
    }
}
