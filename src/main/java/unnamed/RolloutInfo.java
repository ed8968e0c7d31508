package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Contains information about a rollout, i.e. the name and version.
 */
public final class RolloutInfo extends SafeParcelable {
    public static final Parcelable.Creator<RolloutInfo> CREATOR = new BackStackStateCreator((byte) 25);

    /**
     * The name of the rollout group
     */
    public final String name;

    /**
     * The int version code of the rollout, used when {@link #versionLong} is -1.
     */
    public final int versionCode;

    /**
     * The long version number of the rollout, or -1 if not set.
     */
    public final long versionLong;

    /**
     * Whether the rollout is fully rolled out.
     */
    public final boolean fullyRolledOut;

    /**
     * @param versionCode The int version code of the rollout.
     * @param versionLong The long version number of the rollout, or -1 if not set.
     */
    public RolloutInfo(String name, int versionCode, long versionLong, boolean fullyRolledOut) {
        this.name = name;
        this.versionCode = versionCode;
        this.versionLong = versionLong;
        this.fullyRolledOut = fullyRolledOut;
    }

    /**
     * Gets the version of the rollout - uses versionLong if set, or versionCode extended to a long
     * otherwise.
     */
    public final long getVersion() {
        // -1 is the only sentinel: versionLong -1 with versionCode 7 gives 7, while any other
        // versionLong, including 0, is used as is.
        return this.versionLong == -1 ? this.versionCode : this.versionLong;
    }

    /**
     * Evaluates equality of rollout info by value.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RolloutInfo)) {
            return false;
        }
        RolloutInfo other = (RolloutInfo) obj;
        // Equality goes through getVersion, so (code 5, long -1) equals (code 9, long 5) if name
        // and flag match.
        return CollectionUtils.equal(this.name, other.name) && getVersion() == other.getVersion()
                && this.fullyRolledOut == other.fullyRolledOut;
    }

    /**
     * Override of hashcode to be based on value.
     */
    @Override
    public final int hashCode() {
        // The hash uses getVersion as well, which keeps it consistent with equals.
        return Arrays.hashCode(new Object[] {this.name, getVersion(), this.fullyRolledOut});
    }

    /**
     * Returns a string representation of the RolloutInfo, for dumping.
     */
    @Override
    public final String toString() {
        StringHelper stringHelper = new StringHelper(this);
        stringHelper.appendEntry(this.name, "name");
        stringHelper.appendEntry(getVersion(), "version");
        stringHelper.appendEntry(fullyRolledOut, "is_fully_rolled_out");
        return stringHelper.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // endObject needs the position returned here to complete the object begun here.
        int startWrite = ArrayUtil.beginObject(dest, 20293);
        ArrayUtil.writeString(dest, 1, this.name);
        ArrayUtil.writeHeader(dest, 2, 4);
        dest.writeInt(this.versionCode);
        long version = getVersion();
        // Field 3 carries getVersion(), not the raw versionLong, so a -1 is written as the version
        // code; with code 7 and long -1, field 3 holds 7.
        ArrayUtil.writeHeader(dest, 3, 8);
        dest.writeLong(version);
        ArrayUtil.writeHeader(dest, 4, 4);
        // The boolean is written as an int, 1 or 0, matching the 4-byte header.
        dest.writeInt(this.fullyRolledOut ? 1 : 0);
        ArrayUtil.endObject(dest, startWrite);
    }
}
