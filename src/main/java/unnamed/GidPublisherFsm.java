/*
 * Base for a component that drives two state machines: fsm tracks the camera lifecycle, and
 * secretFsm tracks retrieval of the group secret for groupId. Each state's entry handler is a
 * SyncEventHandler keyed by a byte, so initFsm and initSecretFsm must run before any transition.
 * Errors set an errorCode attribute and move the secret machine to FAILED. Stopping either moves
 * the main machine to STOPPED or tears both machines down, which releases the connection and
 * resets currentState.
 */
package unnamed;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.util.UUID;

public abstract class GidPublisherFsm {
    public StateDelegatingChannel connection;
    public StateMachine fsm;
    public State currentState;
    public UUID groupId;
    public final Logger2 log = new Logger2(getClass());
    public StateMachine secretFsm;
    public PairingContext listener;
    public volatile CameraEventHandler state;

    /**
     * The current callbacks hear the error before they are replaced by the no-op initial state, so
     * only the old callbacks see it; the machines are then stopped.
     */
    public void onResult(ConnectionError error) {
        this.currentState.onError(error);
        this.currentState = initialState();
        stopFsm();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public abstract void handleMessage(PairingMessage pairingMessage);

    public void onEvent(PeerEvent2 msg) {
    }

    /**
     * Requests the group secret; the reply is handled by a TaskCallback of kind 10 bound to this
     * instance.
     */
    public void subscribeGid() {
        BmApp.app.keyProvider.sendRequest(new SecretRequest(this.groupId), new TaskCallback(this, (byte) 10));
    }

    public State initialState() {
        return PairingGroupService.NO_OP_CALLBACKS;
    }

    public void initFsm() {
        this.fsm = new StateMachine(getFsmName(), CameraState.class, null);
        this.fsm.onEnter(CameraState.STOPPED, new SyncEventHandler(this, (byte) 0));
        this.fsm.onEnter(CameraState.FAILED, new SyncEventHandler(this, (byte) 1));
        this.fsm.onEnter(CameraState.STARTING, new SyncEventHandler(this, (byte) 2));
    }

    public String getFsmName() {
        return "GidPublisherFsm";
    }

    public void initSecretFsm() {
        this.secretFsm = new StateMachine("SecretFsm", SecretState.class, null);
        this.secretFsm.onEnter(SecretState.RETRIEVING_SECRET, new SyncEventHandler(this, (byte) 3));
        this.secretFsm.onEnter(SecretState.FAILED, new SyncEventHandler(this, (byte) 4));
    }

    public final void handleErrorResponse(ApiResult msg) {
        ConnectionError status = null;
        // Class 0 is treated as an illegal state, and class 1 is also reported with a NOT_FOUND
        // message before mapping to OTHER. A class outside 0 to 5 leaves status null, and that
        // null is still stored.
        switch (ProtoUtil.classify(msg.resultCode)) {
            case 0:
                Validate.illegalState();
                break;
            case 1:
                ErrorReporter.report(new RuntimeException("NOT_FOUND: response " + msg), null);
                status = ConnectionError.OTHER;
                break;
            case 2:
                status = ConnectionError.CLIENT_ERROR;
                break;
            case 3:
                status = ConnectionError.SERVER_ERROR;
                break;
            case 4:
                status = ConnectionError.NO_CONNECTION;
                break;
            case 5:
                status = ConnectionError.OTHER;
                break;
        }
        // The attribute is set before the transition, so it is already in place when FAILED is
        // entered.
        this.secretFsm.setAttribute(status, "errorCode");
        this.secretFsm.transition(SecretState.FAILED, new Object[0]);
    }

    /** Fails the secret retrieval with error; the FAILED handler of the secret FSM reports it. */
    public final void handleError(ConnectionError error) {
        this.secretFsm.setAttribute(error, "errorCode");
        this.secretFsm.transition(SecretState.FAILED, new Object[0]);
    }

    public final void forwardMessage(SessionMessage msg) {
        // Messages are dropped while no connection exists.
        if (this.connection != null) {
            this.connection.setHandler(msg);
        }
    }

    public void releaseResources() {
        if (this.connection != null) {
            this.connection.destroy();
            this.connection = null;
        }
        this.state = null;
    }

    /**
     * Acts only while the secret machine exists. A missing main state, or one with code 3, is torn
     * down at once; any other state moves the main machine to STOPPED.
     */
    public final void stopFsm() {
        if (this.secretFsm != null) {
            CameraState fsmState = (CameraState) this.fsm.state;
            if (fsmState == null || fsmState.code == 3) {
                tearDownFsm();
            } else {
                this.fsm.transition(CameraState.STOPPED, new Object[0]);
            }
        }
    }

    public void tearDownFsm() {
        if (this.secretFsm != null) {
            // Teardown requires the main machine to be idle: no pending transition, no state, or a
            // state that is already FAILED or STOPPED.
            Validate.isTrue(this.fsm.pending == null || this.fsm.state == null || this.fsm.state == CameraState.FAILED || this.fsm.state == CameraState.STOPPED);
            this.currentState = initialState();
            releaseResources();
            this.secretFsm.shutdown();
            this.fsm.shutdown();
            // Both fields are cleared last, and the secretFsm null check above turns a second
            // teardown into a no-op.
            this.secretFsm = null;
            this.fsm = null;
        }
    }
}
