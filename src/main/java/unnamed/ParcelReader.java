package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads parcels: nullable typed values, the end check of a binder call, and the safe-parcel
 * format that ArrayUtil writes (an object header 0xFFFF0000 | 20293 with its size, then fields,
 * each with a header of its number and size).
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /** A value written as 0 for null, else a non-zero marker and the value. */
    public static Object readTyped(final Parcel parcel, final Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static Object readParcelable(final Parcel parcel, final ClassLoader loader) {
        return parcel.readParcelable(loader);
    }

    /** Fails when the call's data was not read to the end. */
    public static void finishReading(final Parcel parcel) {
        final int avail = parcel.dataAvail();
        if (avail > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + avail);
        }
    }

    // ---- safe-parcel format ----

    public static int fieldId(final int header) {
        return header & 0xFFFF;
    }

    /** Size of the field: in the header, or in the next int for large fields. */
    public static int readSize(final Parcel parcel, final int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    /** Reads the object header; returns the position where the object's fields end. */
    public static int readObjectHeader(final Parcel parcel) {
        final int header = parcel.readInt();
        final int size = readSize(parcel, header);
        final int start = parcel.dataPosition();
        if (fieldId(header) != 20293) {
            throw new BadParcelableException(
                    "Expected object header. Got 0x" + Integer.toHexString(header));
        }
        final int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** Fails when the fields did not end exactly at end. */
    public static void ensureAtEnd(final Parcel parcel, final int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static void skip(final Parcel parcel, final int header) {
        parcel.setDataPosition(parcel.dataPosition() + readSize(parcel, header));
    }

    public static int readInt(final Parcel parcel, final int header) {
        readSize(parcel, header);
        return parcel.readInt();
    }

    public static long readLong(final Parcel parcel, final int header) {
        readSize(parcel, header);
        return parcel.readLong();
    }

    public static boolean readBoolean(final Parcel parcel, final int header) {
        return readInt(parcel, header) != 0;
    }

    public static String readString(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        final int pos = parcel.dataPosition();
        final String value = parcel.readString();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static Bundle readBundle(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        final int pos = parcel.dataPosition();
        final Bundle value = parcel.readBundle();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static IBinder readBinder(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        final int pos = parcel.dataPosition();
        final IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static Object readParcelable(final Parcel parcel, final int header,
            final Parcelable.Creator<?> creator) {
        final int size = readSize(parcel, header);
        final int pos = parcel.dataPosition();
        final Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static <T> T[] readTypedArray(final Parcel parcel, final int header,
            final Parcelable.Creator<T> creator) {
        final int size = readSize(parcel, header);
        final int pos = parcel.dataPosition();
        final T[] value = parcel.createTypedArray(creator);
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static ArrayList readList(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        final int pos = parcel.dataPosition();
        final ArrayList value = parcel.readArrayList(ParcelReader.class.getClassLoader());
        parcel.setDataPosition(pos + size);
        return value;
    }
}
