/*
 * Owns a looper thread for camera state changes. run publishes a Handler under lock with
 * notifyAll, starts a RenderThread that it stores in session.cameraDevice2, and loops until the
 * looper quits. It then closes the camera and sets handler back to null under lock, again
 * notifying. Code on other threads can wait on lock to see the handler appear or disappear.
 * tryCloseCamera tells a caller whether an earlier close has finished.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dortavan.common.Validate;

public final class StateChangeThread extends Thread {

    public final CameraVideoSession session;

    public final CameraSettings stateTracker;

    public final Object lock = new Object();
    public Handler handler;

    public static final int DEFAULT_CODE = 0;

    public StateChangeThread(final CameraVideoSession session) {
        super("AsyncStateChangeExec");
        this.session = session;
        this.stateTracker = new CameraSettings(session.activeConfig);
    }

    /**
     * Returns false only while an earlier close thread is not yet closed and is under 17 000 ms
     * old. For example, 5 000 ms gives false, while 18 000 ms reports an error and carries on as
     * if closed.
     */
    public final boolean tryCloseCamera() {

        final CameraCloseThread closeThread = session.deviceCallback;
        if (null != closeThread) {
            final String closeCameraId = closeThread.cameraId;
            if (!closeThread.closed) {
                final long delay =
                        SystemClock.elapsedRealtime()
                                - closeThread.startTime;
                if (delay >= 17_000L) {
                    final String msg =
                            "camera id="
                                    + closeCameraId
                                    + " not closed after "
                                    + delay
                                    + "ms, assume closed, but it will likely cause crash later";
                    ErrorReporter.report(
                            new RuntimeException(
                                    msg), null);
                }
                else {
                    return false;
                }
            }
            else {
                ThreadUtils.joinThread(closeThread, 1_000, true, 200, true);
            }

            // From here the old close is treated as done: its callback and the preview surface are
            // dropped.
            session.deviceCallback = null;

            if (null != session.previewSurface) {
                session.previewSurface.release();
                session.previewSurface = null;
            }
        }

        return true;
    }

    @Override
    public final void run() {

        Looper.prepare();

        synchronized (lock) {
            handler = new Handler(
                    Looper.myLooper(),
                    new CameraHandlerCallback(
                            StateChangeThread.this, (byte) 1));
            lock.notifyAll();
        }


        // Requires running on the camera thread, with no render thread and no ready surface.
        Validate.isTrue(session.isOnCameraThread());
        Validate.isNull(session.cameraDevice2);
        Validate.isFalse(session.surfaceReady);

        final RenderThread renderThread;
        synchronized (session.surfaceLock) {
            renderThread = session.cameraDevice2 = new RenderThread(session);
        }
        renderThread.start();

        Looper.loop();

        session.closeCamera();
        // Messages with what 1 that are still queued are removed once the loop has ended.
        handler.removeMessages(1);

        synchronized (lock) {
            handler = null;
            lock.notifyAll();
        }
    }

}
