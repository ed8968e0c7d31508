/*
 * Builds a GLES 2 program that samples an external texture and writes its luminance as gray, then
 * draws textured triangle strips with it. The constructor needs an EGL context current on the
 * calling thread. It creates the program through GlUtil and caches the locations of two attributes
 * and two matrix uniforms that draw later binds. draw sets all the state it needs and afterwards
 * resets the program, the texture binding and the vertex arrays. It must therefore run with that
 * same context current.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class GrayscaleShaderProgram {
    public final VertexData pool = new VertexData();
    public final int positionLocation;
    public final int textureCoordLocation;
    public final int mvpMatrixLocation;
    public final int texMatrixLocation;
    public int programHandle;

    static {
        new Logger2(GrayscaleShaderProgram.class);
    }

        public GrayscaleShaderProgram() {
            // No GL call can work without a current context, so construction stops here through
            // Logger3.fail and a throw.
            if (EGL14.eglGetCurrentContext() == EGL14.EGL_NO_CONTEXT) {
                Logger3.fail("Y U NO setup a context first?");
                throw null;
            }
            // The shader weights red, green and blue by 0.3, 0.59 and 0.11 and copies the result
            // into all four channels, alpha included. Pure red (1, 0, 0) becomes gray 0.3 with
            // alpha 0.3.
            this.programHandle = GlUtil.createProgram(
"#extension GL_OES_EGL_image_external : require\n" +
"precision mediump float;\n" +
"varying vec2 vTextureCoord;\n" +
"uniform samplerExternalOES sTexture;\n" +
"void main() {\n" +
"    vec4 tc = texture2D(sTexture, vTextureCoord);\n" +
"    float color = tc.r * 0.3 + tc.g * 0.59 + tc.b * 0.11;\n" +
"    gl_FragColor = vec4(color, color, color, color);\n" +
"}\n"
            );
            GlUtil.checkGlError("glCreateProgram");
            // A zero handle means no usable program exists, so construction fails instead of
            // keeping the handle.
            if (this.programHandle == 0) {
                Logger3.fail("Unable to create program");
                throw null;
            }
            // The attribute and uniform lookups use these exact strings, so renaming a shader
            // variable means changing the matching name here too.
            this.positionLocation = GLES20.glGetAttribLocation(this.programHandle, "aPosition");
            GlUtil.checkLocation(this.positionLocation, "aPosition");
            this.textureCoordLocation = GLES20.glGetAttribLocation(this.programHandle, "aTextureCoord");
            GlUtil.checkLocation(this.textureCoordLocation, "aTextureCoord");
            this.mvpMatrixLocation = GLES20.glGetUniformLocation(this.programHandle, "uMVPMatrix");
            GlUtil.checkLocation(this.mvpMatrixLocation, "uMVPMatrix");
            this.texMatrixLocation = GLES20.glGetUniformLocation(this.programHandle, "uTexMatrix");
            GlUtil.checkLocation(this.texMatrixLocation, "uTexMatrix");
        }

    /**
     * Draws vertexCount vertices from firstVertex as a triangle strip, sampling the external
     * texture textureId through texMatrix.
     */
    public final void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex, int vertexCount,
            int coordsPerVertex, float[] texMatrix, FloatBuffer texBuffer, int textureId) {
        GlUtil.checkGlError("draw start");
        GLES20.glUseProgram(this.programHandle);
        GlUtil.checkGlError("glUseProgram");
        // sTexture is never assigned, so it keeps the default sampler unit 0. Binding textureId
        // while unit 0 is active is what connects the texture to the sampler.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(36197, textureId);
        // Both matrices are read as 4x4 floats from offset 0 without transposing, so each array
        // needs at least 16 column-major entries.
        GLES20.glUniformMatrix4fv(this.mvpMatrixLocation, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(this.texMatrixLocation, 1, false, texMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        // The stride is coordsPerVertex * 4 bytes of packed floats: 2 coordinates per vertex give
        // 8 bytes and 3 give 12.
        GLES20.glVertexAttribPointer(this.positionLocation, coordsPerVertex, GLES20.GL_FLOAT, false,
                coordsPerVertex * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.textureCoordLocation);
        // Texture coordinates are always two packed floats per vertex, an 8-byte stride.
        GLES20.glVertexAttribPointer(this.textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texBuffer);
        GlUtil.checkGlError("glVertexAttribPointer");
        // For example, 4 vertices starting at 0 form a quad made of two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, firstVertex, vertexCount);
        GlUtil.checkGlError("glDrawArrays");
        // Disabling and unbinding leaves no vertex array, texture or program active for the next
        // GL user.
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.textureCoordLocation);
        GLES20.glBindTexture(36197, 0);
        GLES20.glUseProgram(0);
    }

}
