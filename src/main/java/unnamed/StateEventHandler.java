/*
 * Routes an enum value to one of four GidConsumerFsm actions chosen by kind: 0 starts the machine,
 * 1 handles a secret result, 2 schedules a timeout and any other kind reports a stored error.
 */
package unnamed;

import com.dortavan.common.Validate;

public final class StateEventHandler implements EnumListener {
    public final byte kind;
    public final GidConsumerFsm owner;

    public StateEventHandler(GidConsumerFsm owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onValue(Enum t) {

        switch (kind) {
            case 0: {
                // Each case casts the value, so a non-null value of the wrong enum type throws
                // ClassCastException.
                startMachine((SecretState) t);
                break;
            }
            case 1: {
                handleSecret((SecretState) t);
                break;
            }
            case 2: {
                scheduleTimeout((CameraState) t);
                break;
            }
            default: {
                reportError((CameraState) t);
                break;
            }
        }
    }

    /**
     * Runs DispatchRunnable2 with code 20 after 60000 ms, one minute.
     */
    private final void scheduleTimeout(CameraState cameraState) {
        (owner).fsm.schedule(new DispatchRunnable2((owner), (byte)20), 60000L, null);
    }

    private final void reportError(CameraState cameraState) {
        // Only a non-null errorCode attribute is passed to onResult.
        ConnectionError connectionError = (ConnectionError) (owner).fsm.getAttribute("errorCode");
        if (connectionError != null) {
            (owner).onResult(connectionError);
        }
    }

    /**
     * The waiting flag is cleared for any value, but onPaired runs only for null, and then
     * currentState must implement GroupSecretCallbacks.
     */
    private final void handleSecret(SecretState secretState) {
        (owner).waitingForSecret = false;
        if (secretState == null) {
            ((GroupSecretCallbacks)(owner).currentState).onPaired();
        }
    }

    private final void startMachine(SecretState secretState) {
        // Starting requires that nothing is pending on the machine.
        Validate.isTrue((owner).fsm.pending == null);
        (owner).fsm.setState(CameraState.STARTING);
    }
}
