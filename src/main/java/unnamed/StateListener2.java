package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Entry action of a pairing service's state machines. Session machine: kind 0 RUNNING restarts
 * the request timeout and sends the hello, kind 1 OUTAGE stops the timeout, kind 2 FAILED stops
 * the timeout and the retry. Secret machine: kind 3 SECRET_RETRIEVED sends the hello that waited
 * for the secret, kind 4 RETRIEVING_SECRET schedules the retry.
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
                report(SessionState2.TEMPORARY_SESSION_RUNNING);
                break;
            case 1:
                BmApp.uiHandler.removeCallbacks(service.timeoutTask);
                report(SessionState2.TEMPORARY_SESSION_OUTAGE);
                break;
            case 2:
                BmApp.uiHandler.removeCallbacks(service.timeoutTask);
                BmApp.uiHandler.removeCallbacks(service.retryTask);
                report(SessionState2.FAILED);
                break;
            case 3:
                service.onConnectionReady();
                break;
            default:
                service.scheduleRetry();
                break;
        }
    }

    /** Tells the session manager's listener, if one is set, the session's new state. */
    private void report(SessionState2 state) {
        if (service.stateListener != null) {
            service.stateListener.onStateChanged(state);
        }
    }
}
