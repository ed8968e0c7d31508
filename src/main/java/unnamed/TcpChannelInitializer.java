package unnamed;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

/**
 * Netty removes this initializer after initChannel runs, so channels keep an empty pipeline.
 */
public final class TcpChannelInitializer extends ChannelInitializer<SocketChannel>
{

    // No handlers are added to the pipeline.
    @Override
    public final void initChannel(SocketChannel socketChannel)
    {
    }

}
