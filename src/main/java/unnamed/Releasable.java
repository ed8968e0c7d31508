package unnamed;

/**
 * Extends Callback with a single release method for implementers.
 */
public interface Releasable extends Callback {
    void release();
}
