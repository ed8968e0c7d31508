package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handler of the local server's UDP data channel. A datagram that starts with the link header
 * (marker bytes 7, 119; the 16-byte secret token; link id; level; flags: 1 = set link id,
 * 2 = data allowed, 4 = control allowed) authorizes its source socket for that link; any other
 * datagram is forwarded by the session to the sockets of the other side. Datagrams arriving while
 * no session runs, or from sources the session refuses, are dropped. It keeps no state of a channel,
 * so the one handler serves the server's sending channel and the session's data port alike.
 */
@ChannelHandler.Sharable
public final class UdpPacketHandler extends SimpleChannelInboundHandler<DatagramPacket> {
    public static final Logger LOGGER = Logger.getLogger("server.UDP.Handler");
    public static final int HEADER_SIZE = 21;

    public final LocalServerManager server;

    public UdpPacketHandler(LocalServerManager server) {
        this.server = server;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) {
        final Session session = server.channelRegistry;
        if (session == null) {
            return;
        }
        final ByteBuf content = packet.content();
        final int start = content.readerIndex();
        try {
            if (content.readableBytes() >= HEADER_SIZE && content.getByte(start) == 7 && content.getByte(start + 1) == 119) {
                final long tokenMost = content.getLong(start + 2);
                final long tokenLeast = content.getLong(start + 10);
                final short linkId = (short) (content.getByte(start + 18) & 0xFF);
                final int level = content.getByte(start + 19) & 0xFF;
                final int flags = content.getByte(start + 20);
                session.authorizeSocket(linkId, packet.sender(), tokenMost, tokenLeast, level,
                        (flags & 1) != 0, (flags & 2) != 0, (flags & 4) != 0);
            } else {
                session.forward(ctx.channel(), packet.sender(), 0, content);
            }
        } catch (SessionException e) {
            LOGGER.log(Level.FINE, "dropped datagram from " + packet.sender() + ": " + e.getMessage());
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // A datagram channel stays open after a bad packet.
        LOGGER.log(Level.WARNING, "UDP data channel error: " + cause.getMessage(), cause);
    }
}
