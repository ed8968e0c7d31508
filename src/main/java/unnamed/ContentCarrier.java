/*
 * Combines MessagePart with Netty's reference-counted ByteBufHolder, adding no members.
 */
package unnamed;

import io.netty.buffer.ByteBufHolder;

public interface ContentCarrier extends MessagePart, ByteBufHolder {
}
