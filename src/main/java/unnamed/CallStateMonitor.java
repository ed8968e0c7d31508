/*
 * Listens for phone call state changes and passes each new state to the ActivityView looked up
 * from ServiceLocator. Registration with TelephonyManager follows the StateWatcher's active flag.
 * The constructor applies its current value, and onActiveStateChanged and cancel apply later
 * values through setRegistered. callState keeps the last state seen, which isCancelled reads.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import com.dortavan.dormi.BmApp;

import java.util.concurrent.Executor;

public final class CallStateMonitor extends TelephonyCallback implements
                                                             TelephonyCallback.CallStateListener, Cancellable, ActiveStateHandler {
  public final TelephonyManager telephonyManager;
  public final StateWatcher listener;
  public boolean registered = false;
  /**
   * -1 means no state has arrived since the last registration change. It is reset on both register
   * and unregister, so the first callback after registering always passes the duplicate check in
   * onCallStateChanged.
   */
  public int callState = -1;

  static {
    new Logger2(CallStateMonitor.class);
  }

  public CallStateMonitor() {
    telephonyManager = (TelephonyManager) BmApp.app.getSystemService(Context.TELEPHONY_SERVICE);
    listener = new StateWatcher(this, (byte) 2);
    setRegistered(listener.m_active);
  }

  @Override
  public final void onActiveStateChanged(boolean active) {
    setRegistered(active);
  }

  public final void setRegistered(boolean register) {
    // Does nothing when the requested state already holds or READ_PHONE_STATE is not granted.
    // Without the permission, the registered flag stays unchanged.
    if (register == registered
        || BmApp.app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return;
    if (register) {
      callState = -1;
      // Callbacks are delivered on the main executor, so onCallStateChanged runs on the main
      // thread.
      Executor executor = BmApp.app.getMainExecutor();
      telephonyManager.registerTelephonyCallback(executor, this);
      registered = true;
    } else {
      telephonyManager.unregisterTelephonyCallback(this);
      callState = -1;
      registered = false;
    }
  }

  @Override
  public void onCallStateChanged(int state) {
    // Repeated reports of the same state are dropped. The codes follow TelephonyManager: 2 is
    // off-hook, 1 is ringing and 0 is idle.
    if (state != callState) {
      callState = state;
      switch (state) {
        case 2:
          ((ActivityView) ServiceLocator.get(ActivityView.class)).refresh();
          break;
        case 1:
          ((ActivityView) ServiceLocator.get(ActivityView.class)).showMessage(null);
          break;
        case 0:
          ((ActivityView) ServiceLocator.get(ActivityView.class)).reset2();
          break;
        default:
          break;
      }
    }
  }

  @Override
  public boolean isCancelled() {
    return (callState == TelephonyManager.CALL_STATE_IDLE || callState == -1);
  }

  @Override
  public void cancel() {
    // Re-syncs registration with listener.m_active rather than always unregistering.
    setRegistered(listener.m_active);
  }
}
