/*
 * Drives a MediaCodec video decoder that renders to a Surface. configure finds a codec for the
 * MIME type, sets the two codec-specific-data buffers from MediaFrameState, starts the codec, and
 * launches a DecoderOutputThread built from the codec and frameSink. Input follows a two-step
 * cycle. peekInputBuffer dequeues one buffer and remembers its index. queueInput then submits that
 * buffer with a presentation time computed by the output thread and clears the index. release
 * queues end-of-stream, stops the output thread and frees the codec, so configure can run again.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.Surface;

import com.dortavan.common.Validate;
import com.dortavan.dormi.video.exc.VideoException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class VideoDecoder
{
    public MediaCodec codec;
    public String mimeType;
    /**
     * Handed to the output thread when configure runs; this class does not call it directly.
     */
    public final TaskCallback frameSink;
    public volatile DecoderOutputThread outputThread;
    /**
     * Index of an input buffer that was dequeued but not yet queued, or -1 when none is pending;
     * it stops a second dequeue before the first buffer is submitted.
     */
    public Integer inputIndex;
    public boolean configured;
    /**
     * Previous presentation time in nanoseconds, fed back into computePts for the next frame.
     */
    public long lastPts;

    static
    {
        new Logger2(VideoDecoder.class);
    }

    public VideoDecoder(TaskCallback target)
    {
        codec = null;
        outputThread = null;
        configured = false;
        inputIndex = -1;
        lastPts = 0L;
        frameSink = target;
    }

    public ByteBuffer peekInputBuffer()
    {
        // A pending index means queueInput was not called for the last buffer, so a warning is
        // logged and null returned instead of dequeuing another.
        if (inputIndex != -1)
        {
            Logger3.warnValue(inputIndex, "Missing enqueue call to previously dequeued idx=");
            return null;
        }
        // A negative timeout blocks until the codec has a free input buffer.
        int idx = codec.dequeueInputBuffer(-1L);
        inputIndex = idx;
        ByteBuffer buf = codec.getInputBuffer(idx);
        if (null == buf)
        {
            return null;
        }
        ((Buffer)buf).mark();
        return buf;
    }

    public void queueInput(
        ByteBuffer data,
        boolean codecConfig,
        boolean keyFrame)
    {
        int offset = data.position();
        int remaining = data.remaining();
        // The target time is 100,000,000 ns (100 ms) ahead of now; computePts combines it with
        // lastPts and the key-frame flag.
        long timeWindow = 100000000L;
        long now = System.nanoTime();
        long targetPts = now + timeWindow;
        long newPts = outputThread.computePts(targetPts, lastPts,
                keyFrame);
        lastPts = newPts;
        // MediaCodec takes microseconds, so for example 5,000,000,000 ns becomes 5,000,000 µs.
        long ptsUs = newPts / 1000L;
        // The two flags are set independently, so a key frame that is also config data gets both
        // bits.
        int flags = (codecConfig ? MediaCodec.BUFFER_FLAG_CODEC_CONFIG : 0)
                | (keyFrame ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        codec.queueInputBuffer(inputIndex, offset, remaining, ptsUs, flags);
        // Reset so the next peekInputBuffer may dequeue again.
        inputIndex = -1;
    }

    public void configure(MediaFrameState state_, Surface outSurface) throws VideoException
    {
        try
        {
            // A second configure is rejected until release clears the flag.
            if (configured)
            {
                throw new VideoException("decoder already configured!");
            }

            int width = state_.offsetX;
            int height = state_.offsetY;
            int stride = state_.stride;
            ByteBuffer sps = state_.inputBuffer;
            ByteBuffer pps = state_.outputBuffer;

            inputIndex = -1;

            // Only codec type 0 is handled and maps to video/avc; any other type logs a warning
            // and returns without configuring, leaving configured false.
            int codec = ProtoUtil.codecTypeOf(state_.bitrate);
            if (codec == 0)
            {
                mimeType = "video/avc";
            }
            else
            {
                Logger3.warn("unknown codec.");
                return;
            }
            // Argument 0 is MediaCodecList.REGULAR_CODECS.
            MediaCodecList list = new MediaCodecList(0);
            MediaCodecInfo[] codecInfos = list.getCodecInfos();
            MediaCodecInfo info = null;
            // Finds the first codec info listing the MIME type: break label6 leaves both loops
            // with info set, while an inner loop that ends without a match resets info to null, so
            // info is null only when no codec matches.
            label6: for (int i = 0, icount = codecInfos.length; i < icount; i++)
            {
                info = codecInfos[i];
                String[] types = info.getSupportedTypes();
                for (int j = 0, jcount = types.length; j < jcount; j++)
                {
                    String s = types[j];
                    if (s.equalsIgnoreCase(mimeType))
                    {
                        break label6;
                    }

                }
                info = null;
            }

            if (null == info)
            {
                // With no codec advertising the type, a VideoException is raised before any codec
                // is created.
                throw new VideoException(StringResourceIds.err_mediacodec_codec);
            }

            try
            {
                this.codec = MediaCodec.createDecoderByType(mimeType);
                MediaFormat mf = MediaFormat.createVideoFormat(mimeType, width,
                        height);
                mf.setByteBuffer("csd-0", sps);
                mf.setByteBuffer("csd-1", pps);
                this.codec.configure(mf, outSurface, null,
                        0);
                this.codec.start();
            }
            catch (Exception e)
            {
                // On failure the partly built codec is stopped and released with errors ignored,
                // and the field is set to null, so release later skips it.
                if (this.codec != null)
                {
                    try { this.codec.stop(); } catch (Throwable ex) { }
                    try { this.codec.release(); } catch (Throwable ex) { }
                    this.codec = null;
                }
                throw new VideoException(StringResourceIds.err_mediacodec_config, e);
            }

            outputThread = new DecoderOutputThread(this.codec, frameSink);
            outputThread.start();

            SystemClock.elapsedRealtime();
            configured = true;
        }
        catch (Throwable t)
        {
            // Any throwable, including VideoException, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    public void release()
    {
        MediaCodec mc = codec;
        if (mc != null)
        {
            // Blocks for a free input buffer and queues an empty end-of-stream buffer so the codec
            // signals the end of output.
            int idx = mc.dequeueInputBuffer(-1L);
            codec.queueInputBuffer(idx, 0, 0, 0L,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            if (outputThread != null)
            {
                DecoderOutputThread thread = outputThread;
                // Requests a stop, then makes a first, shorter join; the reference is dropped only
                // if the thread has exited.
                thread.stopRequested = true;
                ThreadUtils.joinThread(thread, 500L, true, 200L, true);
                if (!thread.isAlive())
                {
                    outputThread = null;
                }
            }
            // The codec is torn down between the two joins; if the thread outlived the first join,
            // a second, longer join runs after the codec is released.
            codec.flush();
            codec.stop();
            codec.release();
            codec = null;
            if (outputThread != null)
            {
                DecoderOutputThread thread = outputThread;
                // Validate.isTrue checks that the stop request set above is still in place.
                Validate.isTrue(thread.stopRequested);
                if (thread.isAlive())
                {
                    ThreadUtils.joinThread(thread, 5000L, true, 200L, false);
                }
                outputThread = null;
            }
        }

        // Cleared even when no codec existed, so configure can run again.
        configured = false;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
