/*
 * Allocates byte buffers, and uses direct memory only when a single 512-byte probe run at class
 * load shows it is available.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class DirectBuffers {

    public static final boolean DIRECT_SUPPORTED;
    public static final boolean DIRECT_ALIGNED;

    static {
        ByteBuffer testBuf = ByteBuffer.allocateDirect(512).order(ByteOrder.nativeOrder());
        DIRECT_SUPPORTED = testBuf.isDirect();
        DIRECT_ALIGNED = testBuf.isDirect() && testBuf.hasArray() && 0 == testBuf.arrayOffset();
    }

    public static
    ByteBuffer allocateBuffer(int capacity, ByteOrder byteOrder, boolean preferDirect, boolean requireAligned) {
        // A direct buffer requires support and preference, and either no alignment need or a probe
        // array at offset 0; otherwise a heap buffer with the same order is returned.
        if (DIRECT_SUPPORTED && preferDirect && (!requireAligned || DIRECT_ALIGNED)) {
            return ByteBuffer.allocateDirect(capacity).order(byteOrder);
        }
        return ByteBuffer.allocate(capacity).order(byteOrder);
    }

}
