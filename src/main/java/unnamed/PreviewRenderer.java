package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A handler on a GL thread that owns a camera SurfaceTexture: a FrameAvailableListener with
 * syncHint 0 latches each new frame on this handler's thread and passes its timestamp to onFrame.
 * frameAvailable is set while a frame waits to be latched.
 */
public abstract class PreviewRenderer extends Handler {
    public final AtomicBoolean frameAvailable = new AtomicBoolean(false);
    public SurfaceTexture surfaceTexture;

    public PreviewRenderer(Looper looper) {
        super(looper);
    }

    /** Draws the frame just latched; timestampNs is its camera timestamp. */
    public abstract void onFrame(long timestampNs);
}
