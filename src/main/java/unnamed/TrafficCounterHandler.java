/*
 * Netty duplex handler that adds the byte size of each inbound and outbound message to the
 * StateHolder's receivedBytes and sentBytes counters, skipping loopback and wildcard peers, and
 * passes every message on unchanged.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufHolder;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.socket.DatagramPacket;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicLong;

public final class TrafficCounterHandler extends ChannelDuplexHandler
{
    public final StateHolder counters;

    public TrafficCounterHandler(StateHolder counters)
    {
        this.counters = counters;
    }

    public static long messageSize(final Object msg)
    {
        // Checked in this order, so a ByteSized message is sized by byteCount even if it is also a
        // buffer, while a DatagramPacket, being a ByteBufHolder, counts only its content.
        if (msg instanceof ByteSized)
            return ((MessageBase) (ByteSized) msg).byteCount(null);

        if (msg instanceof ByteBuf)
            return ((ByteBuf) msg).readableBytes();

        if (msg instanceof ByteBufHolder)
            return ((ByteBufHolder) msg).content().readableBytes();

        // All the instanceof tests fail for null, so it lands here and counts as zero; unsupported
        // types are logged and also count as zero.
        if (msg == null)
            return 0;

        Logger3.error("unsupported msg type: " + msg.getClass());

        return 0;
    }

    @Override
    public final void channelRead(final ChannelHandlerContext ctx, final Object msg)
    {
        final InetSocketAddress remoteAddress;
        // Datagram packets carry their own peer because a datagram channel need not be connected;
        // other messages use the channel's remote address.
        if (msg instanceof DatagramPacket)
            remoteAddress = (InetSocketAddress) ((DatagramPacket) msg).sender();
        else
            remoteAddress = (InetSocketAddress) ctx.channel().remoteAddress();

        // Only traffic with remote hosts is counted
        final InetAddress inetAddress = remoteAddress.getAddress();
        if (!inetAddress.isLoopbackAddress() && !inetAddress.isAnyLocalAddress())
        {
            // The size is taken before the message is fired on, since later handlers may read or
            // release the buffer.
            final long payload = messageSize(msg);
            ((AtomicLong) this.counters.receivedBytes).addAndGet(payload);
        }

        ctx.fireChannelRead(msg);
    }

    @Override
    public final void write(final ChannelHandlerContext ctx, final Object msg, final ChannelPromise promise)
    {
        final InetSocketAddress remoteAddress;
        if (msg instanceof io.netty.channel.socket.DatagramPacket)
            remoteAddress = (InetSocketAddress) ((io.netty.channel.socket.DatagramPacket) msg).recipient();
        else
            remoteAddress = (InetSocketAddress) ctx.channel().remoteAddress();

        final InetAddress inetAddress = remoteAddress.getAddress();
        if (!inetAddress.isLoopbackAddress() && !inetAddress.isAnyLocalAddress())
        {
            // Measured before ctx.write, which hands the message onward and may release it once
            // written.
            final long payload = messageSize(msg);
            ((AtomicLong) this.counters.sentBytes).addAndGet(payload);
        }

        ctx.write(msg, promise);
    }
}
