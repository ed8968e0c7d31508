/*
 * Mutable per-frame media fields: stream and codec, size and layout, timing, buffers, and state
 * flags. It has no behavior of its own.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class MediaFrameState {

    public StreamFormat track;
    public Codec codec;

    public int bitrate;
    public Rotation format;
    public int flags, frameWidth, frameHeight, stride, offsetX, offsetY;

    public Timing timing;

    public ByteBuffer inputBuffer, outputBuffer;
    public Boolean endOfStream;


    public boolean paused, keyFrame, hasVideo, hasAudio;
}
