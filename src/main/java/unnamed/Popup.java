package unnamed;

/**
 * Popup whose visibility can be checked, hidden or dismissed.
 */
public interface Popup {

	boolean isVisible();

	void hide();

	void dismiss();

	DropDownList getView();
}
