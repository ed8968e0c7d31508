/*
 * When a channel future completes, cancels any pending timeout and closes the channel through the
 * handler context, passing the close outcome on to the caller's promise. The close happens whether
 * the watched future succeeded or failed.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.PromiseNotifier;
import io.netty.util.concurrent.ScheduledFuture;

public final class CloseAndCancelListener implements ChannelFutureListener {
    public final ChannelHandlerContext context;
    public final ChannelPromise promise;
    public final Future timeoutFuture;

    public CloseAndCancelListener(SslHandler closer, ScheduledFuture timeoutFuture, ChannelHandlerContext context, ChannelPromise promise) {
        this.timeoutFuture = timeoutFuture;
        this.context = context;
        this.promise = promise;
    }

    @Override // io.netty.util.concurrent.GenericFutureListener
    public final void operationComplete(ChannelFuture future) {
        Future timeout = this.timeoutFuture;
        if (timeout != null) {
            // The false argument lets a timeout task that is already running finish without
            // interruption. A null timeout is skipped.
            timeout.cancel(false);
        }

        ChannelHandlerContext context = this.context;
        // The promise takes the close result: success, failure or cancellation. Passing false
        // turns off logging when the promise cannot be notified, for example because it is already
        // complete.
        PromiseNotifier.cascade(false, context.close(context.newPromise()), this.promise);
    }
}
