/*
 * Runs one of several small jobs on its target, chosen by kind: kinds 0 to 12 each have their own
 * case, and any other value posts "onCameraClosed" to a CameraVideoSession. Each case casts target
 * to the type it needs, so kind and target must be paired by the creator or the cast fails.
 * Several jobs look up collaborators through ServiceLocator or the app's active session rather
 * than holding them.
 */
package unnamed;

import android.app.Service;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;
import com.dortavan.dormi.ui.BmActivity;
import com.dortavan.dormi.ui.view.OtpCountdownView;

import java.util.function.Consumer;

public final class TaskRunnable2 implements Runnable {
    public final byte kind;
    public final Object target;

    public TaskRunnable2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MonitoringServiceController controller = ((ServiceRecoveryListener) target).owner;
                // Acts only while the monitoring service is running. With a live session whose
                // state code is not 3, the session is told monitoring stopped and an error dialog
                // may appear; otherwise the service is stopped directly.
                if (controller.state == MonitoringState.RUNNING) {
                    SessionController session = BmApp.app.activeSession;
                    BillingState info = null;
                    if (session != null) {
                        info = session.getState();
                    }
                    if (info != null && info.code != 3) {
                        session.onMonitoringStopped();
                        BmActivity activity = ((ActivityProvider) ServiceLocator.get(ActivityProvider.class)).getCurrentActivity();
                        if (activity != null && activity.resumed) {
                            FragmentManager2 fragmentHost = activity.l0();
                            // The "SSEDF" tag lookup keeps a second dialog from stacking on one
                            // already shown, and nothing is shown unless the current activity is
                            // resumed.
                            if (fragmentHost.findByTag("SSEDF") == null) {
                                new ForegroundErrorDialog().show(fragmentHost, "SSEDF");
                            }
                        }
                    } else {
                        MonitoringServiceController.logger.d("Service failed to startForeground with no live session; stopping service directly");
                        controller.stop();
                    }
                }
                return;
            case 1:
                WaitLock lock = (WaitLock) target;
                // notify needs the lock's monitor held, or it throws IllegalMonitorStateException;
                // it wakes one thread waiting on the lock.
                synchronized (lock) {
                    lock.notify();
                }
                return;
            case 2:
                try {
                    ((Service) target).stopForeground(1); // STOP_FOREGROUND_REMOVE
                } catch (Throwable e) {
                    // Any failure of stopForeground is reported here instead of propagating.
                    ErrorReporter.report(e, null);
                }
                return;
            case 3:
                ((OtpCountdownView) target).postInvalidate();
                return;
            case 4:
                PairingKeyBundle connection = (PairingKeyBundle) target;
                // The context is created before locking; under the lock, a closed connection skips
                // everything, otherwise the context is stored and the callback read.
                PairingContext context = PairingContext.create();
                Consumer<PairingContext> callback;
                synchronized (connection) {
                    if (connection.closed) {
                        return; //do nothing if closed
                    }
                    connection.sharedSecret = context;
                    callback = connection.resultCallback;
                }
                // The callback runs after the block, without holding the connection's monitor, and
                // only if one is set.
                if (callback != null) {
                    callback.accept(context);
                }
                return;
            case 5:
                StreamingPlaybackController streamingPlaybackController = ((TalkAudioListener) target).controller;
                // Only a streaming state of kind 2 moves to TALK_ERROR; other states are left as
                // they are.
                if (streamingPlaybackController.streamingState.kind == 2) {
                    streamingPlaybackController.setStreamingState(OnDemandState.TALK_ERROR);
                    return;
                }
                return;
            case 6:
                ProcessLifecycle lifecycle = (ProcessLifecycle) target;
                androidx.lifecycle.a registry = lifecycle.registry;
                // With no resumed activities, firstResume is set and ON_PAUSE is sent; ON_STOP
                // follows only when starts are also zero and firstResume is set, so in one run
                // pause is sent before stop.
                if (lifecycle.resumeCount == 0) {
                    lifecycle.firstResume = true;
                    registry.d(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycle.startCount == 0 && lifecycle.firstResume) {
                    registry.d(LifecycleEvent.ON_STOP);
                    lifecycle.stopped = true;
                }
                return;
            case 7:
                PairingSecretStore pairingSecretStore = (PairingSecretStore) target;
                AutomationListener automationListener = (AutomationListener) ServiceLocator.get(AutomationListener.class);
                automationListener.onSecretChanged(pairingSecretStore.automationSecret);
                return;
            case 8:
                ((TaskHolder) target).execute();
                return;
            case 9:
                PairingSession pairingSession = (PairingSession) target;
                // The channel runs only while the pairing session is active.
                if (pairingSession.active) {
                    pairingSession.channel.execute();
                }
                return;
            case 10:
                SideSheetBehavior behavior = (SideSheetBehavior) ((PolyVector) target).value;
                int stateConstant = SideSheetBehavior.I;
                byte state = behavior.H;
                // Only a value of 2 is reset to 0; other values are left.
                if (state == 2 && state != 0) {
                    behavior.H = 0;
                }
                return;
            case 11:
                ((ResettableHolder) target).reset();
                return;
            case 12:
                NotificationType type = (NotificationType) target;
                Logger2 log = NotificationHelper.log;
                NotificationHelper.postStateUpdate(type.notificationId);
                return;
            default:
                ((CameraVideoSession) target).postMessage("onCameraClosed");
                return;
        }
    }
}
