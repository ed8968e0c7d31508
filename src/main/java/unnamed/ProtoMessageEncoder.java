package unnamed;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.util.List;

/**
 * Turns outgoing messages and message builders into ByteBufs (ChannelUtil.toByteBuf); the frame
 * encoder after it adds the length. Shared by all pipelines.
 */
@ChannelHandler.Sharable
public final class ProtoMessageEncoder extends MessageToMessageEncoder<Object> {

    @Override
    public boolean acceptOutboundMessage(Object msg) {
        return msg instanceof ParserProvider || msg instanceof GeneratedMessageBuilder2;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Object msg, List<Object> out) {
        out.add(ChannelUtil.toByteBuf(msg));
    }
}
