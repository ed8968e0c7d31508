/*
 * Reacts to control events from the global server by posting UI ActionTasks and broadcasting peer
 * events to the local clients in manager.channelRegistry. It also sends UDP datagrams to that
 * server through sendPacket. onReset installs this object as the registry's handler and binds the
 * UDP channel, and onMuteChanged removes it, each under the registry's write lock. An
 * ASSIGNED_LINK_ID message fills the shared 22-byte header and sets linkId. sendPacket drops
 * everything until linkId is nonzero. The sendingStarted flag, which several callbacks clear,
 * makes the next data packet go out behind fresh header datagrams.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.socket.DatagramPacket;

import java.net.InetSocketAddress;
import java.util.concurrent.locks.Lock;

/**
 * Listens for events from the global server, then forwards it to this server's UI and clients (peers).
 */
public final class GlobalLinkListener implements ControllerCallbacks {
    public final LocalServerManager manager;
    /**
     * Layout is 2 marker bytes at 0–1, the 16-byte peer id at 2–17, the link id at 18, and three
     * more bytes at 19–21, which is 22 in all.
     */
    public final byte[] header;
    /**
     * Wraps the header array itself, so bytes that onTrackChanged rewrites later show up in every
     * header sent afterwards.
     */
    public final ByteBuf headerBuf;
    /**
     * Once true, the callbacks skip their work and sendPacket releases and drops each message it
     * is given.
     */
    public volatile boolean closed;
    /**
     * False means the next data packet must be preceded by header datagrams.
     */
    public volatile boolean sendingStarted;
    /**
     * Zero means no link id has been assigned yet, and sendPacket drops messages while it stays
     * zero.
     */
    public byte linkId;

    public GlobalLinkListener(LocalServerManager manager) {
        this.manager = manager;
        this.closed = false;
        this.linkId = 0;
        this.sendingStarted = false;

        header = new byte[22];
        headerBuf = Unpooled.wrappedBuffer(header);
    }


    /*******************************************************************************
     *  Listeners
     ******************************************************************************/

    @Override
    public SessionMessage currentTrack() {
        return null;
    }

    @Override
    public SessionMessage nextTrack() {

        // Each call builds a new connect message that identifies this side as LOCAL_SERVER with
        // the configured peer id.
        return MessageFactory.newConnectMessage(
                PeerType.LOCAL_SERVER,
                BmApp.settings.peerId, -1, null);
    }

    @Override
    public void onReset() {
        if (closed) return;

        // register this listener with the clients under their lock
        final Session clients = manager.channelRegistry;
        if (clients != null) {
            final Lock lock = clients.writeLock;
            lock.lock();
            try {
                // Swapping the handler under the registry's write lock keeps the change from
                // racing with code that takes the same lock.
                clients.handler = this;
            } finally {
                lock.unlock();
            }
        }

        // A failed bind is only logged, and the UI action below is still posted.
        try {
            manager.bindUdpChannel();
        } catch (InterruptedException e) {
            String errorReason = e.getMessage();
            BmServer.LOGGER.severe("can't bind a sending data channel: " + errorReason);
        }

        BmApp.uiHandler.post(new ActionTask((byte) 11));
    }

    @Override
    public void onStateChanged(boolean isServerReady, boolean canSendMessages) {
        if (canSendMessages) {
            manager.globalLinkUp = true;
            BmApp.uiHandler.post(new ActionTask((byte) 17));
        } else {
            // Action 18 is posted only on the change from up to down, so repeated "can't send"
            // reports post it once.
            if (manager.globalLinkUp) {
                manager.globalLinkUp = false;
                BmApp.uiHandler.post(new ActionTask((byte) 18));
            }
        }
    }

    @Override
    public void onMuteChanged(boolean muted, boolean isOutputMuted) {
        // These are cleared before the closed check, so even a closed listener forgets its link id
        // and stops sending.
        sendingStarted = false;
        linkId = 0;

        if (closed) return;

        // unregister the listener from the clients under their lock
        final Session clients = manager.channelRegistry;
        if (clients != null) {
            final Lock lock = clients.writeLock;
            lock.lock();
            try {
                clients.handler = null;
            } finally {
                lock.unlock();
            }
        }

        final boolean is_outputMuted = isOutputMuted;
        BmApp.uiHandler.post(new SetEnabledRunnable(is_outputMuted));

    }


    @Override
    public void onPlayingChanged(final boolean isPlaying) {
        // The event carries isPlaying and is broadcast only while the manager reports the global
        // link as active.
        if (!closed && manager.channelRegistry != null && manager.isGlobalLinkActive()) {
            final ByteBuf message = ChannelUtil.toByteBuf(MessageFactory.createPeerEvent(
                    PeerEvent.SERVER_LINK_DISCONNECTED,
                    BmApp.settings.peerId, null, isPlaying, null));
            manager.channelRegistry.broadcast(null,message,false,true);
        }
    }


    @Override
    public void onStart() {
        // Cleared before the early return so that the next sendPacket re-sends the header.
        sendingStarted = false;
        if (closed || manager.channelRegistry == null) return;

        final ByteBuf message = ChannelUtil.toByteBuf(MessageFactory.createPeerEvent(
                PeerEvent.SERVER_LINK_IS_BACK,
                BmApp.settings.peerId, null, null, null));
        manager.channelRegistry.broadcast(null,message,false,true);
    }

    @Override
    public void onProgress(int version) {
        // The peer's version is logged against the local 8, and the same 8 is written into header
        // byte 19.
        BmServer.LOGGER.severe("Incompatible version error (my:8 <> server:" + version + ")");
        BmApp.uiHandler.post(new UiActionRunnable(version, (byte) 2));
    }


    @Override
    public void onPrepared() {
        if (closed || manager.channelRegistry == null) return;

        final ByteBuf message = ChannelUtil.toByteBuf(MessageFactory.createPeerEvent(
                PeerEvent.SERVER_LINK_IS_SILENT,
                BmApp.settings.peerId, null, null, null));
        manager.channelRegistry.broadcast(null,message,false,true);
    }

    @Override
    public void onTrackChanged(SessionMessage msg) {
        final ControlType type = msg.getType();

        if (closed || manager.channelRegistry == null) return;
        // ASSIGNED_LINK_ID only rebuilds the header and returns without broadcasting.
        // NO_STREAMING_DATA clears sendingStarted and then falls through. All other types are
        // broadcast unchanged.
        if (type == ControlType.ASSIGNED_LINK_ID) {
            this.linkId = (byte) msg.getAssignedLinkId().getLinkId();

            final byte[] header = this.header;

            // datagram header: marker bytes, 16-byte id, link id, version and flags
            // this device's id
            byte[] byteId = new byte[16];
            new ClientInfo(BmApp.settings.peerId.getMostSignificantBits(),
                    BmApp.settings.peerId.getLeastSignificantBits()).copyTo(byteId);

            int i;
            for (i = 0; i < 16; ++i) {
                header[i + 2] = byteId[i];
            }
            header[0] = 7;
            header[1] = 119;
            // After the loop i is 16, so the link id lands at index 18 and the next three bytes
            // fill indices 19, 20 and 21.
            header[i + 2] = this.linkId;

            header[i + 3] = 8;
            header[i + 4] = 7;
            header[i + 5] = 0;

            // Clearing this makes the next data packet carry the new header before it.
            sendingStarted = false;
            return;
        } else if (type == ControlType.NO_STREAMING_DATA) {
            sendingStarted = false;
        }

        final ByteBuf message = ChannelUtil.toByteBuf(msg);
        manager.channelRegistry.broadcast(null,message,false,true);
    }

    @Override
    public void onError(int errorCode) {
        BmServer.LOGGER.severe("Error connecting to Global Server: ".concat(AnchorUtil.errorName(errorCode)));
    }

    @Override
    public void onStop() {
        sendingStarted = false;
    }

    /**
     * Takes ownership of message and releases it on every early return, or passes it to the
     * datagram write. A null message means "send one header datagram only".
     */
    public void sendPacket(final ByteBuf message) {
        if (closed) {
            if (message != null) message.release();
            return;
        }

        final InetSocketAddress remoteAddress;
        {
            InetSocketAddress x = null;
            final Connection controlChannel = manager.sessionManager;
            if (controlChannel != null && controlChannel.isOpen()) {
                if (manager.sessionTable != null) {
                    final ServerAddress2 address = manager.sessionTable;
                    // Same family choice as the data address: retry 0 none, 1 IPv4, later IPv6.
                    final int anchor = Math.min(manager.sessionManager.getState(), 2);
                    if (anchor != 0) {
                        x = AnchorUtil.toSocketAddress(anchor, address);
                    }
                }

                // This fallback is used when there is no session table or when the conversion gave
                // null.
                if (x == null) {
                    x = manager.sessionManager.getRemoteAddress();
                }
            }
            remoteAddress = x;
        }

        if (remoteAddress == null) {
            if (message != null) message.release();
            return;
        }
        if (linkId == 0) {
            // A header-only probe sent without a link id also clears sendingStarted.
            if (message == null) sendingStarted = false;
            if (message != null) message.release();
            return;
        }

        // send packet to the global server
        if (manager.udpChannel == null || !manager.udpChannel.isOpen()) {
            try {
                manager.bindUdpChannel();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and goes on only if some channel object already
                // exists.
                Thread.currentThread().interrupt();
                String errorReason = e.getMessage();
                BmServer.LOGGER.severe("can't bind a sending data channel: " + errorReason);
                if (manager.udpChannel == null) {
                    if (message != null) message.release();
                    return;
                }
            }
        }
        if (message == null) {
            manager.udpChannel.writeAndFlush(
                    new DatagramPacket(headerBuf.duplicate().retain(), remoteAddress));
            sendingStarted = true;
            return;
        }

        if (!sendingStarted) {
            // For the first packet after a reset, a 100-byte message goes out after three header
            // datagrams, while a 1-byte message goes out with no header but still marks sending as
            // started.
            if (message.readableBytes() > 1) {
                for (int i = 1; i <= 3; ++i) {
                    manager.udpChannel.writeAndFlush(
                            new DatagramPacket(headerBuf.duplicate().retain(), remoteAddress));
                }
            }
            sendingStarted = true;
        }

        manager.udpChannel.writeAndFlush(new DatagramPacket(message, remoteAddress));
    }
}
