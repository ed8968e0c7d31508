package com.dortavan.cloudstub;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.util.ReferenceCountUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import unnamed.AppServices;
import unnamed.ChannelState2;
import unnamed.ConnectRejectReason;
import unnamed.ConnectionEvent;
import unnamed.CryptoUtil;
import unnamed.GeneratedMessageBuilder2;
import unnamed.MessageType2;
import unnamed.PeerInfo2;
import unnamed.ProtoMessageEncoder;
import unnamed.ServerPacketDecoder;
import unnamed.Session;
import unnamed.SessionException;
import unnamed.SharableByteBufHandler;

/**
 * Stands in for the server port of the app's cloud session server, where a child's LOCAL_SERVER
 * waits for parents: its first frame is a ConnectionEvent CONNECT; it then gets SESSION_INFO on
 * each change in the session's parents (the app's {@link Session#connectServerPeer}), or
 * CONNECT_FAILED when another local server of the group is already there, and a PING every 30 s.
 */
public final class ServerPortInitializer extends ChannelInitializer<Channel> {
    public static final ServerPacketDecoder decoder = new ServerPacketDecoder(ConnectionEvent.getDefaultInstance());
    public static final SharableByteBufHandler frameEncoder = new SharableByteBufHandler();
    public static final ProtoMessageEncoder protobufEncoder = new ProtoMessageEncoder();
    public final Handler handler;

    public ServerPortInitializer(RelaySessions sessions) {
        handler = new Handler(sessions);
    }

    @Override
    protected void initChannel(Channel ch) {
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast("rth", new ReadTimeoutHandler(150, TimeUnit.SECONDS));
        pipeline.addLast("idle", new IdleStateHandler(0, 30, 0));
        pipeline.addLast("spbfd", new ProtobufVarint32FrameDecoder());
        pipeline.addLast("spbd", decoder);
        pipeline.addLast("frameEncoder", frameEncoder);
        pipeline.addLast("protobufEncoder", protobufEncoder);
        pipeline.addLast("handler", handler);
    }

    @ChannelHandler.Sharable
    public static final class Handler extends ChannelInboundHandlerAdapter {
        public final RelaySessions sessions;
        public final ConnectionEvent ping;

        public Handler(RelaySessions sessions) {
            this.sessions = sessions;
            GeneratedMessageBuilder2 builder = AppServices.getInstance().eventBuilder;
            synchronized (builder) {
                builder.reset();
                builder.copyOnWrite();
                ((ConnectionEvent) builder.instance).setType(MessageType2.PING);
                ping = (ConnectionEvent) builder.build();
            }
        }

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            sessions.attach(ctx, "server port");
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            ChannelState2 state = ctx.channel().attr(ChannelState2.CONTEXT_KEY).get();
            if (state == null || state.isClosing) {
                return;
            }
            Session session = state.transport;
            session.writeLock.lock();
            try {
                state.isClosing = true;
                if (session.isActive()) {
                    if (session.linkChannels.remove(ctx.channel())) {
                        // the waiting local server, if any, goes with the one it waited for
                        if (session.linkChannels.isEmpty()) {
                            for (Channel pending : session.pendingChannels) {
                                pending.close();
                            }
                            session.pendingChannels.clear();
                        }
                        session.sendSessionInfo();
                        RelaySessions.LOG.info("LOCAL_SERVER left " + session);
                    } else if (session.pendingChannels.remove(ctx.channel())) {
                        session.sendSessionInfo();
                    }
                }
            } finally {
                session.writeLock.unlock();
            }
            sessions.closeIfIdle(session);
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            Channel channel = ctx.channel();
            try {
                ChannelState2 state = channel.attr(ChannelState2.CONTEXT_KEY).get();
                if (state == null || !state.transport.isActive() || state.isClosing) {
                    ctx.close();
                    return;
                }
                if (!(msg instanceof ConnectionEvent)) {
                    ctx.close();
                    return;
                }
                ConnectionEvent event = (ConnectionEvent) msg;
                if (event.getType() == MessageType2.PING) {
                    return;
                }
                if (state.isClosed) {
                    return;
                }
                state.isClosed = true;
                if (event.getType() != MessageType2.CONNECT) {
                    RelaySessions.LOG.warning("server port: first message is not CONNECT, but " + event.getType());
                    ctx.close();
                    return;
                }
                PeerInfo2 peer = event.getConnect();
                state.owner = peer.getPeerType();
                state.sessionId = new UUID(peer.getPeerIdM(), peer.getPeerIdL());
                InetAddress address = ((InetSocketAddress) channel.remoteAddress()).getAddress();
                ConnectRejectReason reason = state.transport.connectServerPeer(channel, address, state.sessionId);
                if (reason != null) {
                    RelaySessions.LOG.info("LOCAL_SERVER " + state.sessionId + " refused: " + reason);
                    channel.writeAndFlush(CryptoUtil.buildReply(reason));
                } else {
                    RelaySessions.LOG.info("LOCAL_SERVER " + state.sessionId + " connected from " + address + " to " + state.transport);
                }
            } catch (SessionException e) {
                RelaySessions.LOG.warning("server port: " + e.getMessage());
                ctx.close();
            } finally {
                ReferenceCountUtil.release(msg);
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
            if (evt instanceof IdleStateEvent) {
                ctx.channel().writeAndFlush(ping);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            RelaySessions.LOG.fine("server port: " + cause);
            ctx.close();
        }
    }
}
