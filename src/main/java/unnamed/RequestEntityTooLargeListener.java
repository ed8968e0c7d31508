/*
 * When the future fails, logs the cause at debug level as a failed 413 Request Entity Too Large
 * send and closes the context; a successful future leaves the connection as it is.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;

class RequestEntityTooLargeListener implements ChannelFutureListener {
    public final ChannelHandlerContext context;
    public RequestEntityTooLargeListener(ChannelHandlerContext context) {
        this.context = context;
    }

    @Override
    public void operationComplete(ChannelFuture future) {
        if (!future.isSuccess()) {
            RequestAggregator.logger.debug("Failed to send a 413 Request Entity Too Large.", future.cause());
            context.close();
        }
    }
}
