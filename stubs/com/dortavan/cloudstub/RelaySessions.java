package com.dortavan.cloudstub;

import io.netty.bootstrap.Bootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.logging.Logger;

import unnamed.ChannelBootstrap;
import unnamed.ClientInfo;
import unnamed.PeerType;
import unnamed.Session;
import unnamed.SessionException;
import unnamed.TcpBootstrap;

/**
 * Stands in for the session server of the app's cloud: keeps one {@link Session} (the app's own
 * LAN server session) per group, found by the group's 16 bytes or by a port it holds, and opens a
 * session's server port for its LOCAL_SERVER and its control and data ports for the other peers.
 */
public final class RelaySessions {
    public static final Logger LOG = Logger.getLogger("cloudstub.Sessions");

    public final NioEventLoopGroup bossGroup;
    public final NioEventLoopGroup workerGroup;
    public final TcpBootstrap serverPortBootstrap;
    public final TcpBootstrap controlPortBootstrap;
    public final ChannelBootstrap dataPortBootstrap;
    public final HashMap<ClientInfo, Session> sessions = new HashMap<>();
    public final HashMap<Integer, Session> sessionsByPort = new HashMap<>();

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

    public synchronized Session byPort(int port) {
        return sessionsByPort.get(port);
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
        session.close();
        LOG.info("session closed: " + session);
    }
}
