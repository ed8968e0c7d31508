package unnamed;

/**
 * Run state of a session machine (publisher, consumer, camera and group services): starting, in an
 * outage, running, stopped or failed. code and value are the state's number; 2 is RUNNING and 3 is
 * STOPPED, which callers test for.
 */
public enum CameraState {
    STARTING(0),
    OUTAGE(1),
    RUNNING(2),
    STOPPED(3),
    FAILED(4);

    public final int code;
    public final int value;

    CameraState(int code) {
        this.code = code;
        this.value = code;
    }
}
