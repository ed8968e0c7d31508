/*
 * Listens for a channel registration future and then starts the next step: kind 0, from the first
 * constructor, binds, and kind 1, from the second, resolves and connects. In both cases a
 * registration failure is passed to the RegistrationPromise, and success sets its registered flag
 * first. For kind 1 the regFuture field holds the ChannelBootstrap and localAddress holds the
 * remote address, so the field names fit kind 0 only.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.net.SocketAddress;

public final class ConnectFutureListener implements ChannelFutureListener {
    public final byte kind;
    public final RegistrationPromise promise;
    public final Object regFuture;
    public final Channel channel;
	public final SocketAddress localAddress;

	public ConnectFutureListener(
			final RegistrationPromise connectPromise,
			final ChannelFuture regFuture,
			final Channel channel,
			final SocketAddress localAddress) {
        this.kind = 0;
        this.promise = connectPromise;
        this.regFuture = regFuture;
        this.channel = channel;
        this.localAddress = localAddress;
	}

	public ConnectFutureListener(
			final ChannelBootstrap bootstrap,
			final RegistrationPromise connectPromise,
			final Channel channel,
			final SocketAddress remoteAddress) {
        this.kind = 1;
        this.regFuture = bootstrap;
        this.promise = connectPromise;
        this.channel = channel;
        this.localAddress = remoteAddress;
	}

	@Override
	public void operationComplete(final ChannelFuture future) {
        switch (kind) {
            case 0: {
                final Throwable cause = future.cause();
                if (cause != null) {
                    promise.setFailure(cause);
                } else {
                    // Registration was successful
                    promise.registered = true;
                    Channel channel = this.channel;
                    // The bind is handed to the channel's own event loop through execute, carrying
                    // the registration future, the local address and the same promise.
                    channel.eventLoop().execute(new BindTask((ChannelFuture) regFuture, channel, localAddress, promise));
                }
                return;
            }
            default: {
                final Throwable cause = future.cause();
                if (cause != null) {
                    promise.setFailure(cause);
                } else {
                    // Registration was successful
                    promise.registered = true;
                    ((ChannelBootstrap) regFuture).resolveAndConnect(channel, localAddress, promise);
                }
                return;
            }
        }
    }
}
