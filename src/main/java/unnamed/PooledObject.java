package unnamed;

import java.nio.ByteBuffer;

/**
 * The default object of an ObjectPool: one datagram buffer, sized for a packet that fits an
 * Ethernet MTU.
 */
public final class PooledObject {
    public static final int MAX_PACKET_SIZE = 1500;

    public final ByteBuffer buffer = ByteBuffer.allocateDirect(MAX_PACKET_SIZE);
}
