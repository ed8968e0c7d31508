package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufHolder;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.util.CharsetUtil;
import io.netty.util.ReferenceCountUtil;
import io.netty.util.internal.TypeParameterMatcher;

import java.util.Map;

/**
 * Encodes an outgoing HTTP message of type T: the initial line from {@link #encode}, then the
 * headers, a blank line, and the body of a message that holds one.
 */
public abstract class MessageEncoder<T> extends ChannelOutboundHandlerAdapter {
    public final TypeParameterMatcher matcher = TypeParameterMatcher.find(this, MessageEncoder.class, "T");

    public boolean acceptOutboundMessage(final Object msg) {
        return matcher.match(msg);
    }

    /** Writes the initial line of message, CRLF included. */
    public abstract void encode(HasPresenter message, ByteBuf buf);

    @Override
    public void write(final ChannelHandlerContext ctx, final Object msg, final ChannelPromise promise) {
        if (!acceptOutboundMessage(msg)) {
            ctx.write(msg, promise);
            return;
        }
        final ByteBuf buf = ctx.alloc().buffer();
        try {
            final HasPresenter message = (HasPresenter) msg;
            encode(message, buf);
            for (final Map.Entry<String, String> header : message.getViewState()) {
                buf.writeCharSequence(header.getKey(), CharsetUtil.US_ASCII);
                buf.writeByte(':').writeByte(' ');
                buf.writeCharSequence(header.getValue(), CharsetUtil.UTF_8);
                buf.writeByte('\r').writeByte('\n');
            }
            buf.writeByte('\r').writeByte('\n');
            if (msg instanceof ByteBufHolder) {
                buf.writeBytes(((ByteBufHolder) msg).content());
            }
        } catch (RuntimeException e) {
            buf.release();
            throw e;
        } finally {
            ReferenceCountUtil.release(msg);
        }
        ctx.write(buf, promise);
    }
}
