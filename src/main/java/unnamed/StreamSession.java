package unnamed;

/**
 * A video stream the child is sending, identified by its stream id.
 */
public final class StreamSession {
    public final Long streamId;

    public StreamSession(final Long streamId) {
        this.streamId = streamId;
    }
}
