/*
 * Sets up each new socket channel's Netty pipeline for the connection's varint-length-prefixed
 * protocol. An idle timeout handler comes first, then an optional traffic counter, then the
 * framing and codec handlers, and finally the connection's management listener. Inbound events
 * pass through these in the order they are added.
 */
package unnamed;

import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;

public final class ProtocolChannelInitializer extends ChannelInitializer {
   public final BmClientConnection server;

   public ProtocolChannelInitializer(BmClientConnection connection) {
      this.server = connection;
   }

   public final void initChannel(Channel channel) {
      ChannelPipeline pipeline = ((SocketChannel)channel).pipeline();
      pipeline.addLast(new IdleTimeoutHandler(8000L));
      if (NetworkConfig.trafficCounterEnabled) {
         pipeline.addLast(new TrafficCounterHandler(NetworkConfig.trafficCounter));
      }

      // Splits the inbound byte stream into frames by their varint32 length prefix before the
      // named decoder runs. The decoder and encoder objects come from static fields, so each
      // channel's pipeline gets the same instances.
      pipeline.addLast("frameDecoder", new ProtobufVarint32FrameDecoder());
      pipeline.addLast("protobufDecoder", BmClientConnection.primaryAddressBook);
      pipeline.addLast("frameEncoder", BmClientConnection.lockOne);
      pipeline.addLast("protobufEncoder", BmClientConnection.lockTwo);
      pipeline.addLast("handler", this.server.managementListener);
   }
}
