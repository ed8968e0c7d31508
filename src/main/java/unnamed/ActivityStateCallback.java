package unnamed;

/**
 * Told when the mic sensitivity setting changes: whether it is on, and the level.
 */
public interface ActivityStateCallback extends Callback {
    void onStateChanged(boolean enabled, int value);
}
