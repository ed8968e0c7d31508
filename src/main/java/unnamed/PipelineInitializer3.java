/*
 * Sets up the pipeline of each new socket channel for a protocol of varint-length-prefixed
 * protobuf frames that ends in a ManagementHandler. The decoder, encoders and handler are single
 * instances shared by every channel this initializer sets up.
 */
package unnamed;

import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;

public final class PipelineInitializer3 extends ChannelInitializer {
    public final ManagementHandler handler;
    public static final ServerPacketDecoder protobufDecoder = new ServerPacketDecoder(RegistrationMessage.getDefaultInstance());
    public static final SharableByteBufHandler frameEncoder = new SharableByteBufHandler();
    public static final ProtoMessageEncoder protobufEncoder = new ProtoMessageEncoder();

    public PipelineInitializer3(LocalServerManager serverManager) {
        super();
        handler = new ManagementHandler(serverManager);
    }

    @Override
    public final void initChannel(Channel channel) {
        ChannelPipeline pipeline = ((SocketChannel)channel).pipeline();
        // The traffic counter is added only when enabled, and it then sits ahead of every other
        // handler.
        if (NetworkConfig.trafficCounterEnabled) {
            pipeline.addLast(new TrafficCounterHandler(NetworkConfig.trafficCounter));
        }

        pipeline.addLast(new IdleTimeoutHandler(10000L));
        // Inbound bytes are split into frames here and then decoded as registration messages.
        // Outbound messages pass through the protobuf encoder before the frame encoder, because
        // writes run from the tail of the pipeline toward the head.
        pipeline.addLast("frameDecoder", new ProtobufVarint32FrameDecoder());
        pipeline.addLast("protobufDecoder", protobufDecoder);
        pipeline.addLast("frameEncoder", frameEncoder);
        pipeline.addLast("protobufEncoder", protobufEncoder);
        pipeline.addLast("handler", handler);
    }
}
