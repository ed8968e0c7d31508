/*
 * Reacts to a failed write of TLS control frames: wraps the cause in an SSLException, releases and
 * fails all pending queued writes, fails the handshake promise, and closes the channel. Successful
 * writes are ignored.
 */
package unnamed;

import io.netty.channel.AbstractCoalescingBufferQueue;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;

import javax.net.ssl.SSLException;

public final class TlsWriteFailureListener implements ChannelFutureListener {
    public final LogHolder2 sslHandler;
    public final ChannelHandlerContext ctx;

    public TlsWriteFailureListener(LogHolder2 logHolder2, ChannelHandlerContext channelHandlerContext) {
        this.sslHandler = logHolder2;
        this.ctx = channelHandlerContext;
    }

    @Override
    public final void operationComplete(ChannelFuture future) {
        Throwable cause = future.cause();
        if (cause != null) {
            LogHolder2 logHolder2 = this.sslHandler;
            ChannelHandlerContext channelHandlerContext = this.ctx;
            try {
                SSLException sSLException = new SSLException("failure when writing TLS control frames", cause);
                AbstractCoalescingBufferQueue queue = logHolder2.pendingQueue;
                if (queue != null) {
                    // Each buffered write is failed with the same exception and its buffer
                    // released, so those promises complete.
                    queue.releaseAndFailAll(channelHandlerContext, sSLException);
                }
                // tryFailure returns false when the handshake promise has already completed, so
                // the error event fires only while the handshake was still pending.
                if (logHolder2.handshakePromise.tryFailure(sSLException)) {
                    channelHandlerContext.fireUserEventTriggered(new ErrorCode(sSLException));
                }
            } finally {
                // Closing in finally ensures the channel closes even if failing the queue or
                // promise throws.
                channelHandlerContext.close();
            }
        }
    }
}
