package unnamed;

/**
 * Tells that a window mode of the activity (multi-window, picture-in-picture) was switched on or
 * off.
 */
public final class ValueEvent {
    public final boolean enabled;

    public ValueEvent(final boolean enabled) {
        this.enabled = enabled;
    }
}
