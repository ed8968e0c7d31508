/*
 * Closes a camera device on its own named thread and then runs a completion callback. closed turns
 * true once close has returned or failed, and other threads can poll it through the volatile
 * field. startTime records the elapsed realtime at which the object was created.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;
import android.os.SystemClock;

public final class CameraCloseThread extends Thread {
    public static final Logger2 LOG = new Logger2(CameraCloseThread.class);
    public volatile boolean closed = false;

    public final CameraDevice device;
    public final String cameraId;
    public final TaskRunnable2 onClosed;
    public final long startTime = SystemClock.elapsedRealtime();

    public CameraCloseThread(CameraDevice device, TaskRunnable2 onClosed) {
        super("CloseCamera:" + device.getId());
        this.device = device;
        this.cameraId = device.getId();
        this.onClosed = onClosed;
    }

    @Override
    public final void run() {
        try {
            this.device.close();
        } catch (Exception e) {
            ErrorReporter.report(new RuntimeException("error closing camera id=" + this.cameraId, e), null);
        }
        this.closed = true;
        try {
            // The callback runs even when close threw, and its own errors are logged so they do
            // not end the thread with an exception.
            this.onClosed.run();
        } catch (Throwable t) {
            LOG.error("post-close runnable error", t);
        }
    }
}
