/*
 * Saves a view's checked flag across state restoration by writing one byte after the superclass
 * state and reading it back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckableSavedState extends View.BaseSavedState {

	public static final Parcelable.Creator<CheckableSavedState> CREATOR = new BackStackStateCreator((byte) 1);
	public boolean checked;
	
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeByte((byte) (this.checked ? 1 : 0));
	}

	public CheckableSavedState(Parcel parcel) {
		super(parcel);
		// Any nonzero byte reads as checked.
		this.checked = parcel.readByte() != 0;
	}

	public CheckableSavedState(Parcelable parcelable) {
		// Starts unchecked until the caller sets the flag.
		super(parcelable);
	}
}
