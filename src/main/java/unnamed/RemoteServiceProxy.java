/*
 * Binds the RemoteService interface to a BinderBase built from the given binder, string and byte.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderBase implements RemoteService {
	public RemoteServiceProxy( final IBinder b, final String s, final byte b2 ) {
		super(b, s, b2);
	}
}
