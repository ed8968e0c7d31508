package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

/**
 * An EGL window surface on a Surface or SurfaceTexture (preview, encoder input, luminance
 * reader). width and height are -1 until known; callers then ask EGL.
 */
public final class EglWindowSurface {
    public final EglCore eglCore;
    public EGLSurface eglSurface;
    public int width = -1;
    public int height = -1;

    /** surface is a Surface or a SurfaceTexture. */
    public EglWindowSurface(EglCore eglCore, Object surface) {
        this.eglCore = eglCore;
        final int[] attribs = {EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreateWindowSurface(eglCore.display, eglCore.config, surface, attribs, 0);
        EglCore.checkEglError("eglCreateWindowSurface");
        if (eglSurface == null) {
            throw new RuntimeException("surface was null");
        }
    }

    public final void makeCurrent() {
        if (!EGL14.eglMakeCurrent(eglCore.display, eglSurface, eglSurface, eglCore.context)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    public final boolean swapBuffers() {
        return EGL14.eglSwapBuffers(eglCore.display, eglSurface);
    }

    /** Stamps the next frame for an encoder, in nanoseconds. */
    public final void setPresentationTime(long nsecs) {
        EGLExt.eglPresentationTimeANDROID(eglCore.display, eglSurface, nsecs);
    }

    public final void release() {
        EGL14.eglDestroySurface(eglCore.display, eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;
        width = -1;
        height = -1;
    }
}
