/*
 * Parcelable value holding a version, an account, scope flags and a sign-in account. writeToParcel
 * lays them out as fields 1 to 4 inside an object header, and each of the two ints is preceded by
 * a field header with size 4. The account and sign-in account are written through ArrayUtil with
 * the caller's flags.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountRequest extends SafeParcelable {
	public static final Parcelable.Creator<AccountRequest> CREATOR = new BackStackStateCreator((byte) 21);
	public final int version;
	public final Account account;
	public final int scopeFlags;
	public final GoogleSignInAccount signInAccount;

	public AccountRequest(int version, Account account, int scopeFlags, GoogleSignInAccount signInAccount) {
		this.version = version;
		this.account = account;
		this.scopeFlags = scopeFlags;
		this.signInAccount = signInAccount;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The returned header position goes to finishObjectHeader at the end, so every field must
		// be written between these two calls.
		int header = ArrayUtil.beginObjectHeader(parcel, 20293);
		ArrayUtil.writeHeader(parcel, 1, 4);
		parcel.writeInt(this.version);
		ArrayUtil.writeParcelable(parcel, 2, this.account, flags);
		ArrayUtil.writeHeader(parcel, 3, 4);
		parcel.writeInt(this.scopeFlags);
		ArrayUtil.writeParcelable(parcel, 4, this.signInAccount, flags);
		ArrayUtil.finishObjectHeader(parcel, header);
	}
}
