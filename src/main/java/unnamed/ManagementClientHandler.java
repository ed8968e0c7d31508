package unnamed;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * The client end of the management port (the server end is {@link ManagementHandler}). On connect
 * it sends the registration request; the server answers once and closes. A done registration
 * moves the client on to the server port (a local server) or to the control port (any other
 * peer); a refusal or an incompatible version is reported and the client's channels are closed.
 * Sharable like the client's other handlers; closeRequested is only read or written under this
 * instance's lock.
 */
@ChannelHandler.Sharable
class ManagementClientHandler extends SimpleChannelInboundHandler<Object> {
    public final BmClientConnection client;
    /** Set before a local close, so the inactive event of that close is not taken for a failure. */
    public boolean closeRequested = false;

    public ManagementClientHandler(BmClientConnection client) {
        this.client = client;
    }

    @Override
    public final void channelActive(ChannelHandlerContext ctx) {
        synchronized (this) {
            closeRequested = false;
        }
        final BmClientConnection client = this.client;
        final MessageWrapper2 peer = PeerInfo3.newBuilder();
        peer.copyOnWrite();
        final PeerInfo3 request = (PeerInfo3) peer.instance;
        request.setGroupIdHashM(client.sessionId.hashM);
        request.setGroupIdHashL(client.sessionId.hashL);
        request.setPeerType(client.versionKind);
        // Only a global client was sent here by the balancer, and tells it which sync stamp it got.
        if (client.global) {
            request.setBalancerSyncStamp(client.balancerSyncStamp);
        }
        request.setDefaultAppVersionCode();
        final GeneratedMessageBuilder2 builder = AppServices.getInstance().registrationBuilder;
        // Clears earlier fields from the shared builder; copyOnWrite precedes each setter.
        builder.reset();
        builder.copyOnWrite();
        ((RegistrationMessage) builder.instance).setDefaultVersion();
        builder.copyOnWrite();
        ((RegistrationMessage) builder.instance).setType(RegistrationType.REGISTRATION_REQUEST);
        builder.copyOnWrite();
        ((RegistrationMessage) builder.instance).setRegistrationRequest((PeerInfo3) peer.build());
        ctx.channel().writeAndFlush((RegistrationMessage) builder.build());
    }

    @Override
    public final void channelInactive(ChannelHandlerContext ctx) {
        boolean closeRequested;
        synchronized (this) {
            closeRequested = this.closeRequested;
            this.closeRequested = false;
        }
        // The server closes the channel after its answer; only a close before any answer is a
        // failed connection.
        if (!closeRequested && client.stateMachine.getState() == ConnectionState.CONNECTING_TO_MGMT) {
            client.logger.debug("management connection closed before registration");
            client.reportError(2);
            client.closeChannels(false);
        }
    }

    @Override
    public final void channelRead0(ChannelHandlerContext ctx, Object msg) {
        final RegistrationMessage message = (RegistrationMessage) msg;
        final BmClientConnection client = this.client;
        switch (message.getType()) {
            case REGISTRATION_DONE: {
                final PortConfig ports = message.getRegistrationDone();
                final Integer dataPort = ports.hasDataPort() ? Integer.valueOf(ports.getDataPort()) : null;
                if (client.asServer) {
                    // A local server goes on to the server port; its handler asks for the control
                    // port once a parent is there.
                    if (client.stateMachine.transitionState(ConnectionState.CONNECTING_TO_MGMT, ConnectionState.CONNECTING_TO_SERVER_PORT)) {
                        client.handler.post(new DeferredTask(client, ports.getServerPort(), (byte) 1));
                        return;
                    }
                } else if (client.stateMachine.transitionState(ConnectionState.CONNECTING_TO_MGMT, ConnectionState.MGMT_REGISTRATION_DONE)) {
                    client.connectToControl(ports.getControlPort(), dataPort);
                    return;
                }
                client.logger.warn("registration done with state " + client.stateMachine);
                return;
            }
            case INCOMPATIBLE_VERSION:
                client.logger.debug("registration failed: incompatible version " + message.getVersion());
                client.linkHandler.onProgress(message.getVersion());
                client.reportError(7);
                client.closeChannels(false);
                return;
            case REGISTRATION_FAILED:
                client.logger.debug("registration refused by the server");
                client.reportError(4);
                client.closeChannels(false);
                return;
            default:
                client.logger.warn("unexpected management message " + message.getType());
                ctx.close();
        }
    }

    @Override
    public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // An idle timeout only closes the channel; channelInactive then reports it if no answer came.
        if (!(cause instanceof CachedChannelException)) {
            client.logger.debug("management connection failed: " + cause);
        }
        ctx.close();
    }
}
