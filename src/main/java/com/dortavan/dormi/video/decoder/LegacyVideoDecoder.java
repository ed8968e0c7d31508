package com.dortavan.dormi.video.decoder;

import android.os.Build;
import android.view.SurfaceView;

import com.dortavan.common.memory.ObjectPool;
import com.dortavan.dormi.video.BaseVideoDecoder;
import com.dortavan.dormi.video.DisplayRotation;
import com.dortavan.dormi.video.VideoPacket;
import com.dortavan.dormi.video.VideoSettings;
import com.dortavan.dormi.video.exc.VideoException;

/**
 * Decoder that passes H.264 NALUs to native code through JNI. A consumer thread assembles NALUs
 * from pooled packets, and a drawing thread runs the native decode-and-draw loop.
 */
public class LegacyVideoDecoder extends BaseVideoDecoder {

    static final String TAG = LegacyVideoDecoder.class.getSimpleName();

    static boolean nativeLoaded = false;

    /**
     * Starts true, so stopDecoding does nothing before startDecoding. Both worker threads read it
     * to know when to exit.
     */
    volatile boolean stopped = true;

    LegacyVideoDecoder$OmxDrawingThread drawingThread;

    LegacyVideoDecoder$PacketConsumerThread consumerThread;

    /**
     * Set through readNalu from the native side. It decides whether assembled NALUs keep their
     * four-byte start code.
     */
    volatile boolean includeStartCode = true;

    LegacyVideoDecoder$NativeVideoStreamSource streamSource = new LegacyVideoDecoder$NativeVideoStreamSource(this);

    protected DisplayRotation rotation;

    public LegacyVideoDecoder(final VideoSettings settings, final ObjectPool<VideoPacket> packetPool, final SurfaceView view,
            DisplayRotation rotation) throws VideoException {
        super(settings, packetPool, view);
        this.rotation = rotation;
        // Unlocked fast check. loadLibrary checks again under the class lock, so the library loads
        // only once.
        if (!nativeLoaded) {
            loadLibrary();
        }
    }

    private static synchronized void loadLibrary() throws VideoException {
        if (!nativeLoaded)
            try {
                // API levels below 14 load a different native library.
                System.loadLibrary(Build.VERSION.SDK_INT < 14 ? "video_gb" : "video_ics");
                nativeLoaded = true;
            } catch (final Throwable t) {
                // Any load failure, including a link error, becomes a VideoException and leaves
                // nativeLoaded false, so the next construction tries again.
                throw new VideoException(t);
            }
    }

    @Override
    public void startDecoding() {
        stopped = false;
        if ((renderTarget == null) || !(renderTarget instanceof SurfaceView)) {
            throw new RuntimeException("Y U NO gimme a proper surface?!");
        }
        streamSource.startStreamDumpIfRequired();
        jniConfigure(((SurfaceView) renderTarget).getHolder().getSurface(), streamSource);
        // The consumer must exist before native code calls readNalu, because readNalu locks on
        // consumerThread's bell.
        consumerThread = new LegacyVideoDecoder$PacketConsumerThread(this);
        consumerThread.start();
        jniStartDecoder();
        drawingThread = new LegacyVideoDecoder$OmxDrawingThread(this);
        drawingThread.start();
    }

    @Override
    protected void stopDecoding() {
        if (!stopped) {
            streamSource.stopStreamDumpIfRequired();
            stopped = true;
            // Repeats until the thread dies. The notify wakes it in getNaluBb2Fill, the interrupt
            // wakes it in packetPool.take, and each join waits at most 50 ms.
            boolean interrupted = false;
            while (consumerThread != null && consumerThread.isAlive()) {
                synchronized (consumerThread.onBbNaluStateBell) {
                    consumerThread.onBbNaluStateBell.notifyAll();
                }
                try {
                    consumerThread.interrupt();
                    consumerThread.join(50);
                } catch (final InterruptedException e) {
                    interrupted = true;
                }
            }
            // Stopping the native decoder lets jniDecodeAndDraw return, so the drawing thread can
            // end.
            jniStopDecoder();
            while (drawingThread != null && drawingThread.isAlive()) {
                // The drawing thread may be waiting on the consumer's bell inside readNalu, so it
                // is woken to see the FILLED state the consumer set on exit.
                synchronized (consumerThread.onBbNaluStateBell) {
                    consumerThread.onBbNaluStateBell.notifyAll();
                }
                try {
                    drawingThread.join(50);
                } catch (final InterruptedException e) {
                    interrupted = true;
                }
            }
            // Runs only after both threads have ended, so no other JNI call is still in progress.
            jniRelease();
            consumerThread = null;
            drawingThread = null;
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    protected void dumpDebugData() {
        streamSource.dumpNaluDebugCacheIfExists();
    }

    native void jniUpdateFps(int fps);

    native void jniConfigure(Object surface, Object arg);

    native void jniStartDecoder();

    native void jniDecodeAndDraw();

    native void jniStopDecoder();

    native void jniRelease();
}
