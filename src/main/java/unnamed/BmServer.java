/*
 * Runs a Netty network server. start builds the boss and worker event loop groups and binds a TCP
 * listener on a port the OS picks. It also prepares further TCP and UDP bootstraps and hands them
 * to SessionManager2, and in local mode opens an outbound connection and a session for the server
 * itself. shutdown tears those pieces down and checks each for null, so it also works after a
 * partial start. start, shutdown and isRunning all synchronize on the instance, and every handler
 * receives this cast to LocalServerManager, so a subclass of any other type fails to start with
 * ClassCastException.
 */
package unnamed;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.ReferenceCounted;
import io.netty.util.concurrent.DefaultThreadFactory;
import io.netty.util.internal.ObjectUtil;

import java.net.InetSocketAddress;
import java.util.logging.Logger;

public abstract class BmServer {
    public static final Logger LOGGER = Logger.getLogger("server.BMServer");

    /** set to null when not running */
    public NioEventLoopGroup bossGroup;
    /** set to null when not running */
    public NioEventLoopGroup workerGroup;
    /**
     * Listening TCP server channel; null before start and after shutdown.
     */
    public Channel tcpChannel;
    /**
     * Datagram channel bound by bindUdpChannel; only touched when useUdp is set.
     */
    public Channel udpChannel;
    /**
     * Kept so that bindUdpChannel can bind again after the datagram channel has closed.
     */
    public ChannelBootstrap udpBootstrap;

    /** main config */ 
    public Constants2 config;
    /** flags */
    public boolean local;    public boolean useUdp;

    /**
     * Holds the local, client and UDP bootstraps with the config, and opens sessions for start.
     */
    public SessionManager2 bootstrapSet;

    /**
     * Volatile, so the null written by shutdown is seen by threads that read it without the lock;
     * the code here only ever clears it.
     */
    public volatile ServerAddress2 sessionTable;

    /* local server only */
    public GlobalLinkListener localHandler;
    /**
     * Outbound connection made in local mode; any earlier one is destroyed when start replaces it.
     */
    public Connection sessionManager;

    /**
     * Session that stands for this server; shutdown closes its peers' channels.
     */
    public Session channelRegistry;

    /**
     * Set true only as the last step of a successful start; read through isRunning.
     */
    public boolean running;
  
    /**
     * Stops peer channels and the outbound connection first, then detaches the listener and
     * releases its buffer, then closes the listening channels, and shuts down the event loop
     * groups last, since the channels run on them. Each step checks for null and clears its field,
     * so a second call, or a call after a failed start, skips what is already gone.
     */
    public synchronized void shutdown() {
        
        if ( local ) {
            final Session localServer = channelRegistry;
            if ( localServer != null ) {
                
                // Walks the peers under the session's write lock, the same lock start takes when
                // it sets outbound.
                localServer.writeLock.lock();
                try {
                    for ( Object peer : localServer.peers ) {
                        // Each peer is cast to ChannelSession; a peer of any other type throws
                        // ClassCastException here.
                        final Channel chan = ((ChannelSession) peer).channel;
                        if (chan.isOpen() )
                            chan.close();
                    }
                }finally {
                    localServer.writeLock.unlock();
                }
            }
        }

        // Read into a local before use, then cleared so that a repeated shutdown skips it.
        final Connection mgr = sessionManager;
        if ( mgr != null ) {
            mgr.destroy();
            sessionManager = null;
        }
       
        if ( localHandler != null ) {
            final Session localServer  = channelRegistry;
            if ( localServer != null ) {
                localServer.writeLock.lock();
                try {
                    // Detaches the session's handler under its lock before the listener is marked
                    // closed.
                    localServer.handler = null;
                }finally {
                    localServer.writeLock.unlock();
                }
            }
            localHandler.closed = true;
            // The header buffer is reference counted; its count is released here before the
            // listener reference is dropped.
            final ReferenceCounted buffer = localHandler.headerBuf;
            if ( buffer != null )
                buffer.release();
            localHandler = null;
        }

        if ( tcpChannel != null ) {
            if ( tcpChannel.isOpen() )
                tcpChannel.close();
            tcpChannel = null;
        }

        if ( useUdp ) {
            if (udpChannel != null ) {
                if ( udpChannel.isOpen() )
                    udpChannel.close();
                udpChannel = null;
            }
            udpBootstrap = null;
        }
        
        sessionTable = null;

        if ( bossGroup != null ) {
            // shutdownGracefully returns a future without waiting, so the group's threads finish
            // in the background.
            bossGroup.shutdownGracefully();
            bossGroup = null;
        }
        if ( workerGroup != null ) {
            workerGroup.shutdownGracefully();
            workerGroup = null;
        }

        bootstrapSet = null;

        channelRegistry = null;

        running = false;
        LOGGER.info("Server shut down");
    }

    public final synchronized boolean isRunning() { return running; }

    /**
     * Forces local and UDP mode, restarts when already running, and on any failure shuts down
     * whatever was built. It then rethrows: RuntimeExceptions unchanged, checked ones such as the
     * InterruptedException from sync wrapped in a RuntimeException.
     */
    public void start() {
        synchronized (this) {
            Validate.notNull(config);
            Constants2 cfg = this.config;
            cfg.getClass();

            this.local = true;
            this.useUdp = true;

            if ( running ) {
                this.shutdown();
            }

            // 0 lets Netty choose its default number of threads
            final int nbossThreads = local? 0 : 10;
            // With local forced to true above, both group sizes come out as 0.
            final int nworkerThreads = local? 0 : 100;

            try {
                bossGroup = new NioEventLoopGroup(nbossThreads, new DefaultThreadFactory("BMServer-b"));
                workerGroup = new NioEventLoopGroup(nworkerThreads, new DefaultThreadFactory("BMServer-w"));

                // Pending-connection queue length, shared by every server bootstrap below.
                final int backlog = 500;
                final int recvBufSize = 40;

                final TcpBootstrap b = new TcpBootstrap();
                b.group( bossGroup, workerGroup);
                b.channel(NioServerSocketChannel.class);
                b.option(ChannelOption.SO_BACKLOG, backlog);

                // The arguments are minimum, initial and maximum, so reads start at 40 bytes and
                // may grow to 100.
                b.option(ChannelOption.RCVBUF_ALLOCATOR, new AdaptiveRecvByteBufAllocator(recvBufSize, recvBufSize, 100));

                b.enableOption(ChannelOption.TCP_NODELAY);
                b.enableOption(ChannelOption.SO_KEEPALIVE);     // TCP keepalive

                // pipeline handler per Channel
                b.childHandler(ObjectUtil.checkNotNull(new PipelineInitializer3((LocalServerManager) this), "childHandler"));

                // bind the server port, waits for the Future synchronously
                this.config.getClass();
                // Port 0 lets the OS pick a free port; sync blocks until the bind completes and
                // throws on failure, which lands in the catch.
                this.tcpChannel = b.bind( new InetSocketAddress( 0))
                        .sync().channel();

                final InetSocketAddress localSocketAddr = (InetSocketAddress) tcpChannel.localAddress();

                final TcpBootstrap bLocal;
                // Built only outside local mode; otherwise null is handed to SessionManager2.
                if ( !local ) {
                    bLocal = new TcpBootstrap();
                    bLocal.group( bossGroup, workerGroup);
                    bLocal.channel(NioServerSocketChannel.class);
                    bLocal.option(ChannelOption.SO_BACKLOG, backlog);
                    final int localRecvBufSize = 20;
                    bLocal.option(ChannelOption.RCVBUF_ALLOCATOR, new AdaptiveRecvByteBufAllocator(localRecvBufSize, localRecvBufSize, 100));

                    bLocal.enableOption(ChannelOption.TCP_NODELAY);
                    bLocal.enableOption(ChannelOption.SO_KEEPALIVE);     // TCP keepalive
                    bLocal.childHandler(ObjectUtil.checkNotNull(new PipelineInitializer2((LocalServerManager) this), "childHandler"));

                }
                else
                    bLocal = null;

                // Not bound here; it is handed to SessionManager2, with reads adapting from 200 up
                // to 4096 bytes.
                final TcpBootstrap bClient = new TcpBootstrap();
                {
                    bClient.group( bossGroup, workerGroup);
                    bClient.channel(NioServerSocketChannel.class);
                    bClient.option(ChannelOption.SO_BACKLOG, backlog);
                    final int localRecvBufSize = 200;
                    bClient.option(ChannelOption.RCVBUF_ALLOCATOR, new AdaptiveRecvByteBufAllocator(localRecvBufSize, localRecvBufSize, 4096));

                    bClient.enableOption(ChannelOption.TCP_NODELAY);
                    bClient.enableOption(ChannelOption.SO_KEEPALIVE);     // TCP keepalive
                    bClient.childHandler(ObjectUtil.checkNotNull(new ClientChannelInitializer((LocalServerManager) this), "childHandler"));

                }


                if ( useUdp ) {

                    // UDP runs on the worker group only, since a datagram channel has no accept
                    // step.
                    final ChannelBootstrap bs = new ChannelBootstrap();
                    bs.group(workerGroup);
                    bs.channel(NioDatagramChannel.class);

                    final int soReceiveBf = 262000;
                    bs.option(ChannelOption.SO_RCVBUF, soReceiveBf);

                    bs.option(ChannelOption.SO_SNDBUF, 262000); 
                    // Every datagram read uses a fixed 524-byte buffer, while the socket buffers
                    // are 262000 bytes in each direction.
                    bs.option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(524));

                    bs.handler(new UdpPacketHandler( (LocalServerManager) this));
                    this.udpBootstrap = bs;
                }
                

                if ( useUdp ) {
                    // Comes after udpBootstrap is stored, because bindUdpChannel binds through
                    // that field.
                    bindUdpChannel();
                }
                

                if ( local ) {
                    this.config.getClass();
                    localHandler = new GlobalLinkListener( (LocalServerManager) this);
                    if ( sessionManager != null )
                        sessionManager.destroy();

                    sessionManager = new StateDelegatingChannel(new BmClientConnection( PeerType.LOCAL_SERVER, null, ""));
                    sessionManager.disconnect();
                    final PeerType peerType = PeerType.LOCAL_SERVER;

                    this.config.getClass();
                    final ClientInfo clSignature = ServerSocketInfo.groupSessionId();
                    
                    // localHandler must already exist here, since it is passed in as the last
                    // argument.
                    sessionManager.connect(peerType, clSignature, true, "https://relay.example/", null, 
                         0, true, false, 
                          localHandler);
                }// local server
                
                // bLocal is null in local mode, and udpBootstrap is null when useUdp is false.
                bootstrapSet = new SessionManager2( bLocal, bClient, udpBootstrap, config);

                if ( local ) { 
                    // we allocate/fetch some client endpoint representing local server
                    final PeerType peerType = PeerType.CHILD;
                    
                    this.config.getClass();
                    final ClientInfo clSignature = ServerSocketInfo.groupSessionId();
                    // Opens a CHILD session for the server itself and keeps it as channelRegistry,
                    // which shutdown later walks.
                    final Session sess = bootstrapSet.openSession( peerType, null, clSignature);
                    channelRegistry = sess;
                    sess.writeLock.lock();
                    try {
                        // Points the session's outbound side at this server, under its write lock.
                        sess.outbound = (LocalServerManager) this;
                    }finally {
                        sess.writeLock.unlock();
                    }
                }

                // Reached only after every step succeeds, so an exception before this leaves
                // running false.
                running = true;
                this.config.getClass();
            LOGGER.info("Server (mode=LOCAL, version=8, ns=" + AppInfo.environmentCode + ") started on port " + localSocketAddr.getPort());

            }catch(Exception ex) {
                // shutdown copes with partly built state, clearing the groups and channels made so
                // far.
                shutdown();
                if ( ex instanceof RuntimeException )
                    throw (RuntimeException) ex;
                throw new RuntimeException( ex);
            }
        }
    }// start
    
    /**
     * Binds a fresh datagram channel on an OS-chosen port only when none exists or the old one has
     * closed, and just logs a warning when no bootstrap is stored. Unlike start and shutdown, it
     * is not synchronized.
     */
    public final void bindUdpChannel() throws InterruptedException {
        if ( udpChannel == null || !udpChannel.isOpen() ) {
            if ( udpBootstrap != null ) {
            udpChannel = udpBootstrap.bind(new InetSocketAddress( 0)).sync().channel();
            }else
              LOGGER.warning("can't bind a sending data channel, bootstrap is null"); 
        }
    }
    
    /**
     * Returns the OS-assigned TCP port, or null before start or after shutdown.
     */
    public final Integer getLocalPort() {
        if ( tcpChannel != null ) {
            final InetSocketAddress localSocketAddr = (InetSocketAddress) tcpChannel.localAddress();
            return localSocketAddr.getPort();
        }
        else
            return null;
    }

}// class
