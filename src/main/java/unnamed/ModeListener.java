package unnamed;

/**
 * Told when the user switches this device's role (child or parent unit).
 */
public interface ModeListener {
    void onModeChanged(PeerRole role);
}
