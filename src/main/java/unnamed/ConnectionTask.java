/*
 * Runnable that delivers a stored boolean result to one of four target types chosen by kind: a
 * TaskExecutor directly, a TaskExecutor held by a StateWatcher, a Connection2 callback, or a
 * CameraEventHandler. For the handler, it moves the owner's state machine to STOPPED or FAILED.
 * All three fields are fixed at construction, so run acts only on the captured values.
 */
package unnamed;

public final class ConnectionTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean flag;

    public ConnectionTask(byte kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ConnectionError error = null;

        switch (kind) {
            case 0:
                ((TaskExecutor) target).onResult(flag);
                break;
            case 1:
                ((TaskExecutor) ((StateWatcher) target).taskRef).onResult(flag);
                break;
            case 2: {
                Connection2 conn = (Connection2) target;
                boolean active = flag;
                if (conn.callback == null) break;
                conn.callback.onResult(active, null);
                break;
            }
            default: {
                CameraEventHandler handler = (CameraEventHandler) target;
                boolean active = flag;
                // An inactive handler ignores the result entirely.
                if (!handler.isActive()) break;
                // A true flag with zero status is the only path to STOPPED; every other active
                // case ends in FAILED.
                if (active && handler.status == 0) {
                    handler.owner.fsm.setState(CameraState.STOPPED);
                    break;
                }
                if (handler.status != 0) {
                    // Maps the status's ordinal to an error, e.g. ordinal 2 or 3 gives
                    // UNEXPECTEDLY_DISCONNECTED; ordinal 5 and unlisted ordinals leave error null.
                    switch (ProtoUtil.ordinal(handler.status)) {
                        case 0:
                            error = ConnectionError.NO_CONNECTION;
                            break;
                        case 1:
                            error = ConnectionError.CONNECTION_FAILED;
                            break;
                        case 2:
                        case 3:
                            error = ConnectionError.UNEXPECTEDLY_DISCONNECTED;
                            break;
                        case 4:
                            error = ConnectionError.CLIENT_ERROR;
                            break;
                        case 6:
                            error = ConnectionError.INCOMPATIBLE_VERSION;
                            break;
                    }
                }
                if (error == null) error = ConnectionError.OTHER;
                // The error code is recorded before FAILED is set. A zero status with a false flag
                // also lands here, as OTHER.
                handler.owner.fsm.setAttribute(error, "errorCode");
                handler.owner.fsm.setState(CameraState.FAILED);
                break;
            }
        }
    }
}
