/*
 * Screens incoming server channels. A channel stays open only if its local port maps to an active
 * session, and per-channel progress lives in a ChannelState2 attribute because one handler
 * instance serves all channels. Reads drop serialized ping frames by comparing bytes, then expect
 * a single CONNECT event that registers the peer with the session; every message is released here.
 * When a channel goes inactive, the session's link and pending lists are updated under its write
 * lock, and the session is removed once it has no peers and no link channels.
 */
package unnamed;

import com.dortavan.common.Validate;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.ReferenceCountUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.UUID;
import java.util.logging.Logger;

@ChannelHandler.Sharable
class ServerConnectionHandler extends ChannelInboundHandlerAdapter {
    public static final Logger log =
        Logger.getLogger("server.SERVER.Handler");
    public final LocalServerManager server;
    /**
     * The ping event in serialized form, compared byte for byte against incoming raw buffers of
     * the same length.
     */
    public final byte[] pingBytes;
    public final int pingLength;
    public final ConnectionEvent pingMessage;
    
    public ServerConnectionHandler(LocalServerManager server) {
        this.server = server;
        // The built ping is cached statically in CryptoUtil, so later handlers reuse the same
        // event.
        ConnectionEvent ping = CryptoUtil.cachedPing;
        if (ping == null) {
            final GeneratedMessageBuilder2 builder = AppServices.getInstance().eventBuilder;
            builder.reset();
            builder.copyOnWrite();
            ((ConnectionEvent) builder.instance).setType(MessageType2.PING);
            ping = (ConnectionEvent) builder.build();
            CryptoUtil.cachedPing = ping;
        }
        ByteBuf buf = ChannelUtil.toByteBuf(ping);
        pingLength = buf.readableBytes();
        pingBytes = new byte[pingLength];
        // readBytes copies the whole serialized ping and returns the same buffer, which is then
        // released.
        buf.readBytes(pingBytes).release();
        pingMessage = ping;
    }
    
    @Override
    public final void channelActive(final ChannelHandlerContext ctx) {
        final Channel channel = ctx.channel();
        final int port = ((InetSocketAddress) channel.localAddress()).getPort();
        ChannelUtil.nameChannel(channel, ChannelKind.S, port);
        // The session is looked up by the local port the peer connected to.
        final Session session = server.bootstrapSet.getSession(port);
        if (session == null || !session.isActive()) {
            final InetAddress address = ((InetSocketAddress)
                channel.remoteAddress()).getAddress();
            log.warning(ChannelUtil.channelName(channel) + ": connection from " + address +
                " without a session");
            ctx.close();
            return;
        }
        // The state is kept on the channel rather than in a field because the handler is Sharable.
        channel.attr(ChannelState2.CONTEXT_KEY).set(new ChannelState2(session));
    }
    
    @Override
    public final void channelInactive(final ChannelHandlerContext ctx) {
        final Channel channel = ctx.channel();
        final ChannelState2 state = (ChannelState2) channel.attr(ChannelState2.CONTEXT_KEY).get();
        if (state != null) {
            final Session session = state.transport;
            final ChannelState2 state2 = (ChannelState2) channel.attr(ChannelState2.CONTEXT_KEY).get();
            if (state2 != null) {
                // isClosing is set below, so this cleanup runs at most once per channel.
                if (!state2.isClosing) {
                    boolean idle = false;
                    session.writeLock.lock();
                    try {
                        // The lists change only while the session's state is 1. In every case the
                        // channel is then marked as closing.
                        if (session.state == 1) {
                            if (session.linkChannels.remove(channel)) {
                                // When the last link channel goes, every pending channel is closed
                                // and the pending list is cleared.
                                if (session.linkChannels.isEmpty() &&
                                    !session.pendingChannels.isEmpty()) {
                                    final ArrayList pending = session.pendingChannels;
                                    for (int i = 0, size = pending.size(); i < size; ++i) {
                                        ((Channel) pending.get(i)).close();
                                    }
                                    session.pendingChannels.clear();
                                }
                                
                                if (session.peers.isEmpty() && session.linkChannels.isEmpty()) {
                                    idle = true;
                                } else {
                                    session.sendSessionInfo();
                                }
                            } else if (session.pendingChannels.remove(channel)) {
                                session.sendSessionInfo();
                            }
                        }
                        state2.isClosing = true;
                    } finally {
                        session.writeLock.unlock();
                    }
                    // removeSession is called only after the write lock is released.
                    if (idle) {
                        session.listener.removeSession(session);
                    }
                }
            }
        }
        ctx.close();
    }
    
    @Override
    public final void channelRead(final ChannelHandlerContext ctx, final Object msg) {
        final Channel channel = ctx.channel();
        try {
            final ChannelState2 state = (ChannelState2) channel.attr(ChannelState2.CONTEXT_KEY).get();
            // Every return below still reaches the finally, so msg is always released and never
            // passed further down the pipeline.
            if (state == null || !state.transport.isActive() ||
                state.isClosing) {
                ctx.close();
                return;
            }
            
            // Only a ByteBuf exactly as long as the cached ping is compared. A full match drops
            // the frame at any point in the channel's life.
            if (msg instanceof ByteBuf && ((ByteBuf) msg).readableBytes()
                == pingLength) {
                final ByteBuf bm = (ByteBuf) msg;
                boolean pingMatch = true;
                final byte[] array;
                // The backing array is read directly only at zero offset and reader index; otherwise
                // duplicate() copies the bytes without moving the buffer's reader index.
                if (bm.hasArray() && bm.arrayOffset() == 0 && bm.readerIndex() == 0)
                    array = bm.array();
                else {
                    array = new byte[pingLength];
                    bm.duplicate().readBytes(array);
                }
                for (int i = pingLength - 1; i >= 0; --i) {
                    if (pingBytes[i] != array[i]) {
                        pingMatch = false;
                        break;
                    }
                }
                if (pingMatch) return;
            }
            
            // isClosed is set once the first non-ping message is handled, so every later non-ping
            // message is just released.
            if (state.isClosed) return;
            
            // The spbd handler is removed before the message is checked, so it is gone even when
            // the first message is rejected.
            channel.pipeline().remove("spbd");
            state.isClosed = true;
            if (!(msg instanceof ConnectionEvent)) {
                log.warning(ChannelUtil.channelName(channel) + ": first message not a SERVER message");
                ctx.close();
                return;
            }
            final ConnectionEvent event = (ConnectionEvent) msg;
            final MessageType2 type = event.getType();
            if (type != MessageType2.CONNECT) {
                log.warning(ChannelUtil.channelName(channel) + ": first message is not CONNECT, but " + type);
                ctx.close();
                return;
            }
            final PeerInfo2 peerInfo = event.getConnect();
            state.owner = peerInfo.getPeerType();
            // The peer id is rebuilt from its most and least significant 64-bit halves.
            state.sessionId = new UUID(peerInfo.getPeerIdM(), peerInfo.getPeerIdL());
            final InetAddress address = ((InetSocketAddress) channel.remoteAddress()).getAddress();
            try  {
                final ConnectRejectReason result = state.transport.connectServerPeer(channel, address, state.sessionId);
                // A null result means the peer was registered and nothing is written back.
                if (result == null) return;
                switch (result) {
                    case ANOTHER_SERVER_PEER_ALREADY_CONNECTED:
                        // The rejection reply is written, but the channel is not closed here.
                        channel.writeAndFlush(CryptoUtil.buildReply(result));
                        break;
                    
                    default:
                        Validate.illegalState("unknown reason: " + result);
                }
            }
            catch (SessionException ex) {
                log.warning(ChannelUtil.channelName(channel) + ": error registering client: " + ex.getMessage());
                ctx.close();
                return;
            }
        }
        finally {
            ReferenceCountUtil.release(msg);
        }
    }
    
    @Override
    public final void exceptionCaught(final ChannelHandlerContext ctx,
                                      final Throwable cause_in) {
        // A CachedChannelException closes the channel without logging. A ping timeout sends the
        // ping event rather than closing. Anything else goes to logException.
        if (cause_in instanceof CachedChannelException) {
            ctx.close();
        }
        else if (cause_in instanceof PingTimeoutException) {
            ctx.channel().writeAndFlush(pingMessage);
        } else ChannelUtil.logException(log, ctx, cause_in);
    }
}
