package unnamed;

/**
 * Idle-state event fired through the pipeline as an exception: code 1 = the channel became active
 * again, 2 = nothing was read for the idle timeout, 3 = the channel is taken as closed. The three
 * shared instances in IdleStateChecker carry no stack trace.
 */
public final class StateException extends Exception {
    public final int code;

    public StateException(int code) {
        super("idle state " + code);
        this.code = code;
    }
}
