package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.ScheduledFuture;

/**
 * Result of one connect attempt of a DualStackConnector (kind 0), run on its event loop. The
 * first success completes the connector's promise and drops the fallback still waiting; a later
 * success is closed. A failure is logged in errorLog and starts the fallback at once, or fails
 * the promise when no attempt is left.
 */
public final class ConnectListener implements ChannelFutureListener {
    public final DualStackConnector owner;
    public final byte kind;

    public ConnectListener(DualStackConnector owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void operationComplete(ChannelFuture future) {
        final DualStackConnector owner = this.owner;
        owner.attemptCount--;
        if (future.isSuccess()) {
            final Channel channel = future.channel();
            if (owner.promise.trySuccess(channel)) {
                final ScheduledFuture retry = owner.retryTask;
                if (retry != null) {
                    retry.cancel(false);
                    owner.retryTask = null;
                }
                owner.pendingAddress = null;
            } else {
                channel.close();
            }
            return;
        }
        if (owner.errorLog.length() > 0) {
            owner.errorLog.append("; ");
        }
        owner.errorLog.append(future.channel().remoteAddress()).append(": ").append(future.cause());
        owner.failPending();
    }
}
