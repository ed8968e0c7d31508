package unnamed;

import android.media.MediaCodec;

/**
 * Drains a video decoder: every decoded frame is released to the output surface at its
 * presentation time (System.nanoTime based), until stopRequested is set or the end of stream
 * comes out. It also spaces the presentation times of incoming frames by the stream's frame rate.
 */
public final class DecoderOutputThread extends Thread {
    /** Frames run at most this far behind or ahead of real time before pts snaps back to it. */
    public static final long MAX_DRIFT_NS = 100000000L;

    public final MediaCodec codec;
    public final TaskCallback frameSink;
    public volatile boolean stopRequested = false;
    /** Frames per second of the stream, updated by the packet reader. */
    public volatile double frameRate = 30.0D;

    public DecoderOutputThread(MediaCodec codec, TaskCallback frameSink) {
        super("VideoDecoder.out");
        this.codec = codec;
        this.frameSink = frameSink;
    }

    /**
     * The pts (ns) of the next frame: one frame interval after lastPts, or targetPts when that
     * drifted more than MAX_DRIFT_NS from it, for the first frame and for key frames.
     */
    public final long computePts(long targetPts, long lastPts, boolean keyFrame) {
        if (lastPts == 0L || keyFrame) {
            return targetPts;
        }
        final long next = lastPts + (long) (1000000000.0D / Math.max(1.0D, frameRate));
        if (next < targetPts - MAX_DRIFT_NS || next > targetPts + MAX_DRIFT_NS) {
            return targetPts;
        }
        return next;
    }

    @Override
    public final void run() {
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!stopRequested) {
            final int index;
            try {
                index = codec.dequeueOutputBuffer(info, 10000L);
            } catch (IllegalStateException e) {
                // The codec was stopped under us: release is on its way.
                break;
            }
            if (index < 0) {
                continue;
            }
            final boolean endOfStream = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            codec.releaseOutputBuffer(index, info.presentationTimeUs * 1000L);
            if (endOfStream) {
                break;
            }
        }
    }
}
