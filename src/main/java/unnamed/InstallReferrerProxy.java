/*
 * Binder proxy that sends a Bundle of parameters in one transaction and reads back an optional
 * Bundle. Parcels are recycled on both the success and failure paths.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy implements InstallReferrerService,IInterface{
	public final IBinder remote;

	public InstallReferrerProxy(final IBinder binder){
		this.remote = binder;
	}

	@Override
	public final IBinder asBinder(){
		return this.remote;
	}

	@Override
	public final Bundle getInstallReferrer(final Bundle params) throws RemoteException{
		final Parcel data = Parcel.obtain();
		data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
		int flag = BaseBinderStub.stubVersion;
		// The 1 marks a non-null Bundle ahead of its contents, so params must not be null.
		data.writeInt(1);
		params.writeToParcel(data, 0);
		Parcel reply = Parcel.obtain();
		try{
			remote.transact(1, data, reply, 0);
			reply.readException();
		}catch(final RemoteException | RuntimeException x){
			reply.recycle();
			throw x;
		}finally{
			data.recycle();
		}
		final Bundle _result;
		// A non-zero int means a Bundle follows; zero gives a null result.
		flag = reply.readInt();
		if(flag != 0){
			_result = (Bundle) Bundle.CREATOR.createFromParcel(reply);
		}else{
			_result = null;
		}
		reply.recycle();
		return _result;
	}
}
