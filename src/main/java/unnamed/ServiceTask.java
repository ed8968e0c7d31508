package unnamed;

import io.netty.channel.ChannelHandlerContext;

import java.util.concurrent.TimeUnit;

/**
 * Idle check of an IdleTimeoutHandler, run on the channel's executor (kind 3). Once the timeout
 * has passed since the last activity, the channel hears the shared timeout exception and is
 * closed; before that the check is scheduled again for the time left. Does nothing once the
 * channel is closed.
 */
public final class ServiceTask implements Runnable {
    public final byte kind;
    public final IdleTimeoutHandler handler;
    public final ChannelHandlerContext ctx;
    // true once the timeout has been reported
    public boolean fired;

    public ServiceTask(byte kind, IdleTimeoutHandler handler, ChannelHandlerContext ctx, boolean fired) {
        this.kind = kind;
        this.handler = handler;
        this.ctx = ctx;
        this.fired = fired;
    }

    @Override
    public final void run() {
        if (fired || !ctx.channel().isOpen()) {
            return;
        }
        final long left = handler.idleTimeoutMillis - (System.currentTimeMillis() - handler.lastActivityMillis);
        if (left > 0) {
            handler.idleTask = ctx.executor().schedule(this, left, TimeUnit.MILLISECONDS);
            return;
        }
        fired = true;
        handler.idleTask = null;
        ctx.fireExceptionCaught(IdleTimeoutHandler.TIMEOUT_EXCEPTION);
        ctx.close();
    }
}
