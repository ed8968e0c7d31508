package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dortavan.dormi.BmApp;

/**
 * The call state watch of CallStateMonitor for Android before 12 (API 31), through the older
 * PhoneStateListener. It listens only while its StateWatcher is active and READ_PHONE_STATE is
 * granted.
 */
@SuppressWarnings("deprecation")
public final class LegacyCallStateMonitor extends PhoneStateListener implements Cancellable, ActiveStateHandler {
    public final TelephonyManager telephonyManager;
    public final StateWatcher listener;
    public boolean registered = false;
    public int callState = -1;

    static {
        new Logger2(LegacyCallStateMonitor.class);
    }

    public LegacyCallStateMonitor() {
        telephonyManager = (TelephonyManager) BmApp.app.getSystemService(Context.TELEPHONY_SERVICE);
        listener = new StateWatcher(this, (byte) 2);
        setRegistered(listener.m_active);
    }

    @Override
    public final void onActiveStateChanged(boolean active) {
        setRegistered(active);
    }

    /**
     * Does nothing when already in the requested state or when READ_PHONE_STATE is not granted.
     */
    public final void setRegistered(boolean register) {
        if (register == registered
                || BmApp.app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (register) {
            // -1 makes the first reported state count as a change.
            callState = -1;
            telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            registered = true;
        } else {
            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            callState = -1;
            registered = false;
        }
    }

    /**
     * Only changes are dispatched: OFFHOOK, RINGING and IDLE, as in CallStateMonitor.
     */
    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        if (state != callState) {
            callState = state;
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    ((ActivityView) ServiceLocator.get(ActivityView.class)).refresh();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    ((ActivityView) ServiceLocator.get(ActivityView.class)).showMessage(null);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    ((ActivityView) ServiceLocator.get(ActivityView.class)).reset2();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final boolean isCancelled() {
        // Idle, or no state reported yet.
        return callState == TelephonyManager.CALL_STATE_IDLE || callState == -1;
    }

    @Override
    public final void cancel() {
        // Re-syncs the registration with the watcher.
        setRegistered(listener.m_active);
    }
}
