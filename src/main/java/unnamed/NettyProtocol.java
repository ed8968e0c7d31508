package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.nio.NioEventLoopGroup;

/**
 * Client side of the local binding (pairing) protocol: connects to a binding server with the
 * shared event loop and pipeline pieces, and holds the current server connection while joining.
 */
public final class NettyProtocol implements PairingSession.Channel {
    public static final NioEventLoopGroup EVENT_LOOP = new NioEventLoopGroup(1);
    public static final ServerPacketDecoder PROTOBUF_DECODER = new ServerPacketDecoder(PairingMessage.getDefaultInstance());
    public static final SharableByteBufHandler FRAME_ENCODER = new SharableByteBufHandler();
    public static final ProtoMessageEncoder PROTOBUF_ENCODER = new ProtoMessageEncoder();

    public final Logger2 logger = new Logger2(NettyProtocol.class);
    public final BindingInboundHandler handler = new BindingInboundHandler(this);
    /** The server connection being joined; null when none. */
    public volatile ServerConnection connection;

    /**
     * Ends the given connection if it is still the current one: it is marked closed (state 4),
     * cleared and its channel closed. The reason is logged.
     */
    public final synchronized void close(ServerConnection server, PairingFailure reason) {
        if (connection != server) return;
        logger.debug("closing binding connection (" + reason + ")");
        server.state = 4;
        connection = null;
        final Channel channel = server.channel;
        if (channel != null) {
            channel.close();
        }
    }

    /** Connects to the current server connection; the handshake then runs on the event loop. */
    @Override
    public final void execute() {
        new DispatchRunnable2(this, (byte) 26).run();
    }

    /** Closes the current server connection, once its outcome is known. */
    @Override
    public final void close() {
        final ServerConnection server = connection;
        if (server != null) {
            close(server, PairingFailure.OTHER);
        }
    }

    /**
     * Reports the failure to the connection's handshake, then closes it.
     */
    public final void fail(ServerConnection server, PairingFailure failure) {
        if (connection != server) return;
        server.handshake.onPairingError(failure, null);
        close(server, failure);
    }
}
