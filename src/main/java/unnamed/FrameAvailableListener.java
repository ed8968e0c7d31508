/*
 * Routes a SurfaceTexture frame-available callback to one of two renderers, chosen by a byte fixed
 * at construction, and casts the stored Handler to that renderer's type. For 0 the handler is a
 * PreviewRenderer: the texture is latched, its timestamp is passed to onFrame, and the
 * frameAvailable flag is then cleared. For any other value the handler is a RenderHandler. The new
 * image is drawn to the preview and encoder targets under drawLock, and at a throttled rate also
 * to a luminance surface. After that frameNotifier is signalled.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener
{
    /**
     * Selects the branch in onFrameAvailable and so decides which Handler subclass the handler
     * must be; a different subclass fails the cast with ClassCastException.
     */
    public final byte syncHint;
    public final Handler handler;

    public FrameAvailableListener(Handler handler_, byte syncHint_)
    {
        syncHint = syncHint_;
        handler = handler_;
    }

    public final void onFrameAvailable(SurfaceTexture arg0)
    {
		byte sync = syncHint;
        Handler target = handler;

        switch (sync)
        {
            case 0:
            {
                PreviewRenderer owner = (PreviewRenderer)target;
                AtomicBoolean frameArrived = owner.frameAvailable;
                SurfaceTexture surface = owner.surfaceTexture;
                // updateTexImage must run on a thread whose current GL context owns the texture;
                // it latches the newest frame so that getTimestamp reports that frame.
                surface.updateTexImage();
                try
                {
                    owner.onFrame(surface.getTimestamp());
                }
                finally
                {
                    // Cleared in finally so the flag is reset even when onFrame throws.
                    frameArrived.set(false);
                }
            }
            break;
            default:
            {
                RenderHandler renderer = (RenderHandler)target;
                renderer.inputTexture.updateTexImage();
                long timestamp = renderer.inputTexture.getTimestamp();
                // The frame is prepared, the transform matrix read and both draws done while
                // drawLock is held, so other code holding drawLock cannot interleave with these
                // steps.
                synchronized (renderer.drawLock)
                {
                    renderer.prepareFrame();
                    renderer.inputTexture.getTransformMatrix(renderer.transformMatrix);
                    renderer.drawTo(renderer.previewTarget, "Trinity.draw(preview)");
                    renderer.drawTo(renderer.encoderTarget, "Trinity.draw(encoder)");
                }
                if (renderer.luminanceEnabled)
                {
                    boolean drawLuminance;
                    synchronized (renderer.luminanceLock)
                    {
                        // A luminance frame is drawn only when the timestamp has reached
                        // nextLuminanceTimestamp and the analyzer's busy flag flips from false to
                        // true; the compare-and-set lets only one caller win. Setting
                        // nextLuminanceTimestamp to Long.MAX_VALUE then blocks further luminance
                        // frames until it is lowered again.
                        drawLuminance = timestamp >= renderer.nextLuminanceTimestamp
                                && renderer.luminanceAnalyzer.frameListener.busy.compareAndSet(false, true);
                        if (drawLuminance)
                        {
                            renderer.nextLuminanceTimestamp = Long.MAX_VALUE;
                        }
                    }
                    if (drawLuminance)
                    {
                        renderer.luminanceSurface.makeCurrent();
                        EglWindowSurface surface = renderer.luminanceSurface;
                        int width = surface.width;
                        // size not known yet, ask EGL for it
                        if (width < 0)
                        {
                            EglCore core = surface.eglCore;
                            EGLSurface eglSurface = surface.eglSurface;
                            int[] values = new int[1];
                            EGL14.eglQuerySurface(core.display, eglSurface, EGL14.EGL_WIDTH, values, 0);
                            width = values[0];
                        }
                        EglWindowSurface surface1 = renderer.luminanceSurface;
                        int height = surface1.height;
                        // Same fallback for height: a negative cached value is replaced by
                        // querying EGL_HEIGHT.
                        if (height < 0)
                        {
                            EglCore core = surface1.eglCore;
                            EGLSurface eglSurface = surface1.eglSurface;
                            int[] values = new int[1];
                            EGL14.eglQuerySurface(core.display, eglSurface, EGL14.EGL_HEIGHT, values, 0);
                            height = values[0];
                        }
                        // glViewport applies to the current context, so makeCurrent on the
                        // luminance surface must come first.
                        GLES20.glViewport(0, 0, width, height);
                        StateHolder holder = renderer.luminanceDrawer;
                        int textureId = renderer.textureId;
                        float[] texMatrix = renderer.transformMatrix;
                        // The holder's two slots are cast to the grayscale program and its vertex
                        // data; the draw uses the identity MVP matrix together with the texture's
                        // own transform matrix.
                        GrayscaleShaderProgram program = (GrayscaleShaderProgram) holder.holder;
                        float[] mvpMatrix = GlUtil.IDENTITY_MATRIX;
                        VertexData drawable = (VertexData) holder.payload;
                        program.draw(mvpMatrix, drawable.positions, drawable.firstVertex, drawable.vertexCount,
                                drawable.coordsPerVertex, texMatrix, drawable.texCoords, textureId);
                        renderer.luminanceSurface.swapBuffers();
                        GlUtil.checkGlError("Trinity.draw(luminance)");
                    }
                }
                // Signalled on every frame in this branch, whether or not a luminance frame was
                // drawn.
                renderer.frameNotifier.signal();
            }
            break;
        }
    }
}
