/*
 * Builds the Netty pipeline for each new socket channel of a BmClientConnection. Inbound bytes
 * pass optional traffic counting, the timeouts, varint32 length-prefix framing and the protobuf
 * decoder before reaching the connection's controlListener. Outbound messages pass the handlers in
 * reverse order.
 */
package unnamed;

import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;

import java.util.concurrent.TimeUnit;

public final class PipelineInitializer extends ChannelInitializer {
    public final BmClientConnection server;

    public PipelineInitializer(BmClientConnection connection) {
        this.server = connection;
    }

    @Override
    public final void initChannel(Channel channel) {
        ChannelPipeline pipeline = ((SocketChannel) channel).pipeline();
        // Added first, so it sees raw bytes in both directions.
        if (NetworkConfig.trafficCounterEnabled) {
            pipeline.addLast(new TrafficCounterHandler(NetworkConfig.trafficCounter));
        }
        pipeline.addLast(new WriteTimeoutHandler(60000L));
        pipeline.addLast(new ReadTimeoutHandler(70000L, TimeUnit.MILLISECONDS));
        // Inbound handlers run in the order added, so framing must come before protobuf decoding.
        pipeline.addLast("frameDecoder", new ProtobufVarint32FrameDecoder());
        pipeline.addLast("protobufDecoder", BmClientConnection.tertiaryAddressBook);
        pipeline.addLast("frameEncoder", BmClientConnection.lockOne);
        pipeline.addLast("protobufEncoder", BmClientConnection.lockTwo);
        pipeline.addLast("handler", this.server.controlListener);
    }
}
