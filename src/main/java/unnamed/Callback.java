package unnamed;

/**
 * Common base of the app's listener interfaces (the ones found through ServiceLocator).
 */
public interface Callback {
}
