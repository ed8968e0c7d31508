package unnamed;

/**
 * Listener of the sliding panel; the panel tells its header when it comes to rest expanded or
 * collapsed.
 */
public interface PanelSlideListener {
}
