package unnamed;

/**
 * Names one media stream of a session by its id.
 */
public interface StreamHandle {
    int getStreamId();
}
