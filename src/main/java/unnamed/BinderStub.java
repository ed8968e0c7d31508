/*
 * Binder base class whose handling of incoming calls depends on a mode byte fixed at construction.
 * Mode 0 expects the object to be a SignInCallbackHolder and reads sign-in result parcels by
 * transaction code. Mode 1 expects a ProcessCallbackStub and forwards one int to its callback. Any
 * other mode, including the 2 set by the descriptor constructor, hands the call to
 * handleTransaction. Each branch checks the caller's interface token for codes up to 16777215, and
 * gives larger codes to Binder's own handling first.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class BinderStub extends Binder implements IInterface {

    /**
     * Picks the onTransact branch, so a subclass must be the type that branch casts to, or the
     * first call fails with ClassCastException.
     */
    public final byte mode;

    public BinderStub(final byte mode) {
        super();
        this.mode = mode;
    }

    /**
     * attachInterface registers this object under descriptor s, so a local queryLocalInterface
     * with s returns it; mode 2 routes calls to handleTransaction.
     */
    public BinderStub(final String s) {
        super();
        this.mode = 2;
        this.attachInterface(this, s);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Hook for the default branch; unless a subclass overrides it, every code is reported as not
     * handled.
     */
    public boolean handleTransaction(final int n, final Parcel parcel, final Parcel parcel2) {
        return false;
    }

    @Override
    public final boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        switch (this.mode) {
            case 0: {
                // codes above 16777215 are system transactions handled by Binder itself
                if (n > 16777215) {
                    if (super.onTransact(n, parcel, parcel2, n2)) {
                        return true;
                    }
                }
                else {
                    // enforceInterface throws when the caller wrote a different interface token,
                    // so a mismatched call never reaches the switch below.
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                // Mode 0 requires this object to be a SignInCallbackHolder.
                final SignInCallbackHolder y = (SignInCallbackHolder) this;
                // Each known code reads its typed arguments and then calls finishReading. An
                // unknown code returns false with no reply written, and so does a system code that
                // Binder did not handle.
                switch (n) {
                    case 3: {
                        final ConnectionOutcome dp1 = (ConnectionOutcome) ParcelReader.readTyped(parcel, ConnectionOutcome.CREATOR);
                        final ActivityResult i2 = (ActivityResult) ParcelReader.readTyped(parcel, ActivityResult.CREATOR);
                        ParcelReader.finishReading(parcel);
                        break;
                    }
                    case 4: {
                        final Status status = (Status) ParcelReader.readTyped(parcel, Status.CREATOR);
                        ParcelReader.finishReading(parcel);
                        break;
                    }
                    case 6: {
                        final Status status = (Status) ParcelReader.readTyped(parcel, Status.CREATOR);
                        ParcelReader.finishReading(parcel);
                        break;
                    }
                    case 7: {
                        final Status status = (Status) ParcelReader.readTyped(parcel, Status.CREATOR);
                        final GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelReader.readTyped(parcel, GoogleSignInAccount.CREATOR);
                        ParcelReader.finishReading(parcel);
                        break;
                    }
                    case 8: {
                        final SignInResult j = (SignInResult) ParcelReader.readTyped(parcel, SignInResult.CREATOR);
                        ParcelReader.finishReading(parcel);
                        // The result goes to the holder's handler as a DispatchTask3 of kind 13,
                        // so it is processed on that handler's thread rather than on the binder
                        // thread.
                        y.handler.post(new DispatchTask3((byte) 13, y, j, false));
                        break;
                    }
                    case 9: {
                        final ParcelResponse f = (ParcelResponse) ParcelReader.readTyped(parcel, ParcelResponse.CREATOR);
                        ParcelReader.finishReading(parcel);
                        break;
                    }
                    default:
                        return false;
                }
                // Every known code ends with an empty reply that marks no exception.
                parcel2.writeNoException();
                return true;
            }
            case 1: {
                boolean b5;
                // b5 records whether Binder consumed a system code; only when it did is the call
                // finished without reading arguments.
                if (n > 16777215) {
                    b5 = super.onTransact(n, parcel, parcel2, n2);
                }
                else {
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                    b5 = false;
                }
                if (!b5) {
                    final ProcessCallbackStub w = (ProcessCallbackStub) this;
                    if (n != 1) {
                        return false;
                    }
                    // Exactly one int is expected: any bytes left after it, such as a second int
                    // of 4 bytes, raise BadParcelableException before the callback runs.
                    final int int1 = parcel.readInt();
                    final int dataAvail = parcel.dataAvail();
                    if (dataAvail > 0) {
                        throw new BadParcelableException(EnumUtil.format(dataAvail, "Parcel data not fully consumed, unread size: "));
                    }
                    w.callback.onResult(int1);
                }
                return true;
            }
            default: {
                if (n > 16777215) {
                    if (super.onTransact(n, parcel, parcel2, n2)) {
                        return true;
                    }
                }
                else {
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                // Reached for modes other than 0 and 1 once the token check or Binder's own
                // handling is done.
                return this.handleTransaction(n, parcel, parcel2);
            }
        }
    }
}
