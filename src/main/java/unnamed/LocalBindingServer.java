package unnamed;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.net.InetSocketAddress;
import java.util.HashSet;

/**
 * TCP server of a group member for pairing on the LAN: a joining device connects to the port
 * that is advertised as joinGroupRequestListenPort, receives the pairing hello and sends its
 * JOIN_GROUP_REQUEST, which {@link JoinGroupHandler} answers.
 */
public final class LocalBindingServer {
    public static final Logger2 logger = new Logger2(LocalBindingServer.class);
    /** Channel attribute: the key bundle offered on the channel. */
    public static final AttributeKey<PairingKeyBundle> serverKey = AttributeKey.valueOf("bindingServerKey");
    /** Channel attribute: the join request of the channel that waits for the user's answer. */
    public static final AttributeKey<KeyExchangeCallback> clientKey = AttributeKey.valueOf("bindingClientKey");

    /** Open channels; guards {@link #listener} too. */
    public final HashSet<Channel> pendingRequests = new HashSet<>();
    /** Key bundle shared by the open channels, made for the first one, closed after the last. */
    public PairingKeyBundle listener;

    public final NioEventLoopGroup eventLoop;
    public final Channel serverChannel;
    /** The port that joining devices connect to. */
    public final int port;

    /** Binds the server to an ephemeral port on all interfaces. */
    public LocalBindingServer() throws InterruptedException {
        final JoinGroupHandler handler = new JoinGroupHandler(this);
        this.eventLoop = new NioEventLoopGroup(1, new DefaultThreadFactory("LocalBindingServer", true));
        final ServerBootstrap bootstrap = new ServerBootstrap();
        bootstrap.group(eventLoop)
                .channel(NioServerSocketChannel.class)
                .childOption(ChannelOption.TCP_NODELAY, Boolean.TRUE)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(final SocketChannel channel) {
                        final ChannelPipeline pipeline = channel.pipeline();
                        pipeline.addLast("", new WriteTimeoutHandler(60000L));
                        pipeline.addLast("frameDecoder", new SpbFrameDecoder());
                        pipeline.addLast("protobufDecoder", NettyProtocol.PROTOBUF_DECODER);
                        pipeline.addLast("frameEncoder", NettyProtocol.FRAME_ENCODER);
                        pipeline.addLast("protobufEncoder", NettyProtocol.PROTOBUF_ENCODER);
                        pipeline.addLast("handler", handler);
                    }
                });
        try {
            this.serverChannel = bootstrap.bind(0).sync().channel();
        } catch (InterruptedException | RuntimeException e) {
            eventLoop.shutdownGracefully();
            throw e;
        }
        this.port = ((InetSocketAddress) serverChannel.localAddress()).getPort();
        logger.info("binding server listening on port " + port);
    }

    /**
     * Sends the pairing hello (v2 keys of the bundle together with the v1 RSA key) on the
     * channel; called once the v1 key is ready.
     */
    public static void sendV1Key(final Channel channel, final PairingKeyBundle bundle, final PairingContext v1Key) {
        final PairingMessage hello = AntiTamperUtil.buildBindingHello(bundle, v1Key);
        if (hello != null) {
            channel.writeAndFlush(hello);
        }
    }

    /** Stops listening, closes the open channels and wipes the key bundle. */
    public void close() {
        serverChannel.close();
        final Channel[] channels;
        synchronized (pendingRequests) {
            channels = pendingRequests.toArray(new Channel[0]);
            pendingRequests.clear();
            if (listener != null) {
                listener.close();
                listener = null;
            }
        }
        for (Channel channel : channels) {
            channel.close();
        }
        eventLoop.shutdownGracefully();
    }
}
