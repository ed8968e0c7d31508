package unnamed;

/**
 * Told when the session made no progress for too long.
 */
public interface StallListener {
    void onStalled();
}
