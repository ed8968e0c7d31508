/*
 * Sets up each new socket channel's pipeline in order: an optional traffic counter, write and read
 * timeouts, varint32 length-prefixed frame splitting and packet decoding, then the frame and
 * protobuf encoders, ending at a connection handler. The three codec handlers are static and the
 * connection handler is one instance per initializer, so all of them are shared by every channel
 * it sets up.
 */
package unnamed;

import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;

import java.util.concurrent.TimeUnit;

public final class PipelineInitializer2 extends ChannelInitializer {
    public static final SharableByteBufHandler frameEncoder = new SharableByteBufHandler();
    public static final ProtoMessageEncoder protobufEncoder = new ProtoMessageEncoder();
    public static final ServerPacketDecoder packetDecoder = new ServerPacketDecoder(ConnectionEvent.getDefaultInstance());
    public final ServerConnectionHandler handler;

    public PipelineInitializer2(LocalServerManager manager) {
        this.handler = new ServerConnectionHandler(manager);
    }

    @Override
    public final void initChannel(Channel ch) {
        ChannelPipeline pipeline = ((SocketChannel) ch).pipeline();

        if (NetworkConfig.trafficCounterEnabled) {
            // Added first, and only when the global flag is set, so it sees raw traffic before any
            // timeout or codec.
            pipeline.addLast("tch", new TrafficCounterHandler(NetworkConfig.trafficCounter));
        }

        pipeline.addLast("wth", new WriteTimeoutHandler(60000L));
        // The read limit is 70 s, ten seconds longer than the 60000 ms given to the write timeout
        // handler.
        pipeline.addLast("rth", new ReadTimeoutHandler(70000L, TimeUnit.MILLISECONDS));
        // Frames are split before packetDecoder so it receives one whole frame per message.
        pipeline.addLast("spbfd", new ProtobufVarint32FrameDecoder());
        pipeline.addLast("spbd", packetDecoder);
        // Outbound handlers run from tail to head, so on writes protobufEncoder runs before
        // frameEncoder.
        pipeline.addLast("frameEncoder", frameEncoder);
        pipeline.addLast("protobufEncoder", protobufEncoder);
        // The same handler instance is added to every channel.
        pipeline.addLast("handler", handler);
    }
}
