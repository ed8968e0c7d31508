/*
 * Renders an external texture as a tinted luminance image with OpenGL ES 2.0. Each pixel's
 * weighted grey level indexes a 256-entry lookup texture, and the value found there scales a fixed
 * RGB tint. The constructor needs a current EGL context; it links the program, resolves the
 * uniform and attribute locations and uploads an identity table. Draw then binds both textures,
 * sets the matrices and vertex arrays, re-uploads lumaBuffer when dirty is set and draws.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class LumaTextureRenderer
{
    public int program;
    public final int externalTextureLoc;
    public final int luminanceTextureLoc;
    public final int positionLoc;
    public final int texCoordLoc;
    public final int mvpMatrixLoc;
    public final int texMatrixLoc;

    public final FrameListenerHolder frameListener;
    public final RenderHandler owner;

    public final int textureId;
    public final int[] lumaCounts;
    public final VertexData vertexBuffers;
    public final byte[] lumaValues;
    public final ByteBuffer lumaBuffer;

    /**
     * Draw reads this first without the lock, which is why it is volatile; draw clears it only
     * while holding lock.
     */
    public volatile boolean dirty;
    public final Object lock;

    public LumaTextureRenderer(RenderHandler owner)
    {
        this.frameListener = new FrameListenerHolder(this);
        this.dirty = false;
        this.lock = new Object();
        this.lumaCounts = new int[256];
        this.vertexBuffers = new VertexData();
        this.owner = owner;
        this.lumaValues = new byte[256];
        this.lumaBuffer = ByteBuffer.allocateDirect(256);
        // GL calls need a current context on this thread, so construction fails at once when none
        // is bound.
        if (EGL14.eglGetCurrentContext() == EGL14.EGL_NO_CONTEXT)
        {
            Logger3.fatal("Y U NO setup a context first?");
            throw null;
        }
        else
        {
            // Shader example: a white pixel gives 0.3 + 0.59 + 0.11 = 1.0 and samples the lookup
            // texture at x = 1.0, y = 0.5, the middle of its single row; if that texel's alpha
            // reads 1.0, the output is (0.9, 0.7, 0.15, 1.0).
            this.program = GlUtil.createProgram("#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nuniform sampler2D sLuminanceTexture;\nvoid main() {\n    vec4 tc = texture2D(sTexture, vTextureCoord);\n    float color = tc.r * 0.3 + tc.g * 0.59 + tc.b * 0.11;\n    vec2 idxLumiTex = vec2(color, 0.5);\n    vec4 lumiTexel = texture2D(sLuminanceTexture, idxLumiTex);\n    float eq = lumiTexel.a;\n    gl_FragColor = vec4(eq*0.9, eq*0.7, eq*0.15, 1.0);\n}\n");
            GlUtil.checkGlError("glCreateProgram");
            // A zero id means no program was created, and every location lookup below needs a
            // valid program.
            if (this.program == 0)
            {
                Logger3.fatal("Unable to create program");
                throw null;
            }
            else
            {
                this.externalTextureLoc = GLES20.glGetUniformLocation(this.program, "sTexture");
                GlUtil.checkLocation(this.externalTextureLoc, "mExternalTextureLoc");
                this.luminanceTextureLoc = GLES20.glGetUniformLocation(this.program, "sLuminanceTexture");
                GlUtil.checkLocation(this.luminanceTextureLoc, "mLuminanceTextureLoc");
                this.positionLoc = GLES20.glGetAttribLocation(this.program, "aPosition");
                GlUtil.checkLocation(this.positionLoc, "aPosition");
                this.texCoordLoc = GLES20.glGetAttribLocation(this.program, "aTextureCoord");
                GlUtil.checkLocation(this.texCoordLoc, "aTextureCoord");
                this.mvpMatrixLoc = GLES20.glGetUniformLocation(this.program, "uMVPMatrix");
                GlUtil.checkLocation(this.mvpMatrixLoc, "uMVPMatrix");
                this.texMatrixLoc = GLES20.glGetUniformLocation(this.program, "uTexMatrix");
                GlUtil.checkLocation(this.texMatrixLoc, "uTexMatrix");
                // The lookup texture stays bound only while it is filled; afterwards it is unbound
                // and the active unit reset, so no binding is left behind for later GL code.
                int[] textures = new int[1];
                GLES20.glGenTextures(1, textures, 0);
                GlUtil.checkGlError("glGenTextures");
                this.textureId = textures[0];
                GLES20.glActiveTexture(33985);
                GLES20.glPixelStorei(3317, 1);
                GLES20.glBindTexture(3553, this.textureId);
                GlUtil.checkGlError("glBindTexture " + this.textureId);

                // Identity lookup table: every luminance level maps to itself
                int i;
                // lumaValues gets the same ramp as lumaBuffer, so both start equal: entry i holds
                // i, e.g. entry 200 holds 200, stored as the signed byte -56.
                for (i = 0; i < 256; ++i)
                {
                    this.lumaBuffer.put((byte) i);
                    this.lumaValues[i] = (byte) i;
                }

                ((Buffer) this.lumaBuffer).flip();
                // The preceding flip sets position 0 and limit 256; without it the position would
                // sit at 256 and no bytes would remain for this 256 by 1, one-byte-per-texel
                // upload.
                GLES20.glTexImage2D(3553, 0, 6406, 256, 1, 0, 6406, 5121, this.lumaBuffer);
                GlUtil.checkGlError("glTexImage2D");
                GLES20.glTexParameteri(3553, 10241, 9728);
                GLES20.glTexParameteri(3553, 10240, 9729);
                GLES20.glTexParameteri(3553, 10242, 33071);
                GLES20.glTexParameteri(3553, 10243, 33071);
                GlUtil.checkGlError("glTexParameter");
                GLES20.glBindTexture(3553, 0);
                GlUtil.checkGlError("glUnbindTexture");
                GLES20.glActiveTexture(33984);
                GlUtil.checkGlError("glResetActiveTexture");
            }
        }
    }

    public final void draw(float[] mvpMatrix, int textureId, float[] texMatrix)
    {
        // Vertex positions, their count, components per vertex and stride all come from
        // vertexBuffers; texture coordinates are read as two components spaced 8 bytes apart.
        VertexData buffers = this.vertexBuffers;
        FloatBuffer pos = buffers.positions;
        int vertexCount = buffers.vertexCount;
        byte coordsPerVertex = buffers.coordsPerVertex;
        int vertexStride = buffers.stride;
        FloatBuffer texCoords = buffers.texCoords;
        GlUtil.checkGlError("draw start");
        GLES20.glUseProgram(this.program);
        GlUtil.checkGlError("glUseProgram");
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(36197, textureId);
        GlUtil.checkGlError("glBindTexture");
        // The external sampler reads from unit 0, so this value must name the unit made active
        // just before the external texture was bound.
        GLES20.glUniform1i(this.externalTextureLoc, 0);
        GlUtil.checkGlError("SetExtTexSamplingUnit");
        GLES20.glUniformMatrix4fv(this.mvpMatrixLoc, 1, false, mvpMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");
        GLES20.glUniformMatrix4fv(this.texMatrixLoc, 1, false, texMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");
        GLES20.glEnableVertexAttribArray(this.positionLoc);
        GlUtil.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(this.positionLoc, coordsPerVertex, 5126, false, vertexStride, pos);
        GlUtil.checkGlError("glVertexAttribPointer");
        GLES20.glEnableVertexAttribArray(this.texCoordLoc);
        GlUtil.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(this.texCoordLoc, 2, 5126, false, 8, texCoords);
        GlUtil.checkGlError("glVertexAttribPointer");
        GLES20.glActiveTexture(33985);
        GLES20.glBindTexture(3553, this.textureId);
        GlUtil.checkGlError("glBindTexture");
        // Likewise, the value 1 must name the unit that was active when the lookup texture was
        // bound just above.
        GLES20.glUniform1i(this.luminanceTextureLoc, 1);
        GlUtil.checkGlError("SetHwTexSamplingUnit");
        Object lock;
        // Re-upload the lookup table only when it was changed since the last frame
        if (this.dirty)
        {
            lock = this.lock;

            // Testing the volatile flag first skips the lock on frames with nothing to upload; the
            // second check and the clearing under lock mean one upload serves each setting of the
            // flag, and the upload runs while the lookup texture is still bound.
            synchronized (lock)
            {
                if (this.dirty)
                {
                    this.dirty = false;
                    GLES20.glTexSubImage2D(3553, 0, 0, 0, 256, 1, 6406, 5121, this.lumaBuffer);
                }
            }
        }

        GLES20.glDrawArrays(5, 0, vertexCount);
        GlUtil.checkGlError("glDrawArrays");
        // Disabling both arrays, unbinding both textures and selecting program 0 returns GL to
        // default bindings, so other drawing code starts unaffected.
        GLES20.glDisableVertexAttribArray(this.positionLoc);
        GLES20.glDisableVertexAttribArray(this.texCoordLoc);
        GLES20.glBindTexture(3553, 0);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(36197, 0);
        GLES20.glUseProgram(0);
    }

    static
    {
        new Logger2(LumaTextureRenderer.class);
    }
}
