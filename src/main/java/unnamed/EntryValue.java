package unnamed;

/**
 * Saved-state handle of a view model, kept by key among the handles whose state is saved with
 * the owner's state.
 */
public final class EntryValue {
}
