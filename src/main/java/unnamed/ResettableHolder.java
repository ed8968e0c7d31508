package unnamed;

/**
 * Holds state that can be brought back to its start.
 */
public interface ResettableHolder {
    void reset();
}
