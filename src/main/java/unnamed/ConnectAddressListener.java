/*
 * A future listener whose reaction is chosen by kind. Kind 0, from the second constructor, removes
 * an executor from an ExecutorRegistry; kind 1 continues a connect once an address future
 * finishes; any other kind turns a resolved InetAddress into a socket address. primary and
 * secondary are cast per kind, so they must be built with the matching types.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelPromise;
import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;
import io.netty.util.concurrent.Promise;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

public final class ConnectAddressListener implements GenericFutureListener {
	public final byte kind;
	public final Object primary;
	public final Object secondary;

	public ConnectAddressListener(Object p1, Object p2, byte kind) {
		this.kind = kind;
		primary = p1;
		secondary = p2;
	}

	public ConnectAddressListener(ExecutorRegistry p, EventExecutor ev, TaskHandle th) {
		this.kind = 0;
		this.secondary = p;
		this.primary = ev;
	}

	@Override
	public final void operationComplete(final Future future) {
		switch (kind) {
		case 0:
			synchronized (((ExecutorRegistry) secondary).executors) {
				((ExecutorRegistry) secondary).executors.remove((EventExecutor) primary);
				((ExecutorRegistry) secondary).orderedExecutors.remove((EventExecutor) primary);
				return;
			}
		case 1: {
			final ChannelPromise promise = (ChannelPromise) secondary;
			// On failure the channel is closed before the promise fails. On success the future's
			// value is taken as the resolved SocketAddress and handed to doConnect with the same
			// promise.
			if (future.cause() != null) {
				((Channel) primary).close();
				promise.setFailure(future.cause());
			} else {
				ChannelBootstrap.doConnect((SocketAddress) future.getNow(), promise);
			}
			return;
		}
		default: {
			// Keeps the port of the requested address: resolving host A for a request on port 443
			// completes primary with A:443.
			if (future.isSuccess()) {
				((Promise) primary)
						.setSuccess(new InetSocketAddress((InetAddress) future.getNow(), ((InetSocketAddress) secondary).getPort()));
			} else {
				((Promise) primary).setFailure(future.cause());
			}
			return;
		}
		}
	}
}
