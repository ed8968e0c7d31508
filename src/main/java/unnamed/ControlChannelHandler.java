/*
 * Netty inbound handler, shared across pipelines, that moves a BmClientConnection through its
 * control-channel states. When the channel becomes active in server mode, it moves the client from
 * CONNECTING_TO_SERVER_PORT to CONNECTED_TO_SERVER_PORT and sends a CONNECT event carrying the
 * peer type and device id. Inbound events update client.pendingFlag and notify linkHandler. They
 * then either connect to the advertised control port or schedule a reconnect five seconds later.
 * closeRequested is guarded by this handler's monitor: channelActive resets it, and
 * channelInactive reads and clears it to decide whether a lost channel drops the client back to
 * MGMT_REGISTRATION_DONE.
 */
package unnamed;

import android.os.SystemClock;

import com.dortavan.dormi.BmApp;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.AttributeKey;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

@ChannelHandler.Sharable
class ControlChannelHandler extends SimpleChannelInboundHandler {


    public final BmClientConnection client;
    /**
     * When true at channelInactive, the fallback to MGMT_REGISTRATION_DONE and error 3 are skipped
     * for that one event.
     */
    public boolean closeRequested = false;
    /**
     * Built once per handler and sent whenever a GxPlaceholder exception reaches exceptionCaught.
     */
    public final ConnectionEvent pingMessage;

    public ControlChannelHandler(BmClientConnection client) {
        this.client = client;
        this.pingMessage = createPingMessage();
    }

    /**
     * Builds the PING event with the shared eventBuilder only when CryptoUtil.cachedPing is unset,
     * then stores it there so later handlers reuse that instance.
     */
    private ConnectionEvent createPingMessage() {
        ConnectionEvent cached = CryptoUtil.cachedPing;
        if(cached == null) {
            GeneratedMessageWrapper builder = AppServices.getInstance().eventBuilder;
            builder.e();
            builder.f();
            ((ConnectionEvent) builder.l).setType(MessageType2.PING);
            cached = (ConnectionEvent) builder.c();
            CryptoUtil.cachedPing = cached;
        }
        return cached;
    }

    @Override
    public final void channelActive(ChannelHandlerContext ctx) {
        // Cleared on every activation so a close request left from an earlier connection cannot
        // suppress this connection's inactive handling.
        synchronized (this) {
            closeRequested = false;
        }
        if (client.asServer) {
            // Nothing is sent unless the client is exactly in CONNECTING_TO_SERVER_PORT.
            if (client.stateMachine
                    .transitionState(ConnectionState.CONNECTING_TO_SERVER_PORT, ConnectionState.CONNECTED_TO_SERVER_PORT)) {
                final PeerType versionKind = client.versionKind;
                final UUID deviceId = BmApp.settings.peerId;
                final AppServices services = AppServices.getInstance();
                final GeneratedMessageWrapper builder = services.eventBuilder;
                builder.e();
                builder.f();
                ((ConnectionEvent) builder.l).setType(MessageType2.CONNECT);
                // The connect builder is created lazily and kept on AppServices, so it is reused
                // for every CONNECT message.
                ConnectRequestBuilder connectBuilder = services.connectBuilder;
                if (connectBuilder == null) {
                    connectBuilder = PeerInfo2.newBuilder();
                    services.connectBuilder = connectBuilder;
                }
                connectBuilder.e();
                connectBuilder.f();
                ((PeerInfo2) connectBuilder.l).setPeerType(versionKind);
                connectBuilder.f();
                ((PeerInfo2) connectBuilder.l).setPeerIdL(deviceId.getLeastSignificantBits());
                connectBuilder.f();
                ((PeerInfo2) connectBuilder.l).setPeerIdM(deviceId.getMostSignificantBits());
                builder.f();
                ((ConnectionEvent) builder.l).setConnect((PeerInfo2) connectBuilder.c());
                ctx.channel().writeAndFlush((ConnectionEvent) builder.c());
                client.listening = true;

                client.linkHandler.onReset();

            } else {
                // Any other state is only logged, and the client's scheduled work is cancelled.
                client.logger.log("SERVER.channelActive with state " + client.stateMachine);
                client.cancelScheduled();
            }
        }
    }

    @Override
    public final void channelInactive(ChannelHandlerContext ctx) {
        boolean closeRequested;
        // Read and clear happen as one step, so one close request suppresses exactly one inactive
        // event.
        synchronized (this) {
            closeRequested = this.closeRequested;
            this.closeRequested = false;
        }
        if (!closeRequested) {
            // move to MGMT_REGISTRATION_DONE unless the connection is already DISCONNECTED
            final AtomicReference state = (AtomicReference) client.stateMachine.target;
            // Compare-and-set loop: it retries if another thread changes the state between get and
            // compareAndSet. For example, CONNECTED_TO_CONTROL_PORT becomes MGMT_REGISTRATION_DONE
            // and error 3 is reported once.
            while (true) {
                final Enum current = (Enum) state.get();
                if (current == ConnectionState.DISCONNECTED) {
                    return;
                }
                if (state.compareAndSet(current, ConnectionState.MGMT_REGISTRATION_DONE)) {
                    client.reportError(3);
                    // retryDelay is zeroed only when pendingFlag is known and TRUE.
                    if (client.pendingFlag != null && client.pendingFlag) {
                        client.retryDelay = 0L;
                    }
                    client.cancelScheduled();
                    return;
                }
            }
        }
    }

    @Override
    public final void channelRead0(ChannelHandlerContext ctx, Object msg) {
        final ConnectionEvent connEvent = (ConnectionEvent) msg;
        // Dispatch depends on the declaration order of MessageType2; ordinals other than 1 and 3
        // are ignored.
        switch (connEvent.getType().ordinal()) {
            case 1:

                final ServerStatus info = connEvent.getServerSessionInfo();
                int parentCnt = info.getParentsOnControlChannel();
                final boolean otherpeer = info.getOtherServerPeerConnected();
                Integer ctrlport = info.hasControlPort() ?  info.getControlPort(): null;
                Integer dataport = info.hasDataPort() ? info.getDataPort() : null;
                // Counts as changed when no value is known yet or the value differs. For example,
                // null with otherpeer false stores false and calls onStateChanged(true, false).
                boolean pendingFlagChanged = (client.pendingFlag == null || client.pendingFlag != otherpeer);
                if (pendingFlagChanged) {
                    client.pendingFlag = otherpeer;
                    client.linkHandler.onStateChanged(true, otherpeer);
                }
                // Needs at least one parent and a positive control port; the data port is
                // optional.
                if ( parentCnt > 0 && ctrlport != null && ctrlport > 0 ) {
                    // If a disconnect was pending, returning to CONNECTED_TO_CONTROL_PORT cancels
                    // the delayed reconnect posted below.
                    if (client.stateMachine.transitionState(ConnectionState.WILL_DISCONNECT_FROM_CONTROL_PORT, ConnectionState.CONNECTED_TO_CONTROL_PORT))
                    {
                        client.handler.removeCallbacksAndMessages(client.notifyToken);
                    }
                    if(dataport != null && dataport > 0) {
                        client.dataPortKnown = true;
                    }

                    client.connectToControl(ctrlport, dataport);

                }
                else {
                    // Locking the client makes the state change and the rescheduling one step for
                    // other code that also locks the client.
                    synchronized (client) {
                        final boolean willDisconnect = client.stateMachine
                                .transitionState(ConnectionState.CONNECTED_TO_CONTROL_PORT, ConnectionState.WILL_DISCONNECT_FROM_CONTROL_PORT);
                        if (willDisconnect) {
                            client.handler.removeCallbacksAndMessages(client.notifyToken);
                            // The token lets removeCallbacksAndMessages cancel this task before it
                            // runs, 5000 ms of uptime from now.
                            client.handler.postAtTime(client.reconnectTaskLite, client.notifyToken,
                                    SystemClock.uptimeMillis() + 5000L);
                        }
                    }
                }

                break;
            case 3:
                // Notifies only on the first move to TRUE; later events with the flag already TRUE
                // do nothing.
                if (client.pendingFlag == null || !client.pendingFlag) {
                    client.pendingFlag = Boolean.TRUE;
                    client.linkHandler.onStateChanged(false, true);
                }
                break;
            default:
        }

    }



    @Override
    public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // Closes the channel without reporting an error or cancelling scheduled work.
        if (cause instanceof CachedChannelException) {
            AttributeKey key = ChannelUtil.channelNameKey;
            ctx.close();
        } else if (cause instanceof GxPlaceholder) {
            ctx.channel().writeAndFlush(pingMessage);
        } else {
            // All other failures report error 2, close the channel, and cancel scheduled work.
            client.reportError(2);
            AttributeKey key = ChannelUtil.channelNameKey;
            ctx.close();
            client.cancelScheduled();
        }
    }
}
