package unnamed;

/**
 * Popup callback of the action items of a presenter: their sub menu popup is the presenter's
 * action button popup.
 */
public final class OverflowPopupCallback extends PopupCallback {
    public final OverflowMenuPopup presenter;

    public OverflowPopupCallback(OverflowMenuPopup presenter) {
        this.presenter = presenter;
    }

    @Override
    public Popup getPopup() {
        OverflowPopupHelper helper = presenter.actionButtonPopup;
        return helper != null ? helper.getPopup() : null;
    }
}
