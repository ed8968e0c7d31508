package unnamed;

/**
 * A seek bar that can be put back to its start.
 */
public interface SeekBarView {
    void reset();
}
