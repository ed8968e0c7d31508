package unnamed;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.dortavan.dormi.ipc.PrimaryPaidBean;
import com.dortavan.dormi.ipc.SiblingGroupBean;
import com.dortavan.dormi.ipc.SiblingGroupView;
import com.dortavan.dormi.security.GroupSecret;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * The CREATOR of the app's parcelables, chosen by kind. The kinds of the plain parcelables call
 * their Parcel constructor; the Play-services kinds (15 and up) read the safe-parcel format of
 * their writeToParcel, field by field, skipping fields they do not know.
 */
public final class BackStackStateCreator implements Parcelable.Creator {
    public final byte kind;

    public BackStackStateCreator(final byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(final Parcel parcel) {
        switch (kind) {
            case 1:
                return new CheckableSavedState(parcel);
            case 2:
                return new BackStackState(parcel);
            case 5:
                return readDataBundle(parcel);
            case 7:
                return new GroupSecret(parcel);
            case 10:
                return new ScrollViewSavedState(parcel);
            case 12:
                return new PrimaryPaidBean(parcel);
            case 13:
                return new SiblingGroupBean(parcel);
            case 14:
                return new SiblingGroupView(parcel);
            case 15:
                return readItemList(parcel);
            case 16:
                return readResultIntent(parcel);
            case 20:
                return readTransferInfo(parcel);
            case 21:
                return readAccountRequest(parcel);
            case 22:
                return readAccountAccessorRequest(parcel);
            case 24:
                return readStatusParcel(parcel);
            case 25:
                return readRolloutInfo(parcel);
            case 28:
                return readParcelableResult(parcel);
            default:
                throw new IllegalStateException("no parcelable of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(final int size) {
        switch (kind) {
            case 1:
                return new CheckableSavedState[size];
            case 2:
                return new BackStackState[size];
            case 5:
                return new DataBundle[size];
            case 7:
                return new GroupSecret[size];
            case 10:
                return new ScrollViewSavedState[size];
            case 12:
                return new PrimaryPaidBean[size];
            case 13:
                return new SiblingGroupBean[size];
            case 14:
                return new SiblingGroupView[size];
            case 15:
                return new ParcelableItemList[size];
            case 16:
                return new ResultIntentParcel[size];
            case 20:
                return new TransferInfo[size];
            case 21:
                return new AccountRequest[size];
            case 22:
                return new AccountAccessorRequest[size];
            case 24:
                return new StatusParcel[size];
            case 25:
                return new RolloutInfo[size];
            case 28:
                return new ParcelableResult[size];
            default:
                throw new IllegalStateException("no parcelable of kind " + kind);
        }
    }

    /** Same order as DataBundle.writeToParcel; the saved states and launch records are bundles. */
    private static DataBundle readDataBundle(final Parcel parcel) {
        final DataBundle bundle = new DataBundle();
        bundle.activeKeys = parcel.createStringArrayList();
        bundle.addedKeys = parcel.createStringArrayList();
        bundle.backStack = parcel.createTypedArray(BackStackState.CREATOR);
        bundle.backStackIndex = parcel.readInt();
        bundle.primaryKey = parcel.readString();
        bundle.savedKeys = parcel.createStringArrayList();
        bundle.savedStates = parcel.createTypedArrayList(Bundle.CREATOR);
        bundle.launchedRecords = parcel.createTypedArrayList(Bundle.CREATOR);
        return bundle;
    }

    private static ParcelableItemList readItemList(final Parcel parcel) {
        final int end = ParcelReader.readObjectHeader(parcel);
        int code = 0;
        java.util.List items = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch (ParcelReader.fieldId(header)) {
                case 1: code = ParcelReader.readInt(parcel, header); break;
                case 2: items = ParcelReader.readList(parcel, header); break;
                default: ParcelReader.skip(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableItemList(items, code);
    }

    private static TransferInfo readTransferInfo(final Parcel parcel) {
        final int end = ParcelReader.readObjectHeader(parcel);
        int type = 0, flags = 0, version = 0, priority = 0, retries = 0;
        long startTime = 0L, endTime = 0L;
        String name = null, label = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch (ParcelReader.fieldId(header)) {
                case 1: type = ParcelReader.readInt(parcel, header); break;
                case 2: flags = ParcelReader.readInt(parcel, header); break;
                case 3: version = ParcelReader.readInt(parcel, header); break;
                case 4: startTime = ParcelReader.readLong(parcel, header); break;
                case 5: endTime = ParcelReader.readLong(parcel, header); break;
                case 6: name = ParcelReader.readString(parcel, header); break;
                case 7: label = ParcelReader.readString(parcel, header); break;
                case 8: priority = ParcelReader.readInt(parcel, header); break;
                case 9: retries = ParcelReader.readInt(parcel, header); break;
                default: ParcelReader.skip(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new TransferInfo(type, flags, version, startTime, endTime, name, label, priority, retries);
    }

    private static AccountRequest readAccountRequest(final Parcel parcel) {
        final int end = ParcelReader.readObjectHeader(parcel);
        int version = 0, scopeFlags = 0;
        Account account = null;
        GoogleSignInAccount signInAccount = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch (ParcelReader.fieldId(header)) {
                case 1: version = ParcelReader.readInt(parcel, header); break;
                case 2: account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR); break;
                case 3: scopeFlags = ParcelReader.readInt(parcel, header); break;
                case 4:
                    signInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header,
                            GoogleSignInAccount.CREATOR);
                    break;
                default: ParcelReader.skip(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AccountRequest(version, account, scopeFlags, signInAccount);
    }

    private static ResultIntentParcel readResultIntent(final Parcel parcel) {
        final int end = ParcelReader.readObjectHeader(parcel);
        int resultCode = 0, requestCode = 0;
        Intent data = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch (ParcelReader.fieldId(header)) {
                case 1: resultCode = ParcelReader.readInt(parcel, header); break;
                case 2: requestCode = ParcelReader.readInt(parcel, header); break;
                case 3: data = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR); break;
                default: ParcelReader.skip(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ResultIntentParcel(resultCode, requestCode, data);
    }

    private static AccountAccessorRequest readAccountAccessorRequest(final Parcel parcel) {
        final int end = ParcelReader.readObjectHeader(parcel);
        int versionCode = 0;
        IBinder binder = null;
        ConnectionOutcome account = null;
        boolean resolveAccount = false, requestAccountState = false;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch (ParcelReader.fieldId(header)) {
                case 1: versionCode = ParcelReader.readInt(parcel, header); break;
                case 2: binder = ParcelReader.readBinder(parcel, header); break;
                case 3: account = (ConnectionOutcome) ParcelReader.readParcelable(parcel, header, ConnectionOutcome.CREATOR); break;
                case 4: resolveAccount = ParcelReader.readBoolean(parcel, header); break;
                case 5: requestAccountState = ParcelReader.readBoolean(parcel, header); break;
                default: ParcelReader.skip(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AccountAccessorRequest(versionCode, binder, account, resolveAccount, requestAccountState);
    }

    private static StatusParcel readStatusParcel(final Parcel parcel) {
        final int end = ParcelReader.readObjectHeader(parcel);
        int version = 0, timeout = 0, retries = 0;
        boolean enabled = false, visible = false;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch (ParcelReader.fieldId(header)) {
                case 1: version = ParcelReader.readInt(parcel, header); break;
                case 2: enabled = ParcelReader.readBoolean(parcel, header); break;
                case 3: visible = ParcelReader.readBoolean(parcel, header); break;
                case 4: timeout = ParcelReader.readInt(parcel, header); break;
                case 5: retries = ParcelReader.readInt(parcel, header); break;
                default: ParcelReader.skip(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new StatusParcel(version, enabled, visible, timeout, retries);
    }

    private static RolloutInfo readRolloutInfo(final Parcel parcel) {
        final int end = ParcelReader.readObjectHeader(parcel);
        String name = null;
        int versionCode = 0;
        long versionLong = 0L;
        boolean fullyRolledOut = false;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch (ParcelReader.fieldId(header)) {
                case 1: name = ParcelReader.readString(parcel, header); break;
                case 2: versionCode = ParcelReader.readInt(parcel, header); break;
                case 3: versionLong = ParcelReader.readLong(parcel, header); break;
                case 4: fullyRolledOut = ParcelReader.readBoolean(parcel, header); break;
                default: ParcelReader.skip(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new RolloutInfo(name, versionCode, versionLong, fullyRolledOut);
    }

    private static ParcelableResult readParcelableResult(final Parcel parcel) {
        final int end = ParcelReader.readObjectHeader(parcel);
        final ParcelableResult result = new ParcelableResult();
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch (ParcelReader.fieldId(header)) {
                case 1: result.extras = ParcelReader.readBundle(parcel, header); break;
                case 2: result.entries = ParcelReader.readTypedArray(parcel, header, RolloutInfo.CREATOR); break;
                case 3: result.count = ParcelReader.readInt(parcel, header); break;
                case 4:
                    result.payload = (FlagArrayParcel) ParcelReader.readParcelable(parcel, header,
                            FlagArrayParcel.CREATOR);
                    break;
                default: ParcelReader.skip(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return result;
    }
}
