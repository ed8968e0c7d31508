/*
 * Runs one of two jobs on a client connection, chosen by action: 0 tears down the control link,
 * and any other value performs a connect. The connect path checks the client's flags and state,
 * then moves to CONNECTING_TO_BALANCER or CONNECTING_TO_MGMT. When the client is global, it first
 * asks the session balancer for a server through NetworkRequests. It then configures Netty
 * bootstraps and connects the management channel, trying each candidate host in turn. Failures go
 * through client.reportError and closeChannels(false). State transitions on client.stateMachine
 * guard each phase, so a change made by another thread stops this run.
 */
package unnamed;

import android.net.TrafficStats;

import com.dortavan.common.Validate;

import io.netty.channel.ChannelOption;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Iterator;

public final class ConnectTask2 implements Runnable {
    /**
     * 0 selects the control-port teardown, and every other value selects connect.
     */
    public final byte action;
    public final BmClientConnection client;

    public ConnectTask2(BmClientConnection client, final byte action) {
        this.action = action;
        this.client = client;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                // Teardown runs only for server-mode clients, and only if this run wins the
                // WILL_DISCONNECT_FROM_CONTROL_PORT to DISCONNECTING_FROM_CONTROL_PORT transition;
                // a repeated run does nothing.
                if (client.asServer && client.stateMachine.transitionState(ConnectionState.WILL_DISCONNECT_FROM_CONTROL_PORT, ConnectionState.DISCONNECTING_FROM_CONTROL_PORT)) {
                    client.controlPort = null;
                    if (client.controlChannel != null && client.controlChannel.isOpen()) {
                        ControlChannelHandler2 controlHandler = client.controlHandler;
                        // closeRequested is set under the handler's monitor before close(),
                        // so it is already true when the channel closes.
                        synchronized (controlHandler) {
                            controlHandler.disconnectRequested = true;
                        }
                        client.controlChannel.close();
                        client.controlChannel = null;
                    }
                    // The flag must be taken before linkId and dataAddress are nulled;
                    // notifyClosed fires only when both were set.
                    boolean wasLinked = client.linkId != null && client.dataAddress != null;
                    client.dataAddress = null;
                    client.linkId = null;
                    if (wasLinked) {
                        client.notifyClosed();
                    }
                }
                return;
            default:
                // A connect starts only from DISCONNECTED; in any other state this run is a no-op.
                if (client.stateMachine.getState() != ConnectionState.DISCONNECTED) {
                    return;
                }
                if (client.destroyed) {
                    client.logger.warn("connect canceled, instance already destroyed");
                    return;
                }
                // Handler callbacks queued under disconnectToken are dropped, so they do not run
                // once this connect has begun.
                client.handler.removeCallbacksAndMessages(client.disconnectToken);
                // The state is read again after the callbacks are removed; if it has left
                // DISCONNECTED in the meantime, channels are closed with closeChannels(true).
                if (client.stateMachine.getState() != ConnectionState.DISCONNECTED) {
                    client.closeChannels(true);
                }
                client.started = client.connectRequested;
                // Without a session id no request can be built, so error 5 is reported and the
                // channels are closed.
                if (client.sessionId == null) {
                    client.reportError(5);
                    client.closeChannels(false);
                    return;
                } else if (!client.stateMachine.transitionState(ConnectionState.DISCONNECTED, client.global ? ConnectionState.CONNECTING_TO_BALANCER : ConnectionState.CONNECTING_TO_MGMT)) {
                    client.logger.warn("cancel point 1, invalid state " + client.stateMachine);
                    return;
                } else {
                    ArrayList<String> list;
                    if (client.global) {
                        // The session id is copied into 16 bytes, from which ClientInfo supplies
                        // the hashM and hashL values placed in the peer info.
                        byte[] sessionBytes = new byte[16];
                        client.sessionId.copyTo(sessionBytes);
                        // hostName holds the last host whose connect failed in the loop below; it
                        // goes into the request as the last failed address.
                        String lastFailedAddress = client.hostName;
                        PeerType peerType = client.versionKind;
                        ClientInfo clientInfo = new ClientInfo(sessionBytes);
                        AppComponents components = ThreadLocalHolder2.current();
                        GeneratedMessageBuilder2 messageBuilder = components.primaryDelegate;
                        messageBuilder.clear();
                        messageBuilder.copyOnWrite();
                        ((ServerControlMessage) messageBuilder.instance).clearVersion();
                        MessageType messageType = MessageType.SESSION_BALANCER_REQUEST;
                        messageBuilder.copyOnWrite();
                        ((ServerControlMessage) messageBuilder.instance).setType(messageType);
                        GeneratedMessageBuilder2 peerBuilder = components.secondaryDelegate;
                        peerBuilder.clear();
                        long groupIdHash = clientInfo.hashM;
                        peerBuilder.copyOnWrite();
                        ((PeerInfo4) peerBuilder.instance).setGroupIdHashM(groupIdHash);
                        groupIdHash = clientInfo.hashL;
                        peerBuilder.copyOnWrite();
                        ((PeerInfo4) peerBuilder.instance).setGroupIdHashL(groupIdHash);
                        peerBuilder.copyOnWrite();
                        ((PeerInfo4) peerBuilder.instance).clearUserId();
                        if (lastFailedAddress != null) {
                            peerBuilder.copyOnWrite();
                            ((PeerInfo4) peerBuilder.instance).setLastFailedSessionServerAddr(lastFailedAddress);
                        }
                        peerBuilder.copyOnWrite();
                        ((PeerInfo4) peerBuilder.instance).setProtocolVersion();
                        peerBuilder.copyOnWrite();
                        ((PeerInfo4) peerBuilder.instance).setPeerType(peerType);
                        messageBuilder.copyOnWrite();
                        ((ServerControlMessage) messageBuilder.instance).setSessionBalancerRequest((PeerInfo4) peerBuilder.build());
                        ServerControlMessage request = (ServerControlMessage) messageBuilder.build();
                        // hostName is cleared before the request, so it is set again only if a
                        // later connect attempt fails.
                        client.hostName = null;
                        try {
                            // The URL is serviceTag plus "session_lb", with "?binding" appended
                            // when connectOption is set; the call returns the reply or throws
                            // AppException2.
                            ServerControlMessage serverControlMessage = NetworkRequests.sendRequest(client.serviceTag + "session_lb" + (client.connectOption ? "?binding" : ""), request);
                            int responseType = serverControlMessage.getType().ordinal();
                            // Ordinal 1 carries the assigned server and ordinal 10 a failure with
                            // an error code; any other type is raised through
                            // Validate.illegalState.
                            if (responseType == 1) {
                                ServerAddress server = serverControlMessage.getAssignedSessionServer();
                                list = new ArrayList<>(2);
                                list.add(server.getHostName());
                                // The first host is tried first; the second is added only when
                                // the server has an IPv6 name.
                                if (server.hasHostName6()) {
                                    list.add(server.getHostName6());
                                }
                                client.managementPort = server.getPort();
                                client.balancerSyncStamp = server.getBalancerSyncStamp();
                            } else if (responseType != 10) {
                                Validate.illegalState("" + serverControlMessage.getType());
                                return;
                            } else {
                                SignalType reason = serverControlMessage.getRequestFailed().getErrorCode();
                                // Error code ordinal 1 passes the response version to
                                // linkHandler.onProgress and reports error 7; every other code
                                // reports error 2.
                                if (reason.ordinal() != 1) {
                                    client.logger.debug("session balancer request failed: " + reason);
                                    client.reportError(2);
                                } else {
                                    client.logger.debug("session balancer request failed: " + reason);
                                    client.linkHandler.onProgress(serverControlMessage.getVersion());
                                    client.reportError(7);
                                }
                                // This is set only while null, so it keeps the time of the first
                                // failure in a run of failures; a successful connect resets it to
                                // null.
                                if (client.lastRetryTime == null) {
                                    client.lastRetryTime = Long.valueOf(System.currentTimeMillis());
                                }
                                client.closeChannels(false);
                                return;
                            }
                        } catch (AppException2 e) {
                            if (client.lastRetryTime == null) {
                                client.lastRetryTime = Long.valueOf(System.currentTimeMillis());
                            }
                            client.logger.debug("connection to balancer failed: " + e.getMessage());
                            client.reportError(2);
                            client.closeChannels(false);
                            return;
                        }
                        // The state must still be CONNECTING_TO_BALANCER after the balancer call,
                        // or the attempt stops.
                        if (!client.stateMachine.transitionState(ConnectionState.CONNECTING_TO_BALANCER, ConnectionState.CONNECTING_TO_MGMT)) {
                            client.logger.warn("cancel point 2, invalid state " + client.stateMachine);
                            return;
                        }
                    } else {
                        // Without the balancer, the configured host is the single candidate, and
                        // managementPort must already hold a value because it is unboxed below.
                        list = new ArrayList<>(1);
                        list.add(client.host);
                    }
                    try {
                        // Only this management bootstrap is connected in this method; the server
                        // and control bootstraps are only configured and stored on the client.
                        ChannelBootstrap channelBootstrap = new ChannelBootstrap();
                        channelBootstrap.group(BmClientConnection.eventLoopGroup);
                        channelBootstrap.channel(NioSocketChannel.class);
                        channelBootstrap.handler(new ProtocolChannelInitializer(client));
                        channelBootstrap.option(ChannelOption.TCP_NODELAY, Boolean.valueOf(true));
                        channelBootstrap.option(ChannelOption.SO_KEEPALIVE, Boolean.valueOf(true));
                        // All three bootstraps use the same options: TCP_NODELAY, SO_KEEPALIVE and
                        // a 3000 ms connect timeout.
                        channelBootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, Integer.valueOf(3000));
                        // Server-mode clients also get a bootstrap with PipelineInitializer, kept
                        // in serverLink.
                        if (client.asServer) {
                            ChannelBootstrap channelBootstrap2 = new ChannelBootstrap();
                            channelBootstrap2.group(BmClientConnection.eventLoopGroup);
                            channelBootstrap2.channel(NioSocketChannel.class);
                            channelBootstrap2.handler(new PipelineInitializer(client));
                            client.serverLink = channelBootstrap2;
                            channelBootstrap2.option(ChannelOption.TCP_NODELAY, Boolean.valueOf(true));
                            channelBootstrap2.option(ChannelOption.SO_KEEPALIVE, Boolean.valueOf(true));
                            channelBootstrap2.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, Integer.valueOf(3000));
                        }
                        ChannelBootstrap controlBootstrap = new ChannelBootstrap();
                        controlBootstrap.group(BmClientConnection.eventLoopGroup);
                        controlBootstrap.channel(NioSocketChannel.class);
                        controlBootstrap.handler(new PipelineInitializer5(client));
                        client.controlLink = controlBootstrap;
                        controlBootstrap.option(ChannelOption.TCP_NODELAY, Boolean.valueOf(true));
                        controlBootstrap.option(ChannelOption.SO_KEEPALIVE, Boolean.valueOf(true));
                        controlBootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, Integer.valueOf(3000));
                        Iterator<String> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            synchronized (client.stateLock) {
                                // Each candidate becomes client.host under stateLock before the
                                // connect, so host names the server being tried.
                                client.host = iterator.next();
                            }
                            // InetSocketAddress resolves the name here; if resolution fails,
                            // getAddress returns null and the check below yields 0.
                            InetSocketAddress inetSocketAddress = new InetSocketAddress(client.host, client.managementPort.intValue());
                            InetAddress address = inetSocketAddress.getAddress();
                            // retryCount records the address family: 1 for IPv4, 2 for IPv6 and 0
                            // otherwise.
                            client.retryCount = address instanceof Inet4Address ? 1 : address instanceof Inet6Address ? 2 : 0;
                            try {
                                // The thread's traffic-stats tag is replaced around the connect
                                // and restored in finally, so sockets opened later on this thread
                                // keep the previous tag.
                                int threadStatsTag = TrafficStats.getThreadStatsTag();
                                TrafficStats.setThreadStatsTag(1146049101);
                                try {
                                    // sync() waits until the connect completes and throws if it
                                    // failed, which sends control to the catch below and on to the
                                    // next host.
                                    client.managementChannel = channelBootstrap.connect(inetSocketAddress).sync().channel();
                                } finally {
                                    TrafficStats.setThreadStatsTag(threadStatsTag);
                                }
                                // On success the failed-host record is cleared and the remaining
                                // candidates are skipped.
                                client.hostName = null;
                                break;
                            } catch (Exception e) {
                                // Remember the failed server and try the next one, if any
                                if (client.global) {
                                    // Only global clients record the failed host, because only the
                                    // balancer request reads hostName.
                                    client.hostName = client.host;
                                }
                                // Example: with an IPv4 and an IPv6 name, a failed first connect
                                // moves on to the second; if that one also fails, the exception
                                // reaches the outer catch.
                                if (!iterator.hasNext()) {
                                    throw e;
                                }
                            }
                        }
                        // serviceName takes the textual local IP of the management connection when
                        // the local address is an InetSocketAddress.
                        SocketAddress localAddress = client.managementChannel.localAddress();
                        if (localAddress instanceof InetSocketAddress) {
                            client.serviceName = ((InetSocketAddress) localAddress).getAddress().getHostAddress();
                        }
                        // A successful connect clears the first-failure timestamp.
                        client.lastRetryTime = null;
                        return;
                    } catch (Exception e) {
                        // A SocketException is logged at debug level without a stack trace, and
                        // other exceptions at error level with one; both cases report error 2 and
                        // close the channels.
                        if (e instanceof SocketException) {
                            client.logger.debug("connection failed: " + e.getMessage());
                        } else {
                            client.logger.error("connection failed", e);
                        }
                        client.reportError(2);
                        client.closeChannels(false);
                        return;
                    }
                }
        }
    }
}
