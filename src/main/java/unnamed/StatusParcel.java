/*
 * Immutable status record written to a Parcel as a headed block of five numbered int fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusParcel extends SafeParcelable {
	public static final Parcelable.Creator<StatusParcel> CREATOR = new BackStackStateCreator((byte) 24);

	public final int version;
	public final boolean enabled;
	public final boolean visible;
	public final int timeout;
	public final int retries;

	public StatusParcel(int version, boolean enabled, boolean visible, int timeout, int retries) {
		this.version = version;
		this.enabled = enabled;
		this.visible = visible;
		this.timeout = timeout;
		this.retries = retries;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// beginHeader returns the start position that finishHeader needs to close the block, so
		// these two calls must bracket every field write.
		int start = ArrayUtil.beginHeader(dest, 20293);
		ArrayUtil.writeHeader(dest, 1, 4);
		dest.writeInt(version);
		ArrayUtil.writeHeader(dest, 2, 4);
		// Booleans are stored as int 1 or 0 under four-byte headers, like the ints.
		dest.writeInt(enabled ? 1 : 0);
		ArrayUtil.writeHeader(dest, 3, 4);
		dest.writeInt(visible ? 1 : 0);
		ArrayUtil.writeHeader(dest, 4, 4);
		dest.writeInt(timeout);
		ArrayUtil.writeHeader(dest, 5, 4);
		dest.writeInt(retries);
		ArrayUtil.finishHeader(dest, start);
	}
}
