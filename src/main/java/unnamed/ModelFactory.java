package unnamed;

/**
 * Makes the view model of a class for a view model store.
 */
public interface ModelFactory {
    /** The model of modelClass; extras are the creation extras of the store owner. */
    ResourceRegistry createViewModel(Class modelClass, CopiedAllowance extras);
}
