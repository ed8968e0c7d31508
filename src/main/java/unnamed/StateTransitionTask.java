/*
 * Bound to one PairingGroupService and a byte action. run reads and changes the owner's fsm and
 * secretFsm at the moment it runs, not when the task is created.
 */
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
            // Action 0 forces the camera machine to STOPPED whatever its current state.
            case 0:
                (self).fsm.setState(noState);
                break;
            case 1:
                // Action 1 starts secret retrieval only when the owner is started and the camera
                // is not STOPPED. It skips a secret machine that is already retrieving, so
                // repeated runs don't re-enter that state.
                if (self.fsm != null) {
                    final CameraState runState = (CameraState) (self).fsm.state;
                    if (self.started && runState != noState
                            && (self.secretFsm).state != SecretState.RETRIEVING_SECRET) {
                        (self.secretFsm).setState(SecretState.RETRIEVING_SECRET);
                    }
                }
                break;
            // Any other action restarts only from FAILED, moving to STARTING. Other states are
            // left unchanged.
            default:
                if ((self).fsm.state == CameraState.FAILED) {
                    (self).fsm.setState(CameraState.STARTING);
                }
        }
    }
}
