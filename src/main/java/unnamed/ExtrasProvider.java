package unnamed;

/**
 * Hands out the creation extras a view model factory reads: the application, the registry and
 * store owners and the default arguments.
 */
public interface ExtrasProvider {
    CopiedAllowance getCreationExtras();
}
