/*
 * Names channels, turns message objects into Netty buffers, frames buffers with a length header
 * and logs handler exceptions. nameChannel stores a name made of kind, index and a per-kind
 * counter in a channel attribute, and channelName reads it back for log lines. The static block
 * gives every ChannelKind its counter, so nameChannel always finds a map entry. logException sorts
 * exceptions into warnings, SEVERE errors or silence, and then closes the channel.
 */
package unnamed;

import com.dortavan.common.Validate;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.util.AttributeKey;

import java.io.IOException;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.ClosedChannelException;
import java.util.EnumMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helpers for naming channels, framing messages and logging channel errors.
 */
public abstract class ChannelUtil {
    public static final AttributeKey channelNameKey = AttributeKey.newInstance("channelName");
    /**
     * AtomicInteger counters give concurrent nameChannel calls distinct numbers; the map itself is
     * only written in the static block.
     */
    public static final EnumMap<ChannelKind,AtomicInteger> sequenceByKind = new EnumMap(ChannelKind.class);
    static {
        for (ChannelKind channelKind : ChannelKind.values())
            sequenceByKind.put(channelKind, new AtomicInteger(0));
    }

    /**
     * Any other type is passed to Validate.illegalState with its toString text.
     */
    public static ByteBuf toByteBuf(Object cmd) {
        if (cmd instanceof ParserProvider)
            return Unpooled.wrappedBuffer(((Payload) cmd).toByteArray());
        if (cmd instanceof GeneratedMessageBuilder2)
            return Unpooled.wrappedBuffer(((GeneratedMessageBuilder2) cmd).build().toByteArray());
        else
            return Validate.illegalState(cmd.toString());
    }

    public static String channelName(Channel ch) {
        final String name = (String) ch.attr(channelNameKey).get();
        // Falls back to "ch_" plus the channel's hash code when nameChannel was never called for
        // this channel.
        return (name == null) ? EnumUtil.prefixed(ch.hashCode(), "ch_") : name;
    }

    public static void logException(Logger log, ChannelHandlerContext ctx, Throwable cause) {
        // Messages are built only when SEVERE is loggable, but the close below runs at any level.
        if(log.isLoggable(Level.SEVERE)) {
            // A null cause prints "null", and a cause without a message prints its class name.
            final String msg = cause == null ? "null" :
                    (cause.getMessage() != null ? cause.getMessage() : cause.getClass().getName());
            final Channel ch = ctx.channel();
            final String chName = channelName(ch);
            final SocketAddress remoteAddress = ch.remoteAddress();
            // An AppException wrapping a DecodeException is logged as a warning with the inner
            // message; other AppExceptions warn with the outer text.
            if (cause instanceof AppException) {
                final Throwable decodeError = cause.getCause();
                if (decodeError instanceof DecodeException) {
                    log.log(Level.WARNING, chName + ": scanner/garbage data from " + remoteAddress + ": " + decodeError.getMessage());
                } else {
                    log.log(Level.WARNING, chName + ": decoder error from " + remoteAddress + ": " + msg);
                }
            } else if (!(cause instanceof ClosedChannelException || cause instanceof SocketException) &&
                !((cause instanceof IOException) && msg.startsWith("Connection reset by peer"))) {
                    log.log(Level.SEVERE, chName + ": exception from " + remoteAddress + ": " + msg, cause);
            }
        }
        ctx.close();
    }

    public static ByteBuf encodeFrame(ByteBuf buf) {
        int size = buf.readableBytes();
        final int sizeOfSize = AbstractCodedOutput.computeUInt32SizeNoTag(size);
        try {
            // The header is sized by computeUInt32SizeNoTag for the readable byte count,
            // ProtoWriter writes the count into it, and wrappedBuffer joins header and payload
            // without copying the payload.
            final ByteBuf headerBuf = Unpooled.buffer(sizeOfSize);
            final ByteBufOutputStream out = new ByteBufOutputStream(headerBuf);
            final ProtoWriter codedOutput = new ProtoWriter(out);
            codedOutput.writeTagValue(size);
            // Bytes still held in ProtoWriter's own buffer reach headerBuf only after flushBuffer.
            if(codedOutput.position > 0)
                codedOutput.flushBuffer();
            return Unpooled.wrappedBuffer(headerBuf, buf);
        } catch (Exception e) { // flushBuffer rethrows the stream's IOException undeclared
            return Validate.illegalState();
        }

    }

    public static void nameChannel(Channel ch, ChannelKind channelKind, int index) {
        // For example, a kind named K with index 2 on its third call gives "K2/3".
        final String name = channelKind.name()+index+'/'+sequenceByKind.get(channelKind).incrementAndGet();
        ch.attr(channelNameKey).set(name);
    }
}
