/*
 * Client-side Binder proxy that sends one getService call with a callback binder and a request.
 * The call writes the interface token, the callback, a presence marker and the request, then runs
 * one transaction, reads any remote exception, and frees both parcels.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IInterface{

	public final IBinder remote;

	public GmsServiceBrokerProxy(final IBinder binder){
		this.remote = binder;
	}

	public final void getService(final BrokerCallbacks callback, final ServiceRequest params){
		try{
			final Parcel p = Parcel.obtain();
			final Parcel r = Parcel.obtain();
			try{
				p.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
				p.writeStrongBinder(callback);
				// The 1 tells the receiver that a non-null parcelable follows; a null params would
				// throw here.
				p.writeInt(1);
				params.writeToParcel(p, 0);
				this.remote.transact(46, p, r, 0);
				// Rethrows any exception that the remote side wrote into the reply.
				r.readException();
			}finally{
				r.recycle();
				p.recycle();
			}
		}catch(final Throwable t){
			// Any failure, RemoteException included, is rethrown unchecked; sneakyThrow itself
			// throws, so this throw statement only satisfies the compiler.
			throw sneakyThrow(t);
		}
	}

	@Override
	public final IBinder asBinder(){
		return this.remote;
	}

	/** Rethrows any throwable, checked ones included, without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T{
		throw (T) thrown;
	}
}
