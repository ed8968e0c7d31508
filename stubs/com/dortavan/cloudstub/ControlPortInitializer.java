package com.dortavan.cloudstub;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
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
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import unnamed.ChangeRequestBuilder;
import unnamed.AppServices;
import unnamed.ChannelState2;
import unnamed.ChannelUtil;
import unnamed.ControlType;
import unnamed.HandshakeCapabilities;
import unnamed.PeerInfo;
import unnamed.ServerPacketDecoder;
import unnamed.SessionException;
import unnamed.SessionMessage;
import unnamed.SharableByteBufHandler;

/**
 * Stands in for the control port of the app's cloud session server: the first frame is a
 * SessionMessage CONNECT, answered with ASSIGNED_LINK_ID and announced to the other peers as a
 * PRESENCE_CHANGE ({@link RelaySessions#join}); every later frame is relayed unchanged to
 * the session's other peers; a PING goes out every 3 s.
 */
public final class ControlPortInitializer extends ChannelInitializer<Channel> {
    public static final ServerPacketDecoder decoder = new ServerPacketDecoder(SessionMessage.getDefaultInstance());
    public final Handler handler;

    public ControlPortInitializer(RelaySessions sessions) {
        handler = new Handler(sessions);
    }

    @Override
    protected void initChannel(Channel ch) {
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast("rth", new ReadTimeoutHandler(20, TimeUnit.SECONDS));
        pipeline.addLast("idle", new IdleStateHandler(0, 3, 0));
        pipeline.addLast("pbfd", new ProtobufVarint32FrameDecoder());
        pipeline.addLast("pbd", decoder);
        pipeline.addLast("pbfe", new SharableByteBufHandler());
        pipeline.addLast("handler", handler);
    }

    @ChannelHandler.Sharable
    public static final class Handler extends ChannelInboundHandlerAdapter {
        public final RelaySessions sessions;
        public final byte[] pingBytes;

        public Handler(RelaySessions sessions) {
            this.sessions = sessions;
            ChangeRequestBuilder builder = AppServices.getInstance().builder;
            synchronized (builder) {
                builder.clear();
                builder.setType(ControlType.PING);
                pingBytes = ByteBufUtil.getBytes(ChannelUtil.toByteBuf((SessionMessage) builder.build()));
            }
        }

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            sessions.attach(ctx, "control port");
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            ChannelState2 state = ctx.channel().attr(ChannelState2.CONTEXT_KEY).get();
            if (state == null) {
                return;
            }
            if (state.owner != null) {
                RelaySessions.LOG.info(state.owner + " " + state.sessionId + " left link " + state.port);
            }
            state.transport.removePeer(ctx.channel(), true);
            sessions.closeIfIdle(state.transport);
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
                if (msg instanceof ByteBuf) {
                    ByteBuf frame = (ByteBuf) msg;
                    if (Arrays.equals(ByteBufUtil.getBytes(frame), pingBytes)) {
                        return;
                    }
                    if (state.isClosed) {
                        state.transport.broadcast(channel, frame.retain(), false, true);
                        return;
                    }
                }
                if (state.isClosed) {
                    ctx.close();
                    return;
                }
                // the first frame: later ones pass as they came
                channel.pipeline().remove("pbd");
                state.isClosed = true;
                if (!(msg instanceof SessionMessage) || ((SessionMessage) msg).getType() != ControlType.CONNECT) {
                    RelaySessions.LOG.warning("control port: first message is not CONNECT");
                    ctx.close();
                    return;
                }
                PeerInfo connect = ((SessionMessage) msg).getConnect();
                state.owner = connect.getPeerType();
                state.sessionId = new UUID(connect.getPeerIdM(), connect.getPeerIdL());
                HandshakeCapabilities encryption = connect.hasPeerEncryptionInfo() ? connect.getPeerEncryptionInfo() : null;
                InetAddress address = ((InetSocketAddress) channel.remoteAddress()).getAddress();
                state.port = sessions.join(state.transport, channel, address, state.owner, state.sessionId, encryption);
                RelaySessions.LOG.info(state.owner + " " + state.sessionId + " joined from " + address + " as link " + state.port + " of " + state.transport);
            } catch (SessionException e) {
                RelaySessions.LOG.warning("control port: " + e.getMessage());
                ctx.close();
            } finally {
                ReferenceCountUtil.release(msg);
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
            if (evt instanceof IdleStateEvent) {
                ctx.channel().writeAndFlush(io.netty.buffer.Unpooled.wrappedBuffer(pingBytes));
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            RelaySessions.LOG.fine("control port: " + cause);
            ctx.close();
        }
    }
}
