/*
 * Netty inbound handler that timestamps channel activity and, once the channel is active,
 * schedules a type-3 ServiceTask on its executor after the idle timeout. Each read refreshes the
 * timestamp. The scheduled task is cancelled when the channel goes inactive or the handler is
 * removed.
 */
package unnamed;

import com.dortavan.common.Validate;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.concurrent.ScheduledFuture;

import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public final class IdleTimeoutHandler extends ChannelInboundHandlerAdapter {
    /**
     * One shared exception with an empty stack trace, built once so it can be reused without the
     * cost of filling in a trace.
     */
    public static final CachedChannelException TIMEOUT_EXCEPTION;
    public final long idleTimeoutMillis;
    public volatile long lastActivityMillis;
    public volatile ScheduledFuture idleTask;

    public IdleTimeoutHandler(long idleTimeout) {
        Validate.notNull(TimeUnit.MILLISECONDS);
        // The timeout must be positive; zero or a negative value fails validation.
        Validate.isTrue(idleTimeout > 0L);
        this.idleTimeoutMillis = idleTimeout;
    }

    @Override
    public final void channelActive(ChannelHandlerContext ctx) throws Exception {
        this.lastActivityMillis = System.currentTimeMillis();
        this.idleTask = ctx.executor().schedule(new ServiceTask((byte) 3, this, ctx, false), this.idleTimeoutMillis, TimeUnit.MILLISECONDS);
        super.channelActive(ctx);
    }

    @Override
    public final void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        this.lastActivityMillis = System.currentTimeMillis();
        super.channelRead(ctx, msg);
    }

    @Override
    public final void channelInactive(ChannelHandlerContext ctx) throws Exception {
        if (idleTask != null) {
            // cancel(false) does not interrupt a task that is already running; nulling the field
            // makes a second call do nothing.
            this.idleTask.cancel(false);
            this.idleTask = null;
        }
        super.channelInactive(ctx);
    }

    @Override
    public final void handlerAdded(final ChannelHandlerContext ctx) {
        Channel channel = ctx.channel();
        // Covers a handler added to a channel that is already active and registered. Such a
        // handler never receives channelActive, so the timer starts here instead.
        if (channel.isActive()) {
            if (channel.isRegistered()) {
                this.lastActivityMillis = System.currentTimeMillis();
                this.idleTask = ctx.executor().schedule(new ServiceTask((byte) 3, this, ctx, false), this.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            }
        }
    }

    @Override
    public final void handlerRemoved(ChannelHandlerContext ctx) {
        if (this.idleTask != null) {
            this.idleTask.cancel(false);
            this.idleTask = null;
        }
    }

    static {
        Logger.getLogger("server.".concat(IdleTimeoutHandler.class.getSimpleName()));
        TIMEOUT_EXCEPTION = new CachedChannelException();
        TIMEOUT_EXCEPTION.setStackTrace(new StackTraceElement[0]);
    }
}
