package com.dortavan.cloudstub;

import io.netty.bootstrap.Bootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Logger;

import unnamed.ChannelBootstrap;
import unnamed.ChannelState2;
import unnamed.ChannelSession;
import unnamed.ClientInfo;
import unnamed.HandshakeCapabilities;
import unnamed.PeerType;
import unnamed.Session;
import unnamed.SessionException;
import unnamed.TcpBootstrap;

/**
 * Stands in for the session server of the app's cloud: keeps one {@link Session} (the app's own
 * LAN server session) per group, found by the group's 16 bytes or by a port it holds, and opens a
 * session's server port for its LOCAL_SERVER and its control and data ports for the other peers.
 * Parents get link ids from {@link #FIRST_LINK_ID} on, above the ids a child's local server gives
 * its own peers (child 1, parents 2 to 100, itself 101), since the local server passes the
 * relay's messages on to its peers.
 */
public final class RelaySessions {
    public static final Logger LOG = Logger.getLogger("cloudstub.Sessions");
    public static final short FIRST_LINK_ID = 102;
    /** The last id that still fits the byte the link id takes in the app's messages. */
    public static final short LAST_LINK_ID = 127;

    public final NioEventLoopGroup bossGroup;
    public final NioEventLoopGroup workerGroup;
    public final TcpBootstrap serverPortBootstrap;
    public final TcpBootstrap controlPortBootstrap;
    public final ChannelBootstrap dataPortBootstrap;
    public final HashMap<ClientInfo, Session> sessions = new HashMap<>();
    public final HashMap<Integer, Session> sessionsByPort = new HashMap<>();
    /** Sources of datagrams on the shared data port, by the session their link header named. */
    public final HashMap<InetSocketAddress, Session> sessionsBySource = new HashMap<>();

    public RelaySessions(NioEventLoopGroup bossGroup, NioEventLoopGroup workerGroup) {
        this.bossGroup = bossGroup;
        this.workerGroup = workerGroup;
        serverPortBootstrap = serverBootstrap(new ServerPortInitializer(this));
        controlPortBootstrap = serverBootstrap(new ControlPortInitializer(this));
        dataPortBootstrap = new ChannelBootstrap();
        ((Bootstrap) dataPortBootstrap).group(workerGroup).channel(NioDatagramChannel.class)
                .handler(new DataPortHandler(this));
    }

    private TcpBootstrap serverBootstrap(io.netty.channel.ChannelHandler initializer) {
        TcpBootstrap b = new TcpBootstrap();
        ((ServerBootstrap) b).group(bossGroup, workerGroup).channel(NioServerSocketChannel.class)
                .childOption(ChannelOption.TCP_NODELAY, true)
                .childOption(ChannelOption.SO_KEEPALIVE, true)
                .childHandler(initializer);
        return b;
    }

    /**
     * The session of the group, made when missing, with the ports this kind of peer needs.
     */
    public synchronized Session open(PeerType peerType, InetAddress remoteHost, ClientInfo group) {
        Session session = sessions.get(group);
        if (session == null || !session.isActive()) {
            session = new Session(group, remoteHost, null);
            session.nextLinkId = FIRST_LINK_ID;
            sessions.put(group, session);
            LOG.info("session opened for group " + Long.toHexString(group.hashM) + Long.toHexString(group.hashL));
        } else if (remoteHost != null && !session.enabledHosts.contains(remoteHost)) {
            session.writeLock.lock();
            try {
                session.enabledHosts.add(remoteHost);
            } finally {
                session.writeLock.unlock();
            }
        }
        if (peerType == PeerType.LOCAL_SERVER && session.serverPort <= 0) {
            if (!session.openServerPort(serverPortBootstrap)) {
                close(session);
                throw new SessionException("failed to open port");
            }
            sessionsByPort.put(session.serverPort, session);
        }
        if (peerType != PeerType.LOCAL_SERVER && session.controlPort <= 0) {
            if (!session.openControlAndDataPorts(controlPortBootstrap, dataPortBootstrap)) {
                close(session);
                throw new SessionException("failed to open port");
            }
            sessionsByPort.put(session.controlPort, session);
            sessionsByPort.put(session.dataPort, session);
            // a LOCAL_SERVER already there learns the new control port
            session.writeLock.lock();
            try {
                session.sendSessionInfo();
            } finally {
                session.writeLock.unlock();
            }
        }
        return session;
    }

    /**
     * A peer's CONNECT on the control port, as the app's {@link Session#addPeer} takes it, with a
     * link id of the relay's range: the session's server ports learn the new count of parents, the
     * peer its link id, the others (the peer too) its PRESENCE_CHANGE.
     */
    public Short join(Session session, Channel channel, InetAddress host, PeerType peerType, UUID peerId,
                      HandshakeCapabilities encryption) {
        session.writeLock.lock();
        try {
            if (!session.isActive()) {
                return null;
            }
            if (!session.enabledHosts.contains(host) && !host.isLoopbackAddress()) {
                throw new SessionException("host " + host + " not authorized");
            }
            // a peer coming back under its id replaces its old link
            for (ChannelSession old : new ArrayList<>(session.peers)) {
                if (old.sessionId.equals(peerId) && !old.channel.equals(channel)) {
                    session.peers.remove(old);
                    old.channel.close();
                    session.announcePeerDisconnected(channel, old);
                }
            }
            if (session.peers.size() >= 8) {
                throw new SessionException("too many peers in session");
            }
            Short linkId;
            if (peerType == PeerType.CHILD) {
                linkId = 1;
            } else if (peerType == PeerType.LOCAL_SERVER) {
                linkId = 101;
            } else {
                linkId = session.linkIds.get(peerId);
                if (linkId == null) {
                    if (session.nextLinkId > LAST_LINK_ID) {
                        throw new SessionException("can't assign linkId");
                    }
                    linkId = session.nextLinkId++;
                    session.linkIds.put(peerId, linkId);
                }
            }
            ChannelSession peer = new ChannelSession(channel, peerType, peerId, encryption, linkId);
            session.peers.add(peer);
            session.sendSessionInfo();
            Session.sendAssignedLinkId(channel, peerId, linkId);
            session.announcePeerConnected(peer, encryption);
            return linkId;
        } finally {
            session.writeLock.unlock();
        }
    }

    /**
     * Ties a connection on one of a session's ports to that session; one on a port that no active
     * session holds is closed.
     */
    public void attach(ChannelHandlerContext ctx, String portName) {
        Channel channel = ctx.channel();
        Session session = byPort(((InetSocketAddress) channel.localAddress()).getPort());
        if (session == null || !session.isActive()) {
            LOG.warning(portName + ": connection from " + channel.remoteAddress() + " without a session");
            ctx.close();
            return;
        }
        channel.attr(ChannelState2.CONTEXT_KEY).set(new ChannelState2(session));
    }

    public synchronized Session byPort(int port) {
        return sessionsByPort.get(port);
    }

    /** The session in which the peer of that id holds that link, or null. */
    public synchronized Session byGroup(ClientInfo group) {
        return sessions.get(group);
    }

    public synchronized Session byPeer(UUID peerId, short linkId) {
        for (Session session : sessions.values()) {
            if (peerOf(session, peerId, linkId) != null) {
                return session;
            }
        }
        return null;
    }

    public synchronized Session bySource(InetSocketAddress source) {
        return sessionsBySource.get(source);
    }

    public synchronized void putSource(InetSocketAddress source, Session session) {
        sessionsBySource.put(source, session);
    }

    public static ChannelSession peerOf(Session session, UUID peerId, short linkId) {
        session.readLock.lock();
        try {
            for (ChannelSession peer : session.peers) {
                if (peer.shortId == linkId && peer.sessionId.equals(peerId)) {
                    return peer;
                }
            }
            return null;
        } finally {
            session.readLock.unlock();
        }
    }

    /**
     * Closes the session once nobody is left in it: no peer on its control port, no LOCAL_SERVER
     * on its server port.
     */
    public synchronized void closeIfIdle(Session session) {
        session.readLock.lock();
        boolean idle;
        try {
            idle = session.peers.isEmpty() && session.linkChannels.isEmpty() && session.pendingChannels.isEmpty();
        } finally {
            session.readLock.unlock();
        }
        if (idle) {
            close(session);
        }
    }

    public synchronized void close(Session session) {
        if (sessions.get(session.config) == session) {
            sessions.remove(session.config);
        }
        sessionsByPort.values().removeIf(s -> s == session);
        sessionsBySource.values().removeIf(s -> s == session);
        session.close();
        LOG.info("session closed: " + session);
    }
}
