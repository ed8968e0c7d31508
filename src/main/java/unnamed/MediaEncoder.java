package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import com.dortavan.dormi.BmApp;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The child's H.264 video encoder. The camera's render thread draws into its input surface; a
 * drain thread writes every encoded frame to the outgoing stream (sink), and hands the codec
 * config (SPS and PPS) to the StreamingController as its encoder config. Surface and errors are
 * reported to the controller on the UI thread; reports of a replaced encoder are dropped there.
 */
public final class MediaEncoder {
    public static final String MIME_TYPE = "video/avc";
    /** Seconds between key frames. */
    public static final int KEY_FRAME_INTERVAL = 2;

    public final ContentInfoWrapper listener;
    public final int width;
    public final int height;
    public final PriorityLevel quality;
    public final AudioSink sink;
    public MediaCodec codec;
    public Surface inputSurface;
    public Thread drainThread;
    public volatile boolean running;

    public MediaEncoder(ContentInfoWrapper listener, int width, int height, PriorityLevel quality, AudioSink sink) {
        this.listener = listener;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.sink = sink;
    }

    /** Bits per second: about 0.1 bit a pixel a frame. */
    public final int bitRate() {
        return Math.max(100000, (int) (width * (long) height * quality.frameRate / 10L));
    }

    public final void start() {
        try {
            final MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate());
            format.setInteger(MediaFormat.KEY_FRAME_RATE, quality.frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, KEY_FRAME_INTERVAL);
            codec = MediaCodec.createEncoderByType(MIME_TYPE);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = codec.createInputSurface();
            codec.start();
        } catch (IOException | RuntimeException e) {
            reportError(e);
            return;
        }
        running = true;
        drainThread = new Thread(this::drain, "MediaEncoder.drain");
        drainThread.start();
        BmApp.uiHandler.post(new DispatchRunnable3(listener, this, inputSurface, (byte) 3));
    }

    public final void stop() {
        running = false;
        final MediaCodec c = codec;
        if (c != null) {
            try {
                c.signalEndOfInputStream();
            } catch (RuntimeException ignored) {
                // the codec already failed
            }
        }
        if (drainThread != null) {
            ThreadUtils.joinThread(drainThread, 2000L, true, 200L, true);
            drainThread = null;
        }
        if (c != null) {
            try {
                c.stop();
            } catch (RuntimeException ignored) {
                // a failed codec cannot stop
            }
            c.release();
            codec = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    public final void reportError(Exception e) {
        BmApp.uiHandler.post(new DispatchRunnable3(listener, this, e, (byte) 4));
    }

    /** Runs on drainThread until stop or the end of stream. */
    public final void drain() {
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        byte[] frame = new byte[0];
        try {
            while (running) {
                final int index = codec.dequeueOutputBuffer(info, 10000L);
                if (index < 0) {
                    continue;
                }
                final ByteBuffer out = codec.getOutputBuffer(index);
                if (out != null && info.size > 0) {
                    if (frame.length < info.size) {
                        frame = new byte[info.size];
                    }
                    out.position(info.offset);
                    out.get(frame, 0, info.size);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        onCodecConfig(frame, info.size);
                    } else {
                        sink.write(frame, 0, info.size);
                    }
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        } catch (RuntimeException e) {
            if (running) {
                reportError(e);
            }
        }
    }

    /**
     * The codec config holds the SPS then the PPS, each after a 00 00 00 01 start code; both are
     * handed over with their start codes. The stream id goes along as the config's stream id.
     */
    public final void onCodecConfig(byte[] data, int length) {
        int second = -1;
        for (int i = 4; i + 3 < length; i++) {
            if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 0 && data[i + 3] == 1) {
                second = i;
                break;
            }
        }
        if (second < 0) {
            reportError(new IllegalStateException("codec config without PPS, length=" + length));
            return;
        }
        final ByteBuffer sps = ByteBuffer.allocateDirect(second);
        sps.put(data, 0, second).flip();
        final ByteBuffer pps = ByteBuffer.allocateDirect(length - second);
        pps.put(data, second, length - second).flip();
        BmApp.uiHandler.post(new VideoParamsUpdater(listener, this, sps, pps, sink.streamId));
    }
}
