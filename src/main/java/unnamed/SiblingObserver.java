package unnamed;

/**
 * Local observer of the sibling registry; its listener is told after every change.
 */
public final class SiblingObserver {

    /** Told that the registry changed. */
    public interface Listener {
        void onRegistryChanged();
    }

    public final Listener listener;

    public SiblingObserver(final Listener listener) {
        this.listener = listener;
    }
}
