package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelPromise;

import java.net.SocketAddress;

/**
 * Binds a registered channel to its local address on the channel's event loop; a failed
 * registration fails the promise instead.
 */
public final class BindTask implements Runnable {
    public final ChannelFuture regFuture;
    public final Channel channel;
    public final SocketAddress localAddress;
    public final ChannelPromise promise;

    public BindTask(final ChannelFuture regFuture, final Channel channel, final SocketAddress localAddress,
            final ChannelPromise promise) {
        this.regFuture = regFuture;
        this.channel = channel;
        this.localAddress = localAddress;
        this.promise = promise;
    }

    @Override
    public void run() {
        if (regFuture.isSuccess()) {
            channel.bind(localAddress, promise).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
        } else {
            promise.setFailure(regFuture.cause());
        }
    }
}
