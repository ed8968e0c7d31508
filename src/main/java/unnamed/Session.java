package unnamed;

import com.dortavan.common.Validate;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.Attribute;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class Session {
    public Channel serverChannel;
    public int serverPort;
    /** control channel */
    public Channel controlChannel;
    public int controlPort;
    /** data channel */
    public Channel dataChannel;
    /**
     * Null until a data port is opened.
     */
    public Integer dataPort;
    /** last network activity time **/
    public long lastActivityTime;
    public GlobalLinkListener handler;
    public LocalServerManager outbound;

    public final java.util.concurrent.locks.ReentrantReadWriteLock.ReadLock readLock;
    public final java.util.concurrent.locks.ReentrantReadWriteLock.WriteLock writeLock;

    public final ClientInfo config;
    public final ArrayList<InetAddress> enabledHosts;

    public final SessionManager2 listener;
    /**
     * 1 while the session is active, 2 after close.
     */
    public volatile int state;
    public final ArrayList<Channel> linkChannels;
    public final ArrayList<Channel> pendingChannels;
    public final ArrayList<ChannelSession> peers;
    /**
     * Keyed by source address; each value also holds its link id and allowed packet kinds.
     */
    public final HashMap<InetSocketAddress, AuthorizedSocket> authorizedSockets;

    /**
     * Keeps a UUID's link id after the peer leaves, so a reconnecting peer gets the same id.
     */
    public final HashMap<UUID, Short> linkIds = new HashMap<>();
    /**
     * Counter for peers that are neither CHILD (always 1) nor LOCAL_SERVER (always 101).
     */
    public short nextLinkId = 2;
    public final byte maxLinkId = 100;

    public Session(ClientInfo config, InetAddress serverHost, SessionManager2 listener) {
        this.listener = listener;
        this.state = 1;
        this.config = config;
        enabledHosts = new ArrayList<InetAddress>(3);
        if (serverHost != null) {
            enabledHosts.add(serverHost);
        }
        linkChannels = new ArrayList<>(2);
        pendingChannels = new ArrayList<>(1);
        peers = new ArrayList<ChannelSession>(3);
        authorizedSockets = new HashMap<InetSocketAddress, AuthorizedSocket>(3);

        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        readLock = lock.readLock();
        writeLock = lock.writeLock();
        System.currentTimeMillis();
    }


    /**
     * Sends the link id assigned to a peer over its channel.
     *
     * @param ctx peer channel
     * @param sessionId peer UUID
     * @param linkId assigned link id
     */
    public static void sendAssignedLinkId(Channel ctx, UUID sessionId, short linkId) {
        // Link ids used here range from 1 to 101, so narrowing to a byte keeps the value, e.g. 101
        // stays 101.
        byte shortId = (byte)linkId;
        AppServices gm = AppServices.getInstance();
        ChangeRequestBuilder message = gm.sessionMessageBuilder;
        // The builders are shared through AppServices, so every field is set again on each call.
        message.clear();
        message.setType(ControlType.ASSIGNED_LINK_ID);
        ServerInfoBuilder info = gm.peerLinkBuilder;
        if (info == null) {
            info = PeerLinkMessage.newBuilder();
            gm.peerLinkBuilder = info;
        }
        long mostSignificantBits = sessionId.getMostSignificantBits();
        info.copyOnWrite();
        ((PeerLinkMessage) info.instance).setPeerIdM(mostSignificantBits);
        long leastSignificantBits = sessionId.getLeastSignificantBits();
        info.copyOnWrite();
        ((PeerLinkMessage) info.instance).setPeerIdL(leastSignificantBits);
        info.copyOnWrite();
        ((PeerLinkMessage) info.instance).setLinkId(shortId);

        message.copyOnWrite();
        PeerLinkMessage linkMessage = (PeerLinkMessage) info.build();
        ((SessionMessage) message.instance).setAssignedLinkId(linkMessage);
        final SessionMessage complete = (SessionMessage) message.build();
        ByteBuf byteBuf = ChannelUtil.toByteBuf(complete);
        ctx.writeAndFlush(byteBuf);
    }

    /**
     * Forward packet to registered sockets and {@link GlobalLinkListener}
     *
     * @param fromChannel incoming channel
     * @param from source socket, null for packets from the data channel
     * @param messageType selects the target link when from is null
     * @param incoming incoming packet
     */
    public final void forward(Channel fromChannel, InetSocketAddress from, int messageType, ByteBuf incoming) {
        readLock.lock();
        try {
            // 1 means active; close sets 2 and no method in this class sets it back.
            if (state != 1) {
                return;
            }
            lastActivityTime = System.currentTimeMillis();

            final boolean hasUuid;
            boolean dataChannelOk;
            boolean controlChannelOk = false;
            Short matchLinkId;
            Channel ch;
            if (from != null) {
                final AuthorizedSocket socket = authorizedSockets.get(from);
                if (socket == null) {
                    throw new SessionException("socket " + from + " not authorized");
                }
                matchLinkId = socket.linkId;
                ch = fromChannel;
                // Sockets with level 5 or lower are treated as data without reading the kind byte.
                hasUuid = socket.level <= 5;
                dataChannelOk = hasUuid;
            } else {
                switch (ProtoUtil.ordinal(messageType)) {
                    case 0 : {
                        // For packets from the data channel the message type picks the link:
                        // ordinal 0 is link 0, ordinal 1 is link 1.
                        matchLinkId = 0;
                        break;
                    }
                    case 1 : {
                        matchLinkId = 1;
                        break;
                    }
                    default:
                        Validate.illegalState();
                        return;
                }
                ch = dataChannel;
                Validate.notNull(ch);
                hasUuid = dataChannelOk = false;
            }
            if (!hasUuid) {
                // packet kind is read from byte 8
                final byte b = incoming.readableBytes() <= 8 ? 0 : incoming.getByte(8);
                dataChannelOk = b == 1;
                boolean state1 = b == 2;
                controlChannelOk = state1;
            }
            HashMap<InetSocketAddress, AuthorizedSocket> m = authorizedSockets;

            if (matchLinkId == 1) {
                for (AuthorizedSocket socket : m.values()) {
                    // Data packets need dataAllowed, control packets need controlAllowed, and
                    // packets of any other kind go to every socket of the other side.
                    if (socket.linkId != 1 && (dataChannelOk ? socket.dataAllowed : !controlChannelOk || socket.controlAllowed)) {
                        // Each recipient gets its own retained duplicate; the reference held by
                        // the caller on incoming is never released here.
                        final ByteBuf duplicate = incoming.duplicate().retain();
                        final DatagramPacket packet = new DatagramPacket(duplicate, socket.address);
                        ch.writeAndFlush(packet);
                    }
                }
            } else {
                for (AuthorizedSocket socket : m.values()) {
                    // Link-1 sockets get the packet through the outbound sender queue instead of a
                    // datagram; this branch assumes outbound is set whenever such a socket exists.
                    if (socket.linkId == 1 && (dataChannelOk ? socket.dataAllowed : !controlChannelOk || socket.controlAllowed)) {
                        final LocalServerManager out = outbound;
                        final ByteBuf duplicate = incoming.duplicate().retain();
                        @SuppressWarnings("unchecked")
                        final ArrayBlockingQueue<ByteBuf> queue = (ArrayBlockingQueue<ByteBuf>) out.bufferPool.target;
                        // drop the oldest buffers while the queue is full
                        while (!queue.offer(duplicate)) {
                            final ByteBuf dropped = queue.poll();
                            if (dropped != null) {
                                dropped.release();
                            }
                        }
                    }
                }
            }
            // Only packets on link 1 reach the global listener; the listener owns the extra
            // reference taken here.
            if (matchLinkId.shortValue() == 1) {
                GlobalLinkListener local =  handler;
                if (local != null) {
                    ByteBuf duplicate = incoming.duplicate();
                    duplicate.retain();

                    local.sendPacket(duplicate);
                }
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Test and remove expired sockets
     *
     * @param checkActivity remove sockets of the given link, or of hosts without a connected peer
     * @param forLinkId if not null check if socket linkId belongs to it
     */
    public final void expireOrRemoveSocket(boolean checkActivity, Short forLinkId) {
        if (state != 1) {
            return;
        }
        if (!authorizedSockets.isEmpty()) {
            // After 20000 ms without forward or authorizeSocket activity every socket is dropped,
            // whatever the arguments.
            if ((lastActivityTime + 20000L) <= System.currentTimeMillis()) {
                // inactive for too long, drop all sockets
                authorizedSockets.clear();
                return;
            }
            if (checkActivity) {
                if (forLinkId != null) {
                    for (Iterator<Map.Entry<InetSocketAddress, AuthorizedSocket>> iterator = authorizedSockets.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry<InetSocketAddress, AuthorizedSocket> entry = iterator.next();
                        final InetSocketAddress address = entry.getKey();
                        final short sid = entry.getValue().linkId;
                        // Only the first socket of the link is removed, which covers all of them
                        // as long as authorizeSocket keeps one socket per link id.
                        if (forLinkId.shortValue() == sid) {
                            iterator.remove();
                            break;
                        }
                    }
                } else {
                    for (Iterator<Map.Entry<InetSocketAddress, AuthorizedSocket>> iterator = authorizedSockets.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry<InetSocketAddress, AuthorizedSocket> entry = iterator.next();
                        final InetSocketAddress address = entry.getKey();
                        final InetAddress ip = address.getAddress();
                        boolean active = false;
                        for (ChannelSession peer : peers) {
                            final InetSocketAddress peerAddress = (InetSocketAddress) peer.channel.remoteAddress();
                            // A socket stays only while some peer channel connects from the same
                            // IP; the port is ignored.
                            if (ip.equals(peerAddress.getAddress())) {
                                active = true;
                                break;
                            }
                        }
                        if (!active) {
                            // remove entry
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Close ports
     */
    public final void close() {
        writeLock.lock();
        try {
            // Set first, so forward, addPeer and the other methods stop working once the lock is
            // released.
            state = 2;

            if (dataChannel != null && dataChannel.isOpen()) {
                dataChannel.close();
            }
            // Fields are cleared even when the channel was already closed.
            dataChannel = null;
            if (controlChannel != null && controlChannel.isOpen()) {
                controlChannel.close();
            }
            controlChannel = null;
            if (serverChannel != null && serverChannel.isOpen()) {
                serverChannel.close();
            }
            serverChannel = null;
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Broadcast incoming data to other channels in Session
     *
     * References released !
     *
     * @param from server channel to skip
     * @param message to broadcast
     * @param toGlobal also hand the message to the global link listener
     * @param isLegalOperation take the write lock
     */
    public final void broadcast(final Channel from, ByteBuf message, boolean toGlobal, boolean isLegalOperation) {
        boolean released = false;
        boolean failed = true;
        if (isLegalOperation) {
            writeLock.lock();
        }
        try {
            if (state == 1) {
                // With checkActivity false only the 20 second inactivity check runs.
                expireOrRemoveSocket(false, null);

                for (final ChannelSession peer : peers) {
                    final Channel channel = peer.channel;
                    if (!channel.equals(from)) {
                        // Each peer write gets its own retained duplicate, so releasing message
                        // afterwards does not free what is still queued.
                        channel.writeAndFlush(message.duplicate().retain());
                    }
                }

                if (toGlobal) {
                    GlobalLinkListener local = handler;
                    if (local != null) {
                        // the listener takes over the message
                        released = true;
                        final boolean hasWriter = local.manager.sessionManager != null;
                        if (!local.closed && hasWriter) {
                            local.manager.sessionManager.write(ChannelUtil.encodeFrame(message));
                        } else if (message != null) {
                            message.release();
                        }
                    }
                }
            }
            failed = false;
        } finally {
            if (isLegalOperation) {
                writeLock.unlock();
            }
            if (failed || !released) {
                // Every path consumes the caller's reference: it goes to the global writer, is
                // released in the handler branch, or is released here.
                message.release();
            }
        }
    }

    public final boolean isActive() {
        return state == 1;
    }

    /**
     * @return true if ports got opened and configured
     */
	public final boolean openControlAndDataPorts(TcpBootstrap cb, ChannelBootstrap db) {
        boolean cbOk = false;
        boolean dbOk = false;
        ChannelFuture cf = null;
        Channel cc = null;
        ChannelFuture df = null;
        Channel dc = null;
        try {
            /* Control channel */
            cf = cb.bind(new InetSocketAddress(0)).sync();
            cc = cf.channel();
            cbOk = true;
        } catch (Exception e) {
            SessionManager2.LOG.severe("Failed to create CONTROL port: "  + e.getMessage());
        }

        // The data port is not tried when the control port failed.
        if (!cbOk) {
            return false;
        }

        try {
            /* Data channel */
            df = db.bind(new InetSocketAddress(0)).sync();
            dc = df.channel();
            dbOk = true;

        } catch (Exception e) {
            SessionManager2.LOG.severe("Failed to create DATA port: "  + e.toString() + "(" + e.getMessage() + ")");
        }
        // The fields are set only when both binds worked, and under the write lock so readers see
        // a matching channel and port.
        if ( dbOk ) {
            final Lock has = this.writeLock;
            has.lock();
            try {
                this.controlChannel = cc;
                this.controlPort = ((InetSocketAddress) cc.localAddress()).getPort();
                this.dataChannel = dc;
                this.dataPort = ((InetSocketAddress) dc.localAddress()).getPort();
            } finally {
                has.unlock();
            }
        } else {
            cc.close();
        }
        return dbOk;
    }


    /**
     * @return true if port created
     */
	public final boolean openServerPort(TcpBootstrap sb) {
        boolean sbOk = false;
        ChannelFuture sf = null;
        Channel sc = null;
        try {
            /* Server channel */
            sf = sb.bind(new InetSocketAddress(0)).sync();
            sc = sf.channel();
            sbOk = true;

        } catch (Exception e) {
            SessionManager2.LOG.severe("Failed to create SERVER port: " + e.getMessage());
        }
        if ( sbOk ) {
            final Lock has = this.writeLock;
            has.lock();
            try {
                this.serverChannel = sc;
                final int localPort = ((InetSocketAddress) sc.localAddress()).getPort();
                this.serverPort = localPort;
                // The port chosen by the system must lie in 32768 to 61000; serverChannel and
                // serverPort are already assigned if this check fails.
                Validate.isTrue(localPort >= 32768 && localPort <= 61000);

            } finally {
                has.unlock();
            }
        }

        return sbOk;
    }

    /**
     * Check if peer can join Session
     *
     * @param peerChannel peer channel
     * @param host peer host
     * @param peerType peer type
     * @param sessionId peer UUID
     * @param capabilities peer capabilities
     * @return assigned link id, or null if the session is not active
     */
	public final Short addPeer(Channel peerChannel, InetAddress host, PeerType peerType, UUID sessionId, HandshakeCapabilities capabilities) {
        this.writeLock.lock();
        try {
            if (state != 1) {
                return null;
            }

            // Loopback hosts are always allowed, even if not in enabledHosts.
            if (!enabledHosts.contains(host) &&  !host.isLoopbackAddress()) {
                throw new SessionException("host " + host + " not authorized");
            }

            ChannelSession peerInfo = null;
            for (final ChannelSession peer : peers) {
                if (peer.channel.equals(peerChannel)) {
                    peerInfo = peer;
                    break;
                }
            }
            Short linkId;
            if (peerInfo != null) {
                // A repeated handshake on the same channel only updates type and UUID and keeps
                // the link id, with no new announcements.
                linkId = peerInfo.shortId;
                peerInfo.handler = peerType;
                peerInfo.sessionId = sessionId;
                return linkId;
            }

            // replace an already connected peer with the same UUID
            final ArrayList<ChannelSession> peers2 = peers;
            ChannelSession alreadyConnectedPeer = null;
            for (Iterator<ChannelSession> iterator = peers2.iterator(); iterator.hasNext(); ) {
                final ChannelSession next = iterator.next();
                if (next.sessionId.equals(sessionId)) {
                    // found already connected peer with same UUID
                    // remove and replace with new
                    alreadyConnectedPeer = next;
                    iterator.remove();
                    break;
                }
            }
            if (alreadyConnectedPeer != null) {
                final Channel oldClient = alreadyConnectedPeer.channel;

                // disconnect
				removePeer(oldClient, true);
                final ChannelFuture cf = oldClient.close();
                
                final ChannelFuture idle = oldClient.closeFuture();
                // The write lock stays held during this wait of up to 15 seconds.
                final boolean closed = idle.awaitUninterruptibly(15000);
                if (!closed) {
                    SessionManager2.LOG.severe("Failed to close channel!!! ; done=" + idle.isDone() + "; success=" + idle.isSuccess() + "; done="+cf.isDone()+"; success="+cf.isSuccess());
                }
                
                // announce the replaced peer as disconnected
				announcePeerDisconnected(peerChannel, alreadyConnectedPeer);
            }

            // Checked after the replacement, so a reconnect with a known UUID frees its own slot
            // before the limit of 8 applies.
            if ((peers.size() >= 8)) {
                throw new SessionException("too many peers in session");
            }

            /** assign link id **/

            final HashMap<UUID, Short> linkIds2 = linkIds;
            if (peerType == PeerType.CHILD) {
                linkId = 1;
            } else if (peerType == PeerType.LOCAL_SERVER) {
                linkId = 101;
            } else {

                // A known UUID gets its old id back. New ids count up from 2; once the counter
                // passes maxLinkId (100) the peer is refused, and the counter keeps growing.
                linkId = linkIds2.get(sessionId);
                if (linkId == null) {
                    short avaialableLinkId = nextLinkId++;
                    linkId = avaialableLinkId;
                    if (avaialableLinkId > maxLinkId) {
                        linkId = -1;
                    } else {
                        linkIds2.put(sessionId, avaialableLinkId);
                    }
                } else {
                    linkIds2.put(sessionId, linkId);
                }
            }
            if (linkId < 0) {
                throw new SessionException("can't assign linkId");
            }

            final ChannelSession peerInfo2 = new ChannelSession(peerChannel, peerType, sessionId, capabilities, linkId);
            // The peer is added before sendSessionInfo so its count includes it, and before the
            // announcement so it receives its own connect event.
            peers.add(peerInfo2);

            // send status to server channels
            sendSessionInfo();

            // The id goes to the new peer before the connect event is broadcast.
            sendAssignedLinkId(peerChannel, sessionId, linkId);

            announcePeerConnected(peerInfo2, capabilities);

            return linkId;

        } finally {
            this.writeLock.unlock();
        }
    }

    /**
     * @param linkId link the socket belongs to
     * @param src socket address
     * @param tokenMost most significant bits of the secret token
     * @param tokenLeast least significant bits of the secret token
     * @param level socket level
     * @param setLinkId keep the socket even without data or control
     * @param dataAllowed data packets allowed
     * @param isControlFiled control packets allowed
     */
    public final void authorizeSocket(final short linkId, final InetSocketAddress src, long tokenMost, long tokenLeast,
                                      int level, boolean setLinkId, boolean dataAllowed, boolean isControlFiled) {
        writeLock.lock();
        try {
            if (state != 1) {
                return;
            }

            lastActivityTime = System.currentTimeMillis();

            final InetAddress host = src.getAddress();
            final ClientInfo config2 = config;
            // Both token halves must match the client configuration before any socket is touched.
            if (tokenMost != config2.hashM || tokenLeast != config2.hashL) {
                throw new SessionException("host " + host + " not authorized, invalid secret token");
            }


            // find the socket already registered for this linkId
            AuthorizedSocket linkIdAlreadyExists = null;
            for (Iterator<Map.Entry<InetSocketAddress, AuthorizedSocket>> iterator = authorizedSockets.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<InetSocketAddress, AuthorizedSocket> entry = iterator.next();
                // authorizeSocket keeps at most one socket per link id; a later match is never
                // searched for.
                if (linkId == entry.getValue().linkId) {
                    linkIdAlreadyExists = entry.getValue();
                    break;
                }
            }

            final HashMap<InetSocketAddress, AuthorizedSocket> socketSet = authorizedSockets;
            if (linkIdAlreadyExists != null) {
                // just change address and verbose level
                if (linkIdAlreadyExists.address.equals(src)) {
                    linkIdAlreadyExists.level = level;
                    linkIdAlreadyExists.dataAllowed = dataAllowed;
                    linkIdAlreadyExists.controlAllowed = isControlFiled;
                } else {
                    // A new address for the link re-keys the map: the old key is removed before
                    // the socket is stored under src.
                    socketSet.remove(linkIdAlreadyExists.address);
                    linkIdAlreadyExists.address = src;
                    linkIdAlreadyExists.level = level;
                    linkIdAlreadyExists.dataAllowed = dataAllowed;
                    linkIdAlreadyExists.controlAllowed = isControlFiled;
                    socketSet.put(src, linkIdAlreadyExists);
                }
                // A socket with no data, no control and no setLinkId flag is removed instead of
                // kept.
                if (!setLinkId && !dataAllowed && !isControlFiled) {
                    socketSet.remove(src);
                }
            } else if (setLinkId || dataAllowed || isControlFiled) {
                // find peer with same linkId
                ChannelSession peerByLinkId = null;
                for (final ChannelSession peer : peers) {
                    if (peer.shortId == linkId) {
                        peerByLinkId = peer;
                        break;
                    }
                }
                // A new socket is accepted only for a link id that a connected peer holds.
                if (peerByLinkId == null ) {
                    throw new SessionException("linkId "+linkId+ " not authorized");
                }
                final AuthorizedSocket newSocket = new AuthorizedSocket(src, linkId, level, dataAllowed, isControlFiled);
                socketSet.put(src, newSocket);
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * @param ch server peer channel
     * @param host server peer host
     * @param sessionId server peer UUID
     * @return status if the peer has to wait, otherwise null
     */
	public final ConnectRejectReason connectServerPeer(Channel ch, InetAddress host, UUID sessionId) {
        writeLock.lock();
        try {
            if (state != 1) {
                return null;
            }
            if (!enabledHosts.contains(host) && !host.isLoopbackAddress()) {
                throw new SessionException("host " + host + " not authorized");
            }

            // A channel already linked returns null without resending session info.
            if (!linkChannels.contains(ch)) {
                // servers with the same session UUID may share the session
                final List<Channel> channels = linkChannels;
                if (!channels.isEmpty()) {
                    for (Channel e : channels) {
                        ChannelState2 attr = e.attr(ChannelState2.CONTEXT_KEY).get();
                        // Channels without state, or with the same session UUID, do not block; a
                        // server with another UUID is queued in pendingChannels and gets null link
                        // status.
                        if (attr != null && !sessionId.equals(attr.sessionId)) {
                            // another server peer is already connected
                            final List<Channel> oChans = pendingChannels;
                            oChans.add(ch);

                            sendSessionInfo();

                            return ConnectRejectReason.ANOTHER_SERVER_PEER_ALREADY_CONNECTED;
                        }
                    }
                }
                linkChannels.add(ch);

                sendSessionInfo();
            }
        } finally {
            writeLock.unlock();
        }

        return null;
    }

    @Override
    public final String toString() {
        return "Session [secretToken=" + config + ", enabledHosts=" + enabledHosts
                + ", S=" + serverPort + ", C=" + controlPort + ", D=" + dataPort + "]";
    }

    /**
     * Passes a null packet to the global link listener
     */
    public final void notifyHandler() {
        readLock.lock();
        try {
            // The null packet goes to the handler only while the session is active.
            if (state == 1) {
                GlobalLinkListener h = handler;
                if (h != null) {
                    h.sendPacket(null);
                }
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * @param connected newly connected peer
     * @param _capabilities its capabilities
     */
	public final void announcePeerConnected(ChannelSession connected, HandshakeCapabilities _capabilities) {
        PeerType handler2 = connected.handler;

        final short peerLinkId = connected.shortId;
        final List<ChannelSession> cc = peers;
        List<LinkIdWithPeerInfo> peerLinks;

        SessionMessage peerLinkMessage;
        // Ordinal 0 announces the new link plus all PARENT links, ordinal 1 announces only the
        // PARENT links as a server link event, others the new link alone.
        switch (handler2.ordinal()) {
            case 0: {
                LinkedList<LinkIdWithPeerInfo> pp = new LinkedList<>();
                pp.add(MessageFactory.createPeerLink((byte)peerLinkId, _capabilities));
                for (final ChannelSession peer : cc) {
                    if (peer.handler == PeerType.PARENT) {
                        final short shortId = peer.shortId;
                        LinkIdWithPeerInfo m2 = MessageFactory.createPeerLink((byte)shortId, peer.listener);
                        pp.add(m2);
                    }
                }
                peerLinks = pp;
                peerLinkMessage = MessageFactory.createPeerEvent(
                        PeerEvent.PEER_CONNECTED,
                        connected.sessionId, peerLinkId,
                        null,
                        peerLinks
                );
                break;
            }
            case 1: {
                LinkedList<LinkIdWithPeerInfo> pp = new LinkedList<>();
                for (final ChannelSession peer : cc) {
                    if (peer.handler == PeerType.PARENT) {
                        final short shortId = peer.shortId;
                        LinkIdWithPeerInfo m2 = MessageFactory.createPeerLink((byte)shortId, peer.listener);
                        pp.add(m2);
                    }
                }
                peerLinks = pp;
                peerLinkMessage = MessageFactory.createPeerEvent(
                        PeerEvent.SERVER_LINK_CONNECTED,
                        connected.sessionId, peerLinkId,
                        null,
                        peerLinks
                );
                break;
            }
            default: {
                LinkIdWithPeerInfo linkMessage;

                linkMessage = MessageFactory.createPeerLink((byte)peerLinkId, _capabilities);
                peerLinks = Collections.singletonList(linkMessage);

                peerLinkMessage = MessageFactory.createPeerEvent(
                        PeerEvent.PEER_CONNECTED,
                        connected.sessionId, peerLinkId,
                        null,
                        peerLinks
                );
                break;
            }
        }

        // No lock is taken here; the callers in this class already hold the write lock, which is
        // reentrant.
        broadcast(null, ChannelUtil.toByteBuf(peerLinkMessage), true, false);
    }

    /**
     * @param from channel to skip
     * @param peerLink disconnected peer
     */
	public final void announcePeerDisconnected(Channel from, ChannelSession peerLink) {
        PeerType _handler = peerLink.handler;
        short linkId = peerLink.shortId;
        SessionMessage message;
        // LOCAL_SERVER peers produce a server link event, every other type a peer event.
        if (_handler == PeerType.LOCAL_SERVER) {
            message = MessageFactory.createPeerEvent(
                    PeerEvent.SERVER_LINK_DISCONNECTED,
                    peerLink.sessionId, linkId,
                    peerLink.active,
                    null
            );
        } else {
            message = MessageFactory.createPeerEvent(
                    PeerEvent.PEER_DISCONNECTED,
                    peerLink.sessionId, linkId,
                    peerLink.active,
                    null
            );
        }
        // The skipped channel does not get the event; null reaches every peer.
        broadcast(from, ChannelUtil.toByteBuf(message), true, false);
    }

	public final void sendSessionInfo() {
        final int state = this.state;
        if (state != 1) {
            return;
        }
        final List<Channel> serverChannels = linkChannels;
        int serverChannels_ = serverChannels.size();
        // With no linked server channel there is nobody to inform.
        if (serverChannels_ == 0) {
            return;
        }
        int linkPeers = 0;

        final List<ChannelSession> peers2 = peers;
        
        for (ChannelSession peer : peers2) {
            // Only PARENT peers are counted in linkPeers.
            if (peer.handler == PeerType.PARENT)
                linkPeers++;
        }

        // Tells servers that another server peer is waiting in pendingChannels.
        boolean anotherHp = !pendingChannels.isEmpty();

        final int controlPort = this.controlPort;
        final Integer dataPort = this.dataPort;

        AppServices gm = AppServices.getInstance();
        GeneratedMessageBuilder2 mbuff = gm.eventBuilder;
        mbuff.clear();
        MessageType2 sessionInfo = MessageType2.SESSION_INFO;

        mbuff.copyOnWrite();
        ((ConnectionEvent) mbuff.instance).setType(sessionInfo);

        ServerStatusBuilder sm = gm.serverStatusBuilder;
        if (sm == null) {
            sm = ServerStatus.newBuilder();
            gm.serverStatusBuilder = sm;
        }
        sm.clear();

        sm.copyOnWrite();
        ((ServerStatus) sm.instance).setParentsOnControlChannel(linkPeers);

        sm.copyOnWrite();
        ((ServerStatus) sm.instance).setOtherServerPeerConnected(anotherHp);

        sm.copyOnWrite();
        ((ServerStatus) sm.instance).setControlPort(controlPort);
        // The data port is left out while no data port has been opened.
        if (dataPort != null) {
            final int port = dataPort;
            sm.copyOnWrite();
            ((ServerStatus) sm.instance).setDataPort(port);
        }

        mbuff.copyOnWrite();
        ((ConnectionEvent) mbuff.instance).setServerSessionInfo((ServerStatus) sm.build());
        ConnectionEvent msg = (ConnectionEvent) mbuff.build();

        // to all servers
        final Iterator<Channel> iterator = serverChannels.iterator();
        for (; iterator.hasNext(); ) {
            final Channel next = iterator.next();
            next.writeAndFlush(msg);
        }
    }

    /**
     * @param from channel of the peer to remove
     * @param doNotify skip listener notification
     */
	public final void removePeer(final Channel from, boolean doNotify) {
        boolean closed = false;
        Attribute<ChannelState2> attr = from.attr(ChannelState2.CONTEXT_KEY);
        ChannelState2 channelState = attr.get();
        // Uninitialized or already closing channels are skipped, so a second call for the same
        // channel does nothing.
        if (channelState == null) { // not initialized
            return;
        } else if (channelState.isClosing) {
            return;
        }

        writeLock.lock();
        try {
            if (state == 1) {
                ChannelSession removed = null;
                final ArrayList<ChannelSession> peers2 = peers;
                for (Iterator<ChannelSession> iterator = peers2.iterator(); iterator.hasNext(); ) {
                    ChannelSession peer = iterator.next();
                    final boolean equals = peer.channel.equals(from);
                    if (equals) {
                        removed = peer;
                        iterator.remove();
                        break;
                    }
                }

                if (removed != null) {
                    // expire associated sockets
                    final Short linkId = removed.shortId;
                    expireOrRemoveSocket(true, linkId);
                    // The last peer leaving with no linked server channels ends the session;
                    // nothing is announced.
                    if (peers2.isEmpty() && linkChannels.isEmpty()) {
                        closed = true;
                    } else {
                        sendSessionInfo();

                        // send peer update
                        announcePeerDisconnected(from, removed);
                    }
                }
            }

            // Set even when the session is no longer active, so later calls return early.
            channelState.isClosing = true;
        } finally {
            writeLock.unlock();
        }

        // Called after the write lock is released; doNotify true suppresses it.
        if (closed && !doNotify) {
            listener.removeSession(this);
        }
    }

    /**
     * Throw exception if ports are closed
     */
    public final void checkPortsOpen() {
        final java.util.concurrent.locks.ReentrantReadWriteLock.ReadLock lock = this.readLock;
        readLock.lock();
        try {
            if (state == 1) {
                String pc = "";
                // A port above 0 means it was opened. Closed ports are collected into one message,
                // e.g. data port 40001 and control port 40002 give "Ports D40001 C40002 got
                // closed".
                if ((dataPort.intValue() > 0) && !dataChannel.isOpen()) {
                    pc += " D" + dataPort;
                }
                if (controlPort > 0 && !controlChannel.isOpen()) {
                    pc += " C" + controlPort;
                }
                if (serverPort > 0 && !serverChannel.isOpen()) {
                    pc += " S" + serverPort;
                }

                if (!pc.isEmpty()) {
                    pc = "Ports" + pc + " got closed";
                    SessionManager2.LOG.warning(pc);
                    throw new IllegalStateException(pc);
                }
            }
        } finally {
            lock.unlock();
        }
    }
}
