package unnamed;

/**
 * A part of the UI found through ServiceLocator.
 */
public interface ViewComponent extends Callback {
}
