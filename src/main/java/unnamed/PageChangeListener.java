package unnamed;

/**
 * Told which page a pager settled on.
 */
public interface PageChangeListener {
    void onAfterSelection(int position);
}
