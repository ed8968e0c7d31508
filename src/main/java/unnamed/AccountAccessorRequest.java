/*
 * Holds a request that pairs a connection outcome with an optional account-accessor binder and two
 * boolean flags, and writes them into a Parcel as numbered fields. equals compares the outcomes
 * first. It then turns each binder into an accessor interface, using the in-process implementation
 * when the binder is local and a proxy otherwise, and compares the two. writeToParcel opens one
 * outer header, writes fields 1 to 5 in order, and closes that header at the end.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountAccessorRequest extends SafeParcelable {
    public static final Parcelable.Creator<AccountAccessorRequest> CREATOR = new BackStackStateCreator((byte) 22);
    public final ConnectionOutcome account;
    public final IBinder accountAccessorBinder;
    public final boolean requestAccountState;
    public final boolean resolveAccount;
    public final int versionCode;

    public AccountAccessorRequest(int versionCode, IBinder accountAccessorBinder, ConnectionOutcome account, boolean resolveAccount, boolean requestAccountState) {
        this.versionCode = versionCode;
        this.accountAccessorBinder = accountAccessorBinder;
        this.account = account;
        this.resolveAccount = resolveAccount;
        this.requestAccountState = requestAccountState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            if (this != obj) {
                if (obj instanceof AccountAccessorRequest) {
                    AccountAccessorRequest other = (AccountAccessorRequest) obj;
                    // The account must be non-null here, because it is dereferenced without a
                    // check; a differing outcome returns false before any binder work.
                    if (!this.account.equals(other.account)) {
                        return false;
                    }
                    AccountAccessor otherAccessor = null;
                    IBinder binder = this.accountAccessorBinder;
                    AccountAccessor accessor;
                    if (binder == null) {
                        accessor = null;
                    } else {
                        int stubVersion = BaseBinderStub.stubVersion;
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        // queryLocalInterface returns the local implementation when the binder
                        // lives in this process; a remote binder is wrapped in a proxy instead.
                        accessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface : new AccountAccessorProxy(binder);
                    }
                    IBinder otherBinder = other.accountAccessorBinder;
                    if (otherBinder != null) {
                        int stubVersion = BaseBinderStub.stubVersion;
                        IInterface localInterface = otherBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        otherAccessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface : new AccountAccessorProxy(otherBinder);
                    }
                    // Objects.equals treats two absent binders as equal, and one absent binder as
                    // unequal to a present one.
                    return java.util.Objects.equals(accessor, otherAccessor);
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must reach the finishHeader call at the end, so every field
        // written in between falls inside this header.
        int headerStart = ArrayUtil.beginHeader(parcel, 20293);
        // Field 1 is the version code, written as a 4-byte int.
        ArrayUtil.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        IBinder binder = this.accountAccessorBinder;
        // Field 2 is skipped entirely when there is no binder, so a reader sees it as absent
        // rather than null.
        if (binder != null) {
            int binderStart = ArrayUtil.beginHeader(parcel, 2);
            parcel.writeStrongBinder(binder);
            ArrayUtil.finishHeader(parcel, binderStart);
        }
        // Field 3 is the account outcome, written as a nested parcelable with the same flags.
        ArrayUtil.writeParcelable(parcel, 3, this.account, flags);
        ArrayUtil.writeHeader(parcel, 4, 4);
        // Fields 4 and 5 hold the booleans as 4-byte ints, 1 for true and 0 for false.
        parcel.writeInt(this.resolveAccount ? 1 : 0);
        ArrayUtil.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.requestAccountState ? 1 : 0);
        ArrayUtil.finishHeader(parcel, headerStart);
    }
}
