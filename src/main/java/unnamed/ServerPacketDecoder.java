package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * Parses each framed ByteBuf into a message of the prototype's type and passes the message on.
 * Shared by all pipelines, so it keeps no per-channel state. A frame that does not parse is
 * reported as an AppException around the DecodeException, which ChannelUtil.logException logs as
 * garbage data.
 */
@ChannelHandler.Sharable
public final class ServerPacketDecoder extends ChannelInboundHandlerAdapter {
    public final GeneratedMessage2 prototype;

    public ServerPacketDecoder(GeneratedMessage2 prototype) {
        this.prototype = prototype;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        if (!(msg instanceof ByteBuf)) {
            ctx.fireChannelRead(msg);
            return;
        }
        final ByteBuf buf = (ByteBuf) msg;
        final GeneratedMessage2 message;
        try {
            final byte[] data = ByteBufUtil.getBytes(buf);
            message = GeneratedMessage2.checkMessageInitialized(GeneratedMessage2.parsePartialFrom(
                    prototype, data, 0, data.length, ExtensionRegistry.getEmptyRegistry()));
        } catch (DecodeException e) {
            throw new AppException(e);
        } finally {
            buf.release();
        }
        ctx.fireChannelRead(message);
    }
}
