package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;

import java.util.HashSet;

/**
 * Stand-in for Play Licensing (com.google.android.vending.licensing LicenseChecker): the app's
 * client of the Play Store licensing service. The service cannot be had in this build, so the
 * stand-in never binds it and always refuses: every check is answered as not licensed, through
 * the check's own callback.
 */
public final class LicensingConnection implements ServiceConnection {
    public final Context context;
    /** Thread of the check callbacks; its looper is quit when the checker is dropped. */
    public final Handler handler;
    /** The bound licensing service; never set, as the service is not bound. */
    public IInterface service;
    public final HashSet<PendingCheck> checksInProgress = new HashSet<>();

    public LicensingConnection(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("background thread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /** Starts a check; it is refused at once (not licensed). */
    public synchronized void checkAccess(PendingCheck check) {
        checksInProgress.add(check);
        handleCheckError(check);
        finishCheck(check);
    }

    /** The check cannot be answered by the service: it ends refused. */
    public synchronized void handleCheckError(PendingCheck check) {
        com.dortavan.dormi.BmApp.uiHandler.post(check.onRefused);
    }

    public synchronized void finishCheck(PendingCheck check) {
        checksInProgress.remove(check);
    }

    /** Not bound by this stand-in; a connection would find the checks refused already. */
    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        for (PendingCheck check : new HashSet<>(checksInProgress)) {
            handleCheckError(check);
            finishCheck(check);
        }
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
