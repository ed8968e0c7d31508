/*
 * Sets up each new socket channel's pipeline: a WriteTimeoutHandler, varint32 length framing with
 * the shared protobuf codecs, then the protocol's handler at the tail.
 */
package unnamed;

import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;

public final class ProtocolChannelInitializer2 extends ChannelInitializer {
    public final NettyProtocol protocol;

    @Override // io.netty.channel.ChannelInitializer
    public final void initChannel(Channel channel) {
        ChannelPipeline pipeline = ((SocketChannel) channel).pipeline();
        pipeline.addLast(new WriteTimeoutHandler(60000L));
        // Inbound bytes pass through handlers in the order they were added, so frames are split by
        // their varint32 prefix before protobuf decoding. Outbound writes run in reverse, so a
        // message is encoded before the frame encoder prefixes its length.
        pipeline.addLast("frameDecoder", new ProtobufVarint32FrameDecoder());
        pipeline.addLast("protobufDecoder", NettyProtocol.PROTOBUF_DECODER);
        pipeline.addLast("frameEncoder", NettyProtocol.FRAME_ENCODER);
        pipeline.addLast("protobufEncoder", NettyProtocol.PROTOBUF_ENCODER);
        // The same handler instance goes into every channel, which Netty allows only for handlers
        // marked sharable.
        pipeline.addLast("handler", this.protocol.handler);
    }

    public ProtocolChannelInitializer2(NettyProtocol protocol) {
        this.protocol = protocol;
    }
}
