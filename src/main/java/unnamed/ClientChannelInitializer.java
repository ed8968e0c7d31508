/*
 * Builds the pipeline for each new socket channel in this order: optional traffic counting, idle
 * and write-timeout checks, varint32 length-prefixed framing, decoding into SessionMessage, and
 * then the session handler.
 */
package unnamed;

import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;

public final class ClientChannelInitializer extends ChannelInitializer {

  /**
   * A single decoder instance is shared by the pipeline of every channel.
   */
  public static final ServerPacketDecoder codec = new ServerPacketDecoder(SessionMessage.getDefaultInstance());

  public final SessionHandler handler;

  public ClientChannelInitializer(LocalServerManager owner) {
    // One handler is created per initializer and added to every channel that this initializer sets
    // up.
    this.handler = new SessionHandler(owner);
  }

  @Override
  public final void initChannel(Channel channel) {
    ChannelPipeline pl = ((SocketChannel) channel).pipeline();

    if (NetworkConfig.trafficCounterEnabled) {
      pl.addLast("tch", new TrafficCounterHandler(NetworkConfig.trafficCounter));
    }

    pl.addLast("rth", new IdleStateChecker());
    pl.addLast("wth", new WriteTimeoutHandler(5000L));
    // Must come before the codec: it splits the byte stream at each varint32 length prefix, so the
    // codec receives one whole message per frame.
    pl.addLast("pbfd", new ProtobufVarint32FrameDecoder());
    pl.addLast("pbd", codec);

    pl.addLast("pbfe", new SharableByteBufHandler());

    pl.addLast("handler", this.handler);

  }

}
