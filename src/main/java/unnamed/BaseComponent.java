package unnamed;

/**
 * Common base of the app's task classes.
 */
public abstract class BaseComponent {
}
