package unnamed;

/**
 * A stream player that buffers the decoded stream, so a second decoder (video) can be attached to
 * the same stream.
 */
public interface BufferedSink {
}
