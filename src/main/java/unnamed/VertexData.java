package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A full-frame rectangle drawn as a triangle strip: two coordinates a vertex, and texture
 * coordinates that cover the whole texture.
 */
public final class VertexData {
    public static final float[] RECTANGLE_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
    public static final float[] RECTANGLE_TEX_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    public final FloatBuffer positions = createFloatBuffer(RECTANGLE_COORDS);
    public final FloatBuffer texCoords = createFloatBuffer(RECTANGLE_TEX_COORDS);
    public final byte coordsPerVertex = 2;
    public final int firstVertex = 0;
    public final int vertexCount = RECTANGLE_COORDS.length / 2;
    /** Bytes from one vertex to the next. */
    public final int stride = 2 * 4;

    public static FloatBuffer createFloatBuffer(float[] coords) {
        final FloatBuffer fb = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(coords);
        fb.position(0);
        return fb;
    }
}
