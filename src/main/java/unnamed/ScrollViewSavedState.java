/*
 * View saved state that appends one int scroll position after the superclass state; the Parcel
 * constructor reads it back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ScrollViewSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ScrollViewSavedState> CREATOR = new BackStackStateCreator((byte) 10);
    public int scrollPosition;

    @Override
    public final String toString() {
        return "HorizontalScrollView.SavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " scrollPosition=" + this.scrollPosition + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Must follow the superclass write, because the Parcel constructor reads the superclass
        // state first.
        out.writeInt(this.scrollPosition);
    }

    public ScrollViewSavedState(Parcel source) {
        super(source);
        this.scrollPosition = source.readInt();
    }

    public ScrollViewSavedState(Parcelable superState) {
        // scrollPosition starts at 0 here until the owner sets it.
        super(superState);
    }
}
