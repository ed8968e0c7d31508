package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The CREATOR of the saved view states, chosen by kind: 0 the empty base state, 3
 * {@link BooleanSavedState}, 4 {@link SavedState}, 5 {@link FragmentPagerSavedState}. Each state
 * reads itself with the class loader it is given, or with its own when none is.
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public ParcelableCreator(final byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(final Parcel in, final ClassLoader loader) {
        switch (kind) {
            case 0:
                // The base state stands for "nothing saved": it was written with a null parent.
                if (in.readParcelable(loader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedStateBase.EMPTY_STATE;
            case 3:
                return new BooleanSavedState(in, loader);
            case 4:
                return new SavedState(in, loader);
            case 5:
                return new FragmentPagerSavedState(in, loader);
            default:
                throw new IllegalStateException("no saved state of kind " + kind);
        }
    }

    @Override
    public Object createFromParcel(final Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object[] newArray(final int size) {
        switch (kind) {
            case 0:
                return new SavedStateBase[size];
            case 3:
                return new BooleanSavedState[size];
            case 4:
                return new SavedState[size];
            case 5:
                return new FragmentPagerSavedState[size];
            default:
                throw new IllegalStateException("no saved state of kind " + kind);
        }
    }
}
