package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;

/**
 * Prefixes each outgoing buffer with its length as a varint. It keeps no state, so one instance
 * serves every pipeline.
 */
@ChannelHandler.Sharable
public final class SharableByteBufHandler extends VarintLengthEncoder<ByteBuf> {
}
