package com.dortavan.cloudstub;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.timeout.ReadTimeoutHandler;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import unnamed.AppServices;
import unnamed.ClientInfo;
import unnamed.CryptoUtil;
import unnamed.ErrorReason;
import unnamed.GeneratedMessageBuilder2;
import unnamed.PeerInfo3;
import unnamed.ProtoMessageEncoder;
import unnamed.RegistrationMessage;
import unnamed.RegistrationType;
import unnamed.ServerPacketDecoder;
import unnamed.Session;
import unnamed.SessionException;
import unnamed.SharableByteBufHandler;

/**
 * Stands in for the management port of the app's cloud session server: one RegistrationMessage
 * in, REGISTRATION_DONE with the ports of the group's session (or REGISTRATION_FAILED, or
 * INCOMPATIBLE_VERSION below version 5) out, then the connection closes. Unlike the app's own
 * LAN ManagementHandler, it takes local servers and serves any group.
 */
public final class ManagementPortInitializer extends ChannelInitializer<Channel> {
    public static final ServerPacketDecoder decoder = new ServerPacketDecoder(RegistrationMessage.getDefaultInstance());
    public static final SharableByteBufHandler frameEncoder = new SharableByteBufHandler();
    public static final ProtoMessageEncoder protobufEncoder = new ProtoMessageEncoder();
    public final Handler handler;

    public ManagementPortInitializer(RelaySessions sessions) {
        handler = new Handler(sessions);
    }

    @Override
    protected void initChannel(Channel ch) {
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast("rth", new ReadTimeoutHandler(10, TimeUnit.SECONDS));
        pipeline.addLast("frameDecoder", new ProtobufVarint32FrameDecoder());
        pipeline.addLast("protobufDecoder", decoder);
        pipeline.addLast("frameEncoder", frameEncoder);
        pipeline.addLast("protobufEncoder", protobufEncoder);
        pipeline.addLast("handler", handler);
    }

    @ChannelHandler.Sharable
    public static final class Handler extends SimpleChannelInboundHandler<RegistrationMessage> {
        public final RelaySessions sessions;

        public Handler(RelaySessions sessions) {
            this.sessions = sessions;
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, RegistrationMessage msg) {
            Channel channel = ctx.channel();
            RegistrationMessage reply;
            if (msg.getVersion() < 5) {
                GeneratedMessageBuilder2 builder = AppServices.getInstance().registrationBuilder;
                synchronized (builder) {
                    builder.reset();
                    builder.copyOnWrite();
                    ((RegistrationMessage) builder.instance).setDefaultVersion();
                    builder.copyOnWrite();
                    ((RegistrationMessage) builder.instance).setType(RegistrationType.INCOMPATIBLE_VERSION);
                    reply = (RegistrationMessage) builder.build();
                }
            } else if (msg.getType() != RegistrationType.REGISTRATION_REQUEST) {
                ctx.close();
                return;
            } else {
                PeerInfo3 peer = msg.getRegistrationRequest();
                ClientInfo group = new ClientInfo(peer.getGroupIdHashM(), peer.getGroupIdHashL());
                try {
                    Session session = sessions.open(peer.getPeerType(),
                            ((InetSocketAddress) channel.remoteAddress()).getAddress(), group);
                    reply = CryptoUtil.acceptReply(session.serverPort, session.controlPort, session.dataPort);
                    RelaySessions.LOG.info(peer.getPeerType() + " registered from " + channel.remoteAddress() + ": " + session);
                } catch (SessionException e) {
                    reply = CryptoUtil.errorReply(ErrorReason.OTHER, e.getMessage());
                }
            }
            channel.writeAndFlush(reply).addListener(ChannelFutureListener.CLOSE);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            RelaySessions.LOG.fine("management port: " + cause);
            ctx.close();
        }
    }
}
