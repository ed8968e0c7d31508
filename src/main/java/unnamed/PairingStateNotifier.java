package unnamed;

/**
 * Runs on the main thread after a new group secret or paired flag was stored, and tells the
 * group listeners what changed.
 */
public final class PairingStateNotifier implements Runnable {
    public final boolean secretChanged;
    public final boolean pairChanged;
    /** The stored paired flag. */
    public final boolean paired;

    public PairingStateNotifier(final boolean secretChanged, final boolean pairChanged, final boolean paired) {
        this.secretChanged = secretChanged;
        this.pairChanged = pairChanged;
        this.paired = paired;
    }

    @Override
    public void run() {
        final GroupChangeListener listener = ServiceLocator.get(GroupChangeListener.class);
        if (secretChanged) {
            listener.onGroupChanged();
        }
        if (pairChanged) {
            listener.onDeviceStateChanged();
        }
    }
}
