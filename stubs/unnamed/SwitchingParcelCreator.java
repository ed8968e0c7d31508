package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play services: the CREATOR of its telemetry configuration parcels, chosen by
 * kind; kind 1 reads a {@link FlagArrayParcel} in the field order of its writeToParcel.
 */
public final class SwitchingParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public SwitchingParcelCreator(final byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(final Parcel parcel) {
        if (kind != 1) {
            throw new IllegalStateException("no parcelable of kind " + kind);
        }
        final int end = ParcelReader.readObjectHeader(parcel);
        StatusParcel anchor = null;
        boolean expanded = false, dismissible = false;
        int[] indexList = null, extraIndexList = null;
        int mode = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch (ParcelReader.fieldId(header)) {
                case 1: anchor = (StatusParcel) ParcelReader.readParcelable(parcel, header, StatusParcel.CREATOR); break;
                case 2: expanded = ParcelReader.readBoolean(parcel, header); break;
                case 3: dismissible = ParcelReader.readBoolean(parcel, header); break;
                case 4: indexList = readIntArray(parcel, header); break;
                case 5: mode = ParcelReader.readInt(parcel, header); break;
                case 6: extraIndexList = readIntArray(parcel, header); break;
                default: ParcelReader.skip(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new FlagArrayParcel(anchor, expanded, dismissible, indexList, mode, extraIndexList);
    }

    @Override
    public Object[] newArray(final int size) {
        if (kind != 1) {
            throw new IllegalStateException("no parcelable of kind " + kind);
        }
        return new FlagArrayParcel[size];
    }

    private static int[] readIntArray(final Parcel parcel, final int header) {
        final int size = ParcelReader.readSize(parcel, header);
        final int pos = parcel.dataPosition();
        final int[] value = parcel.createIntArray();
        parcel.setDataPosition(pos + size);
        return value;
    }
}
