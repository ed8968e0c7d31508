package unnamed;

/**
 * Handles the action of a control; returns whether it was taken.
 */
public interface ControlActionHandler {
    boolean handleAction();
}
