package unnamed;

/**
 * Listener of the monitoring control: asked to start monitoring when the user picks start;
 * returns whether the start was taken (or a permission request went out first).
 */
public interface ControlViewListener {
    boolean onStartClicked();
}
