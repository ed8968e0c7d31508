package unnamed;

/**
 * Tells whether the app's activity is in the foreground.
 */
public interface ForegroundProvider {
    Boolean isForeground();
}
