package unnamed;

// Runs one of three state transitions on the owner's state machines, selected by action.
public final class StateTransitionTask implements Runnable {
    public final PairingGroupService owner;
    public final byte action;

    public StateTransitionTask(PairingGroupService owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        final CameraState noState = CameraState.STOPPED;
        final PairingGroupService self = this.owner;
        switch (action) {
            // Action 0 forces the camera FSM to STOPPED.
            case 0:
                (self).cameraFsm.setState(noState);
                break;
            case 1:
                // Action 1 tolerates a null camera FSM. It starts secret retrieval only when
                // active, the camera is not stopped, and retrieval is not already running, so that
                // state is never entered twice.
                if (self.cameraFsm != null) {
                    final CameraState runState = (CameraState) (self).cameraFsm.state;
                    if (self.active && runState != noState
                            && (self.secretFsm).state != SecretState.RETRIEVING_SECRET) {
                        (self.secretFsm).setState(SecretState.RETRIEVING_SECRET);
                    }
                }
                break;
            // Any other action restarts the camera, but only from FAILED.
            default:
                if ((self).cameraFsm.state == CameraState.FAILED) {
                    (self).cameraFsm.setState(CameraState.STARTING);
                }
        }
    }
}
