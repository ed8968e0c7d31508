package unnamed;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.media.ImageReader;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

/**
 * The camera render thread ("Trinity") handler. The camera draws into inputTexture; each frame is
 * drawn to the preview target (the TextureView's texture) and the encoder target (the encoder's
 * input surface), in colour or, with night vision (mirror), through the luminance equalizing
 * renderer whose table comes from grey frames drawn into a small ImageReader. Other threads set
 * the targets and flags under lock and send message 1; message 2 quits the looper.
 */
public final class RenderHandler extends Handler {
    public static final Logger2 LOG = new Logger2(RenderHandler.class);
    /** Size of the grey frames analysed for night vision. */
    public static final int LUMINANCE_WIDTH = 64;
    public static final int LUMINANCE_HEIGHT = 48;

    public static final String COLOR_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    public final CameraVideoSession config;

    /** Guards the fields other threads set: targets, flags and rotationMatrix. */
    public final Object lock = new Object();
    /** Night vision: frames are drawn luminance equalized. */
    public boolean mirror;
    /** The targets must be created again (for instance the frame rate range changed). */
    public boolean recreate;
    /** The encoder's input surface, or null. */
    public Surface surface;
    public boolean surfaceChanged;
    /** The preview's texture, or null. */
    public SurfaceTexture surfaceTexture;
    public boolean surfaceTextureChanged;
    /** Rotation applied to every frame (set by the camera session). */
    public final float[] rotationMatrix = new float[16];

    /** Guards meteringTimestamp, set when the camera's metering values changed. */
    public final Object timestampLock = new Object();
    public Long meteringTimestamp;

    /** Held while a frame is drawn to the targets. */
    public final Object drawLock = new Object();
    public final float[] transformMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];

    public final EglCore eglCore;
    public final EGLSurface idleSurface;
    public final int textureId;
    /** The texture the camera draws into. */
    public final SurfaceTexture inputTexture;
    public EglWindowSurface previewTarget;
    public EglWindowSurface encoderTarget;
    public final ColorProgram colorProgram;

    public boolean luminanceEnabled;
    public final Object luminanceLock = new Object();
    /** Camera timestamp from which the next frame is analysed; Long.MAX_VALUE: none wanted. */
    public long nextLuminanceTimestamp = Long.MAX_VALUE;
    public final ImageReader luminanceReader;
    public final EglWindowSurface luminanceSurface;
    public final LumaTextureRenderer luminanceAnalyzer;
    /** Pairs the full-frame rectangle (payload) with the grey program (holder). */
    public final StateHolder luminanceDrawer;
    public final FrameNotifier frameNotifier = new FrameNotifier();

    /**
     * Must run on the render thread: the EGL context and every GL object are made here.
     */
    public RenderHandler(Looper looper, CameraVideoSession config) {
        super(looper);
        this.config = config;
        Matrix.setIdentityM(rotationMatrix, 0);
        Matrix.setIdentityM(transformMatrix, 0);
        eglCore = new EglCore();
        idleSurface = EGL14.eglCreatePbufferSurface(eglCore.display, eglCore.config,
                new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        EglCore.checkEglError("eglCreatePbufferSurface");
        makeIdleCurrent();

        final int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GlUtil.checkGlError("glGenTextures");
        textureId = textures[0];
        GLES20.glBindTexture(36197, textureId);
        GLES20.glTexParameterf(36197, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(36197, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(36197, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(36197, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(36197, 0);
        GlUtil.checkGlError("texture setup");
        inputTexture = new SurfaceTexture(textureId);
        inputTexture.setOnFrameAvailableListener(new FrameAvailableListener(this, (byte) 1), this);

        colorProgram = new ColorProgram();
        luminanceDrawer = new StateHolder(new GrayscaleShaderProgram(), new VertexData(), (byte) 18);
        luminanceAnalyzer = new LumaTextureRenderer(this);
        luminanceReader = ImageReader.newInstance(LUMINANCE_WIDTH, LUMINANCE_HEIGHT, PixelFormat.RGBA_8888, 2);
        luminanceReader.setOnImageAvailableListener(luminanceAnalyzer.frameListener, this);
        luminanceSurface = new EglWindowSurface(eglCore, luminanceReader.getSurface());
        luminanceSurface.width = LUMINANCE_WIDTH;
        luminanceSurface.height = LUMINANCE_HEIGHT;
        makeIdleCurrent();
    }

    public final void makeIdleCurrent() {
        if (!EGL14.eglMakeCurrent(eglCore.display, idleSurface, idleSurface, eglCore.context)) {
            throw new RuntimeException("eglMakeCurrent(idle) failed");
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                applyChanges();
                break;
            case 2:
                getLooper().quit();
                break;
            default:
                LOG.warn("unknown message " + msg.what);
        }
    }

    /**
     * Takes the targets and flags other threads set and (re)creates the EGL surfaces for them.
     */
    public final void applyChanges() {
        final Surface newSurface;
        final SurfaceTexture newTexture;
        final boolean encoderChanged;
        final boolean previewChanged;
        final boolean nightVision;
        synchronized (lock) {
            encoderChanged = surfaceChanged || recreate;
            previewChanged = surfaceTextureChanged || recreate;
            newSurface = surface;
            newTexture = surfaceTexture;
            nightVision = mirror;
            surfaceChanged = false;
            surfaceTextureChanged = false;
            recreate = false;
        }
        synchronized (drawLock) {
            if (previewChanged) {
                if (previewTarget != null) {
                    makeIdleCurrent();
                    previewTarget.release();
                    previewTarget = null;
                }
                if (newTexture != null) {
                    previewTarget = new EglWindowSurface(eglCore, newTexture);
                }
            }
            if (encoderChanged) {
                if (encoderTarget != null) {
                    makeIdleCurrent();
                    encoderTarget.release();
                    encoderTarget = null;
                }
                if (newSurface != null) {
                    encoderTarget = new EglWindowSurface(eglCore, newSurface);
                }
            }
        }
        synchronized (luminanceLock) {
            luminanceEnabled = nightVision;
            if (!nightVision) {
                nextLuminanceTimestamp = Long.MAX_VALUE;
            }
        }
    }

    /**
     * Called under drawLock before a frame is drawn: takes the rotation, and schedules a luminance
     * analysis for frames from the last metering change on.
     */
    public final void prepareFrame() {
        synchronized (lock) {
            System.arraycopy(rotationMatrix, 0, mvpMatrix, 0, 16);
        }
        final Long metering;
        synchronized (timestampLock) {
            metering = meteringTimestamp;
            meteringTimestamp = null;
        }
        if (metering != null) {
            synchronized (luminanceLock) {
                if (luminanceEnabled) {
                    nextLuminanceTimestamp = metering;
                }
            }
        }
    }

    /** Draws the latched frame to target (nothing when it is null) and shows it. */
    public final void drawTo(EglWindowSurface target, String tag) {
        if (target == null) {
            return;
        }
        target.makeCurrent();
        final int[] size = new int[2];
        EGL14.eglQuerySurface(eglCore.display, target.eglSurface, EGL14.EGL_WIDTH, size, 0);
        EGL14.eglQuerySurface(eglCore.display, target.eglSurface, EGL14.EGL_HEIGHT, size, 1);
        GLES20.glViewport(0, 0, size[0], size[1]);
        final boolean nightVision;
        synchronized (lock) {
            nightVision = mirror;
        }
        if (nightVision) {
            luminanceAnalyzer.draw(mvpMatrix, textureId, transformMatrix);
        } else {
            colorProgram.draw(mvpMatrix, textureId, transformMatrix);
        }
        if (target == encoderTarget) {
            target.setPresentationTime(inputTexture.getTimestamp());
        }
        target.swapBuffers();
        GlUtil.checkGlError(tag);
    }

    /** Frees every EGL and GL object; the looper has ended. */
    public final void release() {
        synchronized (drawLock) {
            makeIdleCurrent();
            if (previewTarget != null) {
                previewTarget.release();
                previewTarget = null;
            }
            if (encoderTarget != null) {
                encoderTarget.release();
                encoderTarget = null;
            }
            luminanceSurface.release();
            luminanceReader.close();
            inputTexture.release();
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            EGL14.eglDestroySurface(eglCore.display, idleSurface);
            eglCore.release();
        }
    }

    /**
     * Draws the external texture in its own colours.
     */
    public static final class ColorProgram {
        public final int program;
        public final int positionLoc;
        public final int texCoordLoc;
        public final int mvpMatrixLoc;
        public final int texMatrixLoc;
        public final VertexData rect = new VertexData();

        public ColorProgram() {
            program = GlUtil.createProgram(COLOR_SHADER);
            if (program == 0) {
                throw new RuntimeException("Unable to create program");
            }
            positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
            GlUtil.checkLocation(positionLoc, "aPosition");
            texCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
            GlUtil.checkLocation(texCoordLoc, "aTextureCoord");
            mvpMatrixLoc = GLES20.glGetUniformLocation(program, "uMVPMatrix");
            GlUtil.checkLocation(mvpMatrixLoc, "uMVPMatrix");
            texMatrixLoc = GLES20.glGetUniformLocation(program, "uTexMatrix");
            GlUtil.checkLocation(texMatrixLoc, "uTexMatrix");
        }

        public final void draw(float[] mvpMatrix, int textureId, float[] texMatrix) {
            GLES20.glUseProgram(program);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(36197, textureId);
            GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, mvpMatrix, 0);
            GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
            GLES20.glEnableVertexAttribArray(positionLoc);
            GLES20.glVertexAttribPointer(positionLoc, rect.coordsPerVertex, GLES20.GL_FLOAT, false, rect.stride, rect.positions);
            GLES20.glEnableVertexAttribArray(texCoordLoc);
            GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, rect.texCoords);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, rect.firstVertex, rect.vertexCount);
            GLES20.glDisableVertexAttribArray(positionLoc);
            GLES20.glDisableVertexAttribArray(texCoordLoc);
            GLES20.glBindTexture(36197, 0);
            GLES20.glUseProgram(0);
            GlUtil.checkGlError("ColorProgram.draw");
        }
    }

    /**
     * Counts drawn frames; waiters are woken on each one.
     */
    public static final class FrameNotifier {
        public long frames;

        public synchronized void signal() {
            ++frames;
            notifyAll();
        }
    }
}
