package unnamed;

/**
 * Told to redraw a monitor screen from the current state.
 */
public interface NullListener extends Callback {
    void refreshUi();
}
