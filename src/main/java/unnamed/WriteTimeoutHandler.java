package unnamed;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.util.concurrent.ScheduledFuture;

import java.util.concurrent.TimeUnit;

/**
 * Raises {@link #WRITE_TIMEOUT_EXCEPTION} in the pipeline when no write has completed for
 * timeoutMillis; the session handlers answer it with a keep-alive ping. The check runs as a {@link DispatchTask3} (kind 6) on the channel's executor and
 * reschedules itself for the time still left.
 */
public final class WriteTimeoutHandler extends ChannelDuplexHandler {
    public static final GxPlaceholder WRITE_TIMEOUT_EXCEPTION = new GxPlaceholder();

    public final long timeoutMillis;
    /** When the last write completed, or when the check started. */
    public volatile long lastWriteMillis;
    public volatile ScheduledFuture timeoutFuture;
    /** 0 before start, 1 running, 2 stopped. */
    public byte state;

    /** Records the completion time of each write. */
    public final ChannelFutureListener writeListener = new ChannelFutureListener() {
        @Override
        public void operationComplete(final ChannelFuture future) {
            lastWriteMillis = System.currentTimeMillis();
        }
    };

    public WriteTimeoutHandler(final long timeoutMillis) {
        this.timeoutMillis = Math.max(timeoutMillis, 1L);
    }

    public void start(final ChannelHandlerContext ctx) {
        if (state != 0) {
            return;
        }
        state = 1;
        lastWriteMillis = System.currentTimeMillis();
        timeoutFuture = ctx.executor().schedule(new DispatchTask3(ctx, this, (byte) 6), timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        state = 2;
        final ScheduledFuture future = timeoutFuture;
        if (future != null) {
            future.cancel(false);
            timeoutFuture = null;
        }
    }

    @Override
    public void handlerAdded(final ChannelHandlerContext ctx) {
        if (ctx.channel().isActive() && ctx.channel().isRegistered()) {
            start(ctx);
        }
    }

    @Override
    public void handlerRemoved(final ChannelHandlerContext ctx) {
        stop();
    }

    @Override
    public void channelActive(final ChannelHandlerContext ctx) throws Exception {
        start(ctx);
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(final ChannelHandlerContext ctx) throws Exception {
        stop();
        super.channelInactive(ctx);
    }

    @Override
    public void write(final ChannelHandlerContext ctx, final Object msg, final ChannelPromise promise) {
        ctx.write(msg, promise.unvoid()).addListener(writeListener);
    }
}
