package unnamed;

/**
 * Loads the emoji metadata in the background (EmojiCompat's metadata loader) and reports to the
 * callback when done or failed.
 */
public interface Connection3 {
    void initialize(ArrayUtil callback);
}
