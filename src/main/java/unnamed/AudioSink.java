package unnamed;

/**
 * An outgoing media stream of the child: encoded frames written here go to the peers under
 * streamId. timestamp is the stream time the stream started at, null until known. The stream's
 * owner implements the sending.
 */
public abstract class AudioSink {
    public final int streamId;
    public volatile Long timestamp;

    public AudioSink(int streamId) {
        this.streamId = streamId;
    }

    /** Sends one encoded frame. */
    public abstract void write(byte[] frame, int offset, int length);

    /** Ends the stream; a later write starts it anew. */
    public abstract void release();
}
