package unnamed;

/**
 * Base of the view model factories that give a model a saved state handle: it keeps the owner
 * whose saved state registry holds the handles and the default arguments of new handles.
 */
public abstract class SavedStateFactoryBase {
    public final androidx.lifecycle.b owner;
    public final ContentInfoWrapper defaultArgs;

    public SavedStateFactoryBase(androidx.lifecycle.b owner, ContentInfoWrapper defaultArgs) {
        this.owner = owner;
        this.defaultArgs = defaultArgs;
    }
}
