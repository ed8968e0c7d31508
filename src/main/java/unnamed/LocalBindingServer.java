package unnamed;

import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.util.HashSet;

/**
 * TCP server of a group member for pairing on the LAN: a joining device connects to the port
 * that the self discovery info announces as joinGroupRequestListenPort, receives the pairing
 * hello and sends its JOIN_GROUP_REQUEST, which {@link JoinGroupHandler} answers. It is bound on
 * demand (TaskCallback kind 17) and closed 120 s after the last discovery request
 * (PassiveBindingManager.keepAliveTask).
 */
public final class LocalBindingServer {
    public static final Logger2 logger = new Logger2(LocalBindingServer.class);
    /** Channel attribute: the key bundle offered on the channel. */
    public static final AttributeKey<PairingKeyBundle> serverKey = AttributeKey.valueOf("bindingServerKey");
    /** Channel attribute: the join request of the channel that waits for the user's answer. */
    public static final AttributeKey<KeyExchangeCallback> clientKey = AttributeKey.valueOf("bindingClientKey");
    /** Channel attribute: set once the pairing hello went out on the channel. */
    public static final AttributeKey<Boolean> helloSent = AttributeKey.valueOf("bindingHelloSent");
    /** Event loops of all binding servers: one accepts, one serves the channels. */
    public static final NioEventLoopGroup bossGroup =
            new NioEventLoopGroup(1, new DefaultThreadFactory("BindingServerBoss", true));
    public static final NioEventLoopGroup workerGroup =
            new NioEventLoopGroup(1, new DefaultThreadFactory("BindingServerWorker", true));

    /** Open channels; guards {@link #listener} too. */
    public final HashSet<Channel> pendingRequests = new HashSet<>();
    /** Key bundle shared by the open channels, made for the first one, closed after the last. */
    public PairingKeyBundle listener;
    public final JoinGroupHandler handler = new JoinGroupHandler(this);

    /** The following are guarded by this object. */
    public boolean started;
    /** The port that joining devices connect to. */
    public int port = -1;
    /** The listening channel while started. */
    public Channel channel;
    /** Wi-Fi lock held while started. */
    public StateHolder wakeLock;

    /** Pipeline of an accepted channel: length-prefixed PairingMessages handled by {@link #handler}. */
    public ChannelInitializer<SocketChannel> channelInitializer() {
        return new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(final SocketChannel socketChannel) {
                final ChannelPipeline pipeline = socketChannel.pipeline();
                pipeline.addLast(new WriteTimeoutHandler(60000L));
                pipeline.addLast("frameDecoder", new ProtobufVarint32FrameDecoder());
                pipeline.addLast("protobufDecoder", NettyProtocol.PROTOBUF_DECODER);
                pipeline.addLast("frameEncoder", NettyProtocol.FRAME_ENCODER);
                pipeline.addLast("protobufEncoder", NettyProtocol.PROTOBUF_ENCODER);
                pipeline.addLast("handler", handler);
            }
        };
    }

    /**
     * Sends the pairing hello (v2 keys of the bundle together with the v1 RSA key) on the
     * channel, once; called when the v1 key is ready, by the channel's start and by the key's
     * arrival, which can both find it ready.
     */
    public static void sendV1Key(final Channel channel, final PairingKeyBundle bundle, final PairingContext v1Key) {
        if (channel.attr(helloSent).setIfAbsent(Boolean.TRUE) != null) {
            return;
        }
        final PairingMessage hello = AntiTamperUtil.buildBindingHello(bundle, v1Key);
        if (hello != null) {
            channel.writeAndFlush(hello);
        }
    }

    /**
     * Stops listening, closes the open channels, wipes the key bundle and releases the Wi-Fi lock.
     * It can be bound again afterwards.
     */
    public synchronized void close() {
        if (channel != null) {
            channel.close();
            channel = null;
        }
        final Channel[] channels;
        synchronized (pendingRequests) {
            channels = pendingRequests.toArray(new Channel[0]);
            pendingRequests.clear();
            if (listener != null) {
                listener.close();
                listener = null;
            }
        }
        for (Channel open : channels) {
            open.close();
        }
        if (wakeLock != null) {
            WifiLockUtil.releaseWifiLock(wakeLock);
            wakeLock = null;
        }
        started = false;
        port = -1;
    }
}
