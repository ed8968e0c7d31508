package unnamed;

/**
 * The activity side of the screen timeout handling: whether the activity shows over the lock
 * screen, and dropping that once the screen timeout is restored.
 */
public interface ActivityCallback extends Callback {
    Boolean isActive();

    void dismissOverlay();
}
