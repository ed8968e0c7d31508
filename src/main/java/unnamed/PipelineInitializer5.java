/*
 * Sets up each new client socket channel's pipeline, in this order: optional traffic counting,
 * idle and write timeout checks, varint length-frame splitting, protobuf decoding, then the owning
 * connection's control handler.
 */
package unnamed;

import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;

public final class PipelineInitializer5 extends ChannelInitializer {

    public final BmClientConnection owner;

    public PipelineInitializer5(BmClientConnection owner) {
        this.owner = owner;
    }

    @Override
    public final void initChannel(Channel channel) {
        ChannelPipeline pipeline = ((SocketChannel) channel).pipeline();

        if (NetworkConfig.trafficCounterEnabled) pipeline.addLast(new TrafficCounterHandler(NetworkConfig.trafficCounter));
        pipeline.addLast(new IdleStateChecker());
        // A write that does not finish within 5000 ms times out.
        pipeline.addLast(new WriteTimeoutHandler(5000L));
        // The order matters: frames must be split before the protobuf decoder sees them, and the
        // handler receives only decoded messages.
        pipeline.addLast("frameDecoder", new ProtobufVarint32FrameDecoder());
        pipeline.addLast("protobufDecoder", BmClientConnection.secondaryAddressBook);
        pipeline.addLast("handler", this.owner.controlHandler);
    }
}
