/*
 * Forwards item-change callbacks to the owner only when the changed item is the snackbar the
 * presenter currently holds; removal and insertion do nothing.
 */
package unnamed;

public final class ChangeHolderObserver extends ChangeObserverBase {

    public final ArrayUtil owner;
    public final SnackbarPresenter snackbarPresenter;

    public ChangeHolderObserver(final SnackbarPresenter snackbarPresenter, final ArrayUtil owner) {
        this.owner = owner;
        this.snackbarPresenter = snackbarPresenter;
    }

    @Override
    public void onItemChanged(final BottomSheetHelper changedItem, final int position) {
        final CustomSnackbar sb = (CustomSnackbar)changedItem;
        // This is an identity check, so changes to any other snackbar instance are dropped.
        if (this.snackbarPresenter.snackbar == sb) {
            this.owner.notifyItemChanged(this.snackbarPresenter, position);
        }
    }

    @Override
    public void onItemRemoved(final BottomSheetHelper item) {
        final CustomSnackbar sb = (CustomSnackbar)item;
    }

    @Override
    public void onItemInserted(final CustomSnackbar child) {
        // nop
    }
}
