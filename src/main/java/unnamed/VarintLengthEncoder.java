/*
 * A Netty outbound handler that prefixes each accepted message with its readable length as a
 * base-128 varint, then copies the body after it into a new buffer. The varint puts the low 7 bits
 * first and sets the high bit on every byte but the last. Messages the type matcher rejects are
 * passed on unchanged. An accepted message is released once handled, and failures come out as
 * EncoderException with the new buffer released.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.EncoderException;
import io.netty.util.ReferenceCountUtil;
import io.netty.util.internal.TypeParameterMatcher;

public abstract class VarintLengthEncoder<I> extends ChannelOutboundHandlerAdapter {
    public final TypeParameterMatcher matcher;
    public final boolean preferDirect;

    public VarintLengthEncoder() {
        // Finds the concrete type a subclass binds to I, so acceptsMessage matches instances of
        // that type.
        this.matcher = TypeParameterMatcher.find(this, VarintLengthEncoder.class, "I");
        this.preferDirect = true;
    }
    public boolean acceptsMessage(final Object msg) {
        return this.matcher.match(msg);
    }
    @Override
    public void write(final ChannelHandlerContext ctx, final Object msg, final ChannelPromise promise) {
        ByteBuf itemBuf = null;
        try {
            if (acceptsMessage(msg)) {
                if(preferDirect) {
                    itemBuf = ctx.alloc().ioBuffer();
                } else {
                    itemBuf = ctx.alloc().heapBuffer();
                }
                try {
                    final ByteBuf m = (ByteBuf) msg;
                    final int bodyLen = m.readableBytes();
                    // Reserves prefix plus body in one go; for a 300-byte body that is 2 + 300 =
                    // 302 bytes.
                    itemBuf.ensureWritable(getVarintSize(bodyLen) + bodyLen);

                    int remaining = bodyLen;
                    // Example for 300: the loop writes (300 & 0x7f) | 0x80 = 0xAC and leaves 2,
                    // which fails the test, so 0x02 is written last. The prefix is AC 02.
                    while ((remaining & ~ 0x7f) != 0) {
                        itemBuf.writeByte((byte)((remaining & 0x7f) | 0x80));
                        remaining >>>= 7;
                    }
                    itemBuf.writeByte((byte) remaining);
                    itemBuf.writeBytes(m, m.readerIndex(), bodyLen);
                }
                finally {
                    // The input is released even if copying throws; itemBuf is then still non-null
                    // and the outer finally releases it.
                    ReferenceCountUtil.release(msg);
                }
                if(itemBuf.isReadable()) {
                    ctx.write(itemBuf, promise);
                } else {
                    // item is empty
                    itemBuf.release();
                    ctx.write(Unpooled.EMPTY_BUFFER, promise);
                }
                // Once written, the buffer belongs to the next handler, and clearing the reference
                // stops the finally block from releasing it.
                itemBuf = null;
            } else {
                ctx.write(msg, promise);
            }
        } catch (EncoderException e) {
            throw e;
        } catch (Throwable e) {
            throw new EncoderException(e);
        } finally {
            if (itemBuf != null) {
                itemBuf.release();
            }
        }
    }
    /**
     * Bytes a varint needs: 1 for 0 to 127, 2 up to 16383, 3 up to 2097151, 4 up to 268435455, and
     * 5 for anything larger or negative.
     */
    private static int getVarintSize(int value) {
        if ((value & (0xffffffff <<  7)) == 0) return 1;
        if ((value & (0xffffffff << 14)) == 0) return 2;
        if ((value & (0xffffffff << 21)) == 0) return 3;
        if ((value & (0xffffffff << 28)) == 0) return 4;
        return 5;
    }
}
