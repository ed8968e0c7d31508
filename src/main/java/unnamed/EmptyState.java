package unnamed;

/**
 * The saved state of a view that has nothing of its own to save.
 */
public final class EmptyState extends SavedStateBase {
    public EmptyState() {
        super();
    }
}
