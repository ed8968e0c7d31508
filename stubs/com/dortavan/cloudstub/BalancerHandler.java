package com.dortavan.cloudstub;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import unnamed.DataServerHostName6;
import unnamed.MessageType;
import unnamed.RequestFailed;
import unnamed.ServerAddress;
import unnamed.ServerControlMessage;
import unnamed.ServerEndpoint;
import unnamed.SignalType;

/**
 * Stands in for the HTTPS balancers of the app's cloud: {@code POST /session_lb} (also with
 * {@code ?binding}, the cloud pairing's sync server) answers ASSIGNED_SESSION_SERVER with this
 * session server's address and management port, {@code /data_lb} ASSIGNED_DATA_SERVER with its
 * data port, {@code /data_ip6} ASSIGNED_DATA_SERVER_HOSTNAME6 with its IPv6 address (empty when
 * it has none). A request of another protocol version gets REQUEST_FAILED INCOMPATIBLE_VERSION.
 * The body is a ServerControlMessage; the answer is written with the field numbers of the app's
 * message classes.
 */
@ChannelHandler.Sharable
public final class BalancerHandler extends SimpleChannelInboundHandler<FullHttpRequest> {
    public static final int PROTOCOL_VERSION = 8;
    public final CloudServer server;

    public BalancerHandler(CloudServer server) {
        this.server = server;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest request) throws IOException {
        QueryStringDecoder query = new QueryStringDecoder(request.uri());
        String path = query.path();
        HttpResponseStatus status = HttpResponseStatus.OK;
        byte[] answer = null;
        String version = request.headers().get("X-BM-Proto-Ver");
        ServerControlMessage message = null;
        try {
            message = ServerControlMessage.parseFrom(request.content().nioBuffer());
        } catch (RuntimeException e) {
            status = HttpResponseStatus.BAD_REQUEST;
        }
        if (message != null) {
            if (!String.valueOf(PROTOCOL_VERSION).equals(version) || message.getVersion() != PROTOCOL_VERSION) {
                answer = requestFailed(SignalType.INCOMPATIBLE_VERSION);
            } else if (path.endsWith("/session_lb") && message.getType() == MessageType.SESSION_BALANCER_REQUEST) {
                answer = assignedSessionServer();
            } else if (path.endsWith("/data_lb") && message.getType() == MessageType.DATA_BALANCER_REQUEST) {
                answer = assignedDataServer();
            } else if (path.endsWith("/data_ip6") && message.getType() == MessageType.BALANCER_DATA_SERVER_HOSTNAME6_REQUEST) {
                answer = dataServerHostName6();
            } else if (path.endsWith("/session_lb") || path.endsWith("/data_lb") || path.endsWith("/data_ip6")) {
                answer = requestFailed(SignalType.OTHER);
            } else {
                status = HttpResponseStatus.NOT_FOUND;
            }
        }
        CloudServer.LOG.info("balancer " + request.headers().get(HttpHeaderNames.HOST) + request.uri() + " from "
                + ctx.channel().remoteAddress() + ": " + (message == null ? "?" : message.getType()) + " -> " + status.code());
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status,
                answer == null ? Unpooled.EMPTY_BUFFER : Unpooled.wrappedBuffer(answer));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/octet-stream");
        response.headers().set(HttpHeaderNames.CONTENT_LENGTH, answer == null ? 0 : answer.length);
        response.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.CLOSE);
        ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
    }

    private byte[] assignedSessionServer() throws IOException {
        ByteArrayOutputStream address = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(address);
        out.writeString(ServerAddress.HOSTNAME_FIELD_NUMBER, server.address);
        out.writeInt32(ServerAddress.PORT_FIELD_NUMBER, server.managementPort());
        out.writeInt64(ServerAddress.BALANCERSYNCSTAMP_FIELD_NUMBER, server.startTime);
        if (server.address6 != null) {
            out.writeString(ServerAddress.HOSTNAME6_FIELD_NUMBER, server.address6);
        }
        out.flush();
        return reply(MessageType.ASSIGNED_SESSION_SERVER, ServerControlMessage.ASSIGNEDSESSIONSERVER_FIELD_NUMBER, address);
    }

    private byte[] assignedDataServer() throws IOException {
        ByteArrayOutputStream endpoint = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(endpoint);
        out.writeString(ServerEndpoint.HOSTNAME_FIELD_NUMBER, server.address);
        out.writeInt32(ServerEndpoint.PORT_FIELD_NUMBER, server.dataPort());
        if (server.address6 != null) {
            out.writeString(ServerEndpoint.HOSTNAME6_FIELD_NUMBER, server.address6);
        }
        out.flush();
        return reply(MessageType.ASSIGNED_DATA_SERVER, ServerControlMessage.ASSIGNEDDATASERVER_FIELD_NUMBER, endpoint);
    }

    private byte[] dataServerHostName6() throws IOException {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(value);
        out.writeString(DataServerHostName6.VALUE_FIELD_NUMBER, server.address6 == null ? "" : server.address6);
        out.flush();
        return reply(MessageType.ASSIGNED_DATA_SERVER_HOSTNAME6, ServerControlMessage.DATASERVERHOSTNAME6_FIELD_NUMBER, value);
    }

    private byte[] requestFailed(SignalType reason) throws IOException {
        ByteArrayOutputStream failed = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(failed);
        out.writeEnum(RequestFailed.ERRORCODE_FIELD_NUMBER, reason.number);
        out.flush();
        return reply(MessageType.REQUEST_FAILED, ServerControlMessage.REQUESTFAILED_FIELD_NUMBER, failed);
    }

    private static byte[] reply(MessageType type, int field, ByteArrayOutputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(ServerControlMessage.VERSION_FIELD_NUMBER, PROTOCOL_VERSION);
        out.writeEnum(ServerControlMessage.TYPE_FIELD_NUMBER, type.number);
        out.writeBytes(field, ByteString.copyFrom(body.toByteArray()));
        out.flush();
        return bytes.toByteArray();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        CloudServer.LOG.fine("balancer: " + cause);
        ctx.close();
    }
}
