package unnamed;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

/**
 * Netty removes a ChannelInitializer after initChannel runs, so each channel ends up with an empty
 * pipeline.
 */
public final class SocketChannelInitializer extends ChannelInitializer<SocketChannel> {
    // No handlers are added to the pipeline.
    @Override
    public final void initChannel(SocketChannel socketChannel) {
    }
}
