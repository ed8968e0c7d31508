/*
 * Parcelable saved state for a pager that keeps the current position and the child's saved
 * Parcelable on top of the state handled by SavedStateBase.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * State saved for FragmentPager
 */
public final class FragmentPagerSavedState extends SavedStateBase {
    public static final Parcelable.Creator<FragmentPagerSavedState> CREATOR =
        new ParcelableCreator((byte) 5);

    public int position;
    public Parcelable childState;
    public ClassLoader classLoader;

    public FragmentPagerSavedState(final Parcelable superState) {
        super(superState);
    }

    public FragmentPagerSavedState(final Parcel in, final ClassLoader cl) {
        super(in, cl);
        // A null loader falls back to this class's loader so readParcelable can resolve the child
        // state's class; the chosen loader is kept in classLoader.
        final ClassLoader loader =
            (cl == null) ? FragmentPagerSavedState.class.getClassLoader() : cl;
        // Fields are read in the order writeToParcel writes them: position, then childState.
        position = in.readInt();
        childState = in.readParcelable(loader);
        classLoader = loader;
    }

    @Override public final String toString() {
        return
            "FragmentPager.SavedState{"
            + Integer.toHexString(System.identityHashCode(this))
            + " position=" + position + "}";
    }

    @Override public final void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(position);
        dest.writeParcelable(childState, flags);
    }
}
