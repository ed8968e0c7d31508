package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Client of the Play Store's install referrer service, over a connection already bound.
 */
public final class ServiceLocatorProvider {

    /** What the service answered: a Bundle holding "install_referrer" and its timestamps. */
    public static final class Details {
        public final Object bundle;

        public Details(final Object bundle) {
            this.bundle = bundle;
        }
    }

    public final Context context;
    public InstallReferrerProxy service;
    public ServiceConnection connection;

    public ServiceLocatorProvider(final Context context, final InstallReferrerProxy service,
            final ServiceConnection connection) {
        this.context = context;
        this.service = service;
        this.connection = connection;
    }

    /** Asks the service for this app's referrer details. */
    public Details getDetails() throws RemoteException {
        if (service == null) {
            throw new IllegalStateException("Service not connected.");
        }
        final Bundle params = new Bundle();
        params.putString("package_name", context.getPackageName());
        return new Details(service.getInstallReferrer(params));
    }

    /** Unbinds from the service; later calls do nothing. */
    public void endConnection() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
    }
}
