package unnamed;

import android.opengl.EGL14;
import android.opengl.GLES20;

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
            if (EGL14.eglGetCurrentContext() == EGL14.EGL_NO_CONTEXT) {
                Logger3.fail("Y U NO setup a context first?");
                throw null;
            }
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
            if (this.programHandle == 0) {
                Logger3.fail("Unable to create program");
                throw null;
            }
            this.positionLocation = GLES20.glGetAttribLocation(this.programHandle, "aPosition");
            GlUtil.checkLocation(this.positionLocation, "aPosition");
            this.textureCoordLocation = GLES20.glGetAttribLocation(this.programHandle, "aTextureCoord");
            GlUtil.checkLocation(this.textureCoordLocation, "aTextureCoord");
            this.mvpMatrixLocation = GLES20.glGetUniformLocation(this.programHandle, "uMVPMatrix");
            GlUtil.checkLocation(this.mvpMatrixLocation, "uMVPMatrix");
            this.texMatrixLocation = GLES20.glGetUniformLocation(this.programHandle, "uTexMatrix");
            GlUtil.checkLocation(this.texMatrixLocation, "uTexMatrix");
        }

}
