package unnamed;

/**
 * A function with no arguments that returns a value: lazy initializers, enabled-change listeners
 * and back callbacks are held as one of these.
 */
public interface BackAction {
    Object invoke();
}
