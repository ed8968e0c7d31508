package unnamed;

import android.os.SystemClock;

import com.dortavan.dormi.BmApp;

/**
 * Entry action of a pairing service's state machines. Session machine: kind 0 RUNNING restarts
 * the request timeout and sends the hello, kind 1 OUTAGE stops the timeout, kind 2 FAILED stops
 * the timeout and the retry and then retries the link or fails the session. Secret machine: kind 3
 * SECRET_RETRIEVED publishes the code, starts the link and sends the hello that waited for the
 * secret, kind 4 RETRIEVING_SECRET schedules the retry. RUNNING,
 * OUTAGE and the published code are told to the service's callbacks (a SecretHolder).
 */
public final class StateListener2 implements Runnable {
    public final PairingGroupService service;
    public final byte kind;

    public StateListener2(PairingGroupService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PairingGroupService service = this.service;
        switch (kind) {
            case 0:
                service.rescheduleTimeout();
                service.onConnectionReady();
                ((SecretHolder) service.currentState).start();
                break;
            case 1:
                BmApp.uiHandler.removeCallbacks(service.timeoutTask);
                ((SecretHolder) service.currentState).stop();
                break;
            case 2:
                BmApp.uiHandler.removeCallbacks(service.timeoutTask);
                BmApp.uiHandler.removeCallbacks(service.retryTask);
                // the link is tried again while the code is valid, else the session fails
                BmApp.uiHandler.post(new DispatchTask(service, service.fsm.getAttribute("errorCode"), (byte) 17));
                break;
            case 3: {
                // the code is valid until the deadline the server's answer set
                final String secret = (String) service.secretFsm.getAttribute("secret");
                if (secret != null) {
                    ((SecretHolder) service.currentState).publish(
                            new PublishedSecretInfo(secret, SystemClock.uptimeMillis(), service.deadlineMillis));
                }
                // with its code known the session opens its link to the sync server
                if (service.fsm.state == null) {
                    service.fsm.setState(CameraState.STARTING);
                }
                service.onConnectionReady();
                break;
            }
            default:
                service.scheduleRetry();
                break;
        }
    }
}
