package unnamed;

/**
 * Callback of a snackbar's life: changed (dismissed, with the reason), removed and inserted
 * (shown). Each does nothing unless a subclass overrides it.
 */
public abstract class ChangeObserverBase {

    public void onItemChanged(final BottomSheetHelper changedItem, final int position) {
    }

    public void onItemRemoved(final BottomSheetHelper item) {
    }

    public void onItemInserted(final CustomSnackbar child) {
    }
}
