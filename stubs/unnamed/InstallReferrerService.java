package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.dortavan.dormi.BmApp;

/**
 * Stand-in for Play Install Referrer: the interface of the Play Store's referrer service
 * (IGetInstallReferrerService), which the app's InstallReferrerProxy implements. The service cannot
 * be had in this build: a connection attempt reports it unavailable.
 */
public interface InstallReferrerService {
    /** Response code of a connection when the referrer service is not available. */
    int SERVICE_UNAVAILABLE = 1;

    Bundle getInstallReferrer(Bundle params) throws RemoteException;

    /** Connects to the referrer service: the listener hears SERVICE_UNAVAILABLE. */
    static void startConnection(final StateHolder listener) {
        BmApp.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInstallReferrerResult(SERVICE_UNAVAILABLE);
            }
        });
    }
}
