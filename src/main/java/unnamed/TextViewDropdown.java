/*
 * Touch-forwarding listener for a dropdown text view. getPopup returns the popup that touches go
 * to. invokeItem refreshes the anchor's helper with its text direction and alignment when the
 * internal popup is hidden, and it returns true in every case.
 */
package unnamed;

public final class TextViewDropdown extends ForwardingTouchListener {
	public final DropdownTextView anchorView;
	public final DropdownPopup popup;

	public TextViewDropdown(DropdownTextView anchorView, DropdownTextView owner, DropdownPopup popup) {
		super(owner);
		this.anchorView = anchorView;
		this.popup = popup;
	}

	@Override
	public final Popup getPopup() {
		return this.popup;
	}

	@Override
	public final boolean invokeItem() {
		DropdownTextView anchorView = this.anchorView;
		if (!anchorView.getInternalPopup().isVisible()) {
			anchorView.helper.refresh(anchorView.getTextDirection(), anchorView.getTextAlignment());
		}
		return true;
	}
}
