package unnamed;

/**
 * Holds the native handle of an Opus encoder; 0 once it has been destroyed.
 */
public final class CodecHandle {
    public long handle;
}
