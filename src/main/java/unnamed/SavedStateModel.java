package unnamed;

/**
 * The view model that keeps the saved state handles of its owner across configuration changes.
 * It is built by the initializer registered for its class.
 */
public final class SavedStateModel extends ResourceRegistry {
}
