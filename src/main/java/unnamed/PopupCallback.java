package unnamed;

/**
 * Gives an action item view the popup of the sub menu it opened.
 */
public abstract class PopupCallback {
    /** The popup shown for the item, or null. */
    public abstract Popup getPopup();
}
