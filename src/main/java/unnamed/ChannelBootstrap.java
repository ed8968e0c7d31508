package unnamed;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelPromise;
import io.netty.resolver.AddressResolver;
import io.netty.resolver.DefaultAddressResolverGroup;
import io.netty.util.concurrent.Future;

import java.net.SocketAddress;

/**
 * Netty's client {@link Bootstrap}, plus the resolve-then-connect steps that run once a new
 * channel is registered.
 */
public final class ChannelBootstrap extends Bootstrap {

    /**
     * Resolves remoteAddress on the channel's event loop, then connects; a failed lookup closes the
     * channel and fails the promise.
     */
    public void resolveAndConnect(final Channel channel, final SocketAddress remoteAddress, final ChannelPromise promise) {
        final AddressResolver resolver =
                DefaultAddressResolverGroup.INSTANCE.getResolver(channel.eventLoop());
        if (!resolver.isSupported(remoteAddress) || resolver.isResolved(remoteAddress)) {
            doConnect(remoteAddress, promise);
            return;
        }
        final Future resolveFuture = resolver.resolve(remoteAddress);
        if (resolveFuture.isDone()) {
            final Throwable cause = resolveFuture.cause();
            if (cause != null) {
                channel.close();
                promise.setFailure(cause);
            } else {
                doConnect((SocketAddress) resolveFuture.getNow(), promise);
            }
            return;
        }
        resolveFuture.addListener(new ConnectAddressListener(channel, promise, (byte) 1));
    }

    /**
     * Connects the promise's channel to remoteAddress on its event loop; the channel is closed if
     * the connect fails.
     */
    public static void doConnect(final SocketAddress remoteAddress, final ChannelPromise connectPromise) {
        final Channel channel = connectPromise.channel();
        channel.eventLoop().execute(new Runnable() {
            @Override
            public void run() {
                channel.connect(remoteAddress, connectPromise);
                connectPromise.addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
            }
        });
    }
}
