/*
 * Thread that builds a RenderHandler on its own Looper and runs it. The other methods change the
 * handler's fields under handler.lock and then post message 1 so the handler reacts. Callers must
 * wait until ready is true, because handler is null until run creates it. readyLock and ready
 * signal both startup and shutdown.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import com.dortavan.dormi.video.exc.UncheckedVideoException;

/**
 * A thread that runs a {@link RenderHandler} on its own looper and forwards surface changes to it.
 */
public final class RenderThread extends Thread {
    public static final Logger2 LOG = new Logger2(RenderThread.class);

    public final Object readyLock = new Object();
    public volatile RenderHandler handler;
    public boolean ready = false;

    public final CameraVideoSession config;

    public RenderThread(CameraVideoSession config) {
        this.config = config;
    }

    public final void setFlags(boolean shouldMirror, boolean needsRecreate) {
        RenderHandler handler = this.handler;
        synchronized (handler.lock) {
            handler.mirror = shouldMirror;
            // Mirroring always forces recreate, whatever needsRecreate says.
            handler.recreate = needsRecreate || shouldMirror;
        }
    }

    public final void setSurface(Surface inputSurface) {
        RenderHandler handler = this.handler;
        synchronized (handler.lock) {
            // The surfaces are compared by identity. Only a different object sets surfaceChanged,
            // but message 1 is posted in every case.
            if (inputSurface != handler.surface) {
                handler.surface = inputSurface;
                handler.surfaceChanged = true;
            }
        }
        handler.sendMessage(handler.obtainMessage(1));
    }

    public final void setSurfaceTexture(SurfaceTexture inputSurface) {
        RenderHandler handler = this.handler;
        synchronized (handler.lock) {
            if (inputSurface != handler.surfaceTexture) {
                handler.surfaceTexture = inputSurface;
                handler.surfaceTextureChanged = true;
            }
        }
        handler.sendMessage(handler.obtainMessage(1));
    }

    public final void clearSurfaces() {
        RenderHandler handler = this.handler;
        synchronized (handler.lock) {
            // Only a surface that is actually set is cleared and flagged; message 1 is sent
            // anyway.
            if (handler.surface != null) {
                handler.surface = null;
                handler.surfaceChanged = true;
            }
            if (handler.surfaceTexture != null) {
                handler.surfaceTexture = null;
                handler.surfaceTextureChanged = true;
            }
        }
        handler.sendMessage(handler.obtainMessage(1));
    }

    /**
     * Thread entry point.
     */
    @Override
    public final void run() {
        setName("Trinity");
        Looper.prepare();
        try {
            handler = new RenderHandler(Looper.myLooper(), config);
            // notify wakes a single thread waiting on readyLock.
            synchronized (readyLock) {
                ready = true;
                readyLock.notify();
            }

            Looper.loop();

            // Runs only after Looper.loop returns, that is, once the looper has been quit.
            handler.release();

            synchronized (readyLock) {
                ready = false;
                readyLock.notify();
            }
        } catch (Throwable e) {
            LOG.error("Unexpected error", e);

            // TrinityError passes through unchanged. Any other throwable is wrapped in one with
            // the cause attached.
            if (e instanceof UncheckedVideoException.TrinityError) {
                throw e;
            }
            else {
                throw new UncheckedVideoException.TrinityError("GLVideo failed", e);
            }
        }
    }
}
