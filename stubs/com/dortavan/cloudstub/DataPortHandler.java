package com.dortavan.cloudstub;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;

import java.net.InetSocketAddress;
import java.util.UUID;

import unnamed.AuthorizedSocket;
import unnamed.ClientInfo;
import unnamed.Session;
import unnamed.SessionException;

/**
 * Stands in for the data ports of the app's cloud (UDP): each session's own, and the data
 * server's shared one that {@code data_lb} names. A datagram that starts with the link header (7,
 * 119, 16 bytes naming the group or the peer that holds the link, link id, level, flags)
 * authorizes its source for that link, as the app's own UdpPacketHandler does through
 * {@link Session#authorizeSocket}; any other datagram from an authorized source goes to the
 * sockets of the other side that take data: from the child's side (link 1 or the LOCAL_SERVER's
 * 101) to the parents, from a parent to the child's side.
 */
@ChannelHandler.Sharable
public final class DataPortHandler extends SimpleChannelInboundHandler<DatagramPacket> {
    public static final int HEADER_SIZE = 21;
    public final RelaySessions sessions;

    public DataPortHandler(RelaySessions sessions) {
        this.sessions = sessions;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) {
        Session session = sessions.byPort(((InetSocketAddress) ctx.channel().localAddress()).getPort());
        ByteBuf content = packet.content();
        int start = content.readerIndex();
        try {
            if (content.readableBytes() >= HEADER_SIZE && content.getByte(start) == 7 && content.getByte(start + 1) == 119) {
                long most = content.getLong(start + 2);
                long least = content.getLong(start + 10);
                short linkId = (short) (content.getByte(start + 18) & 0xFF);
                // the shared data port finds the session by the peer that names itself, or by
                // the group's token
                if (session == null) {
                    session = sessions.byPeer(new UUID(most, least), linkId);
                    if (session == null) {
                        session = sessions.byGroup(new ClientInfo(most, least));
                    }
                    if (session == null) {
                        return;
                    }
                    sessions.putSource(packet.sender(), session);
                }
                // a local server's header names its device, not the group
                if (RelaySessions.peerOf(session, new UUID(most, least), linkId) != null) {
                    most = session.config.hashM;
                    least = session.config.hashL;
                }
                int flags = content.getByte(start + 20);
                session.authorizeSocket(linkId, packet.sender(), most, least, content.getByte(start + 19) & 0xFF,
                        (flags & 1) != 0, (flags & 2) != 0, (flags & 4) != 0);
                return;
            }
            if (session == null) {
                session = sessions.bySource(packet.sender());
            }
            if (session == null || !session.isActive()) {
                return;
            }
            session.readLock.lock();
            try {
                AuthorizedSocket from = session.authorizedSockets.get(packet.sender());
                if (from == null) {
                    return;
                }
                session.lastActivityTime = System.currentTimeMillis();
                boolean fromChildSide = isChildSide(from.linkId);
                for (AuthorizedSocket to : session.authorizedSockets.values()) {
                    if (to != from && isChildSide(to.linkId) != fromChildSide && to.dataAllowed) {
                        ctx.channel().writeAndFlush(new DatagramPacket(content.retainedDuplicate(), to.address));
                    }
                }
            } finally {
                session.readLock.unlock();
            }
        } catch (SessionException e) {
            RelaySessions.LOG.fine("data port: dropped datagram from " + packet.sender() + ": " + e.getMessage());
        }
    }

    private static boolean isChildSide(short linkId) {
        return linkId == 1 || linkId == 101;
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        RelaySessions.LOG.warning("data port: " + cause);
    }
}
