package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends SavedStateBase {

	/**
	 * Parcels are built by a shared creator selected by the byte 4.
	 */
	public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(
		(byte)4
	);

	/**
	 * Instantiates a new SavedState from a parcel.
	 *
	 * @param in the in
	 * @param loader the loader
	 */
	public SavedState(Parcel in, ClassLoader loader) {
		// Reads must match writeToParcel: superclass state first, then the index, then the flag as
		// an int 1 or 0.
		super(in, loader);
		savedIndex = in.readInt();
		savedFlag = (in.readInt() != 0);
	}

	/**
	 * Instantiates a new SavedState.
	 *
	 * @param superState the super state
	 */
	public SavedState(Parcelable superState) {
		super(superState);
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(savedIndex);
		out.writeInt(savedFlag ? 1 : 0);
	}

	/** The Saved index. */
	public int savedIndex;
	/** The Saved flag. */
	public boolean savedFlag;
}
