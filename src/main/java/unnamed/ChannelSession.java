package unnamed;

import io.netty.channel.Channel;

import java.util.UUID;

/**
 * One peer connected to a Session: its channel, peer type, session UUID, the capabilities it
 * announced in its handshake and the short link id the session assigned to it. The peer is
 * active until its channel closes.
 */
public final class ChannelSession {
    public final Channel channel;
    public PeerType handler;
    public UUID sessionId;
    public final HandshakeCapabilities listener;
    public final short shortId;
    public volatile boolean active = true;

    public ChannelSession(Channel channel, PeerType handler, UUID sessionId, HandshakeCapabilities listener, short shortId) {
        this.channel = channel;
        this.handler = handler;
        this.sessionId = sessionId;
        this.listener = listener;
        this.shortId = shortId;
    }
}
