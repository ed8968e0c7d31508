package unnamed;

/**
 * A thread waiting until the camera reaches a mode. The waiting thread holds and waits on this
 * object's monitor; the camera thread sets reachedMode and notifies it.
 */
public final class ModeWaiter {
    public volatile CaptureMode reachedMode;
}
