/*
 * Opens one Netty channel to a host that may have both an IPv6 and an IPv4 address, with all
 * attempts and the result bound to one event loop. awaitChannel queues an AddressResolveTask on
 * that loop and blocks the caller on the shared promise. connectTo starts one connection attempt
 * to a given address and counts it. failPending cancels a scheduled retry, starts any
 * still-pending address at once, marks the connector closed, and fails the promise with the
 * collected error text when the attempt count is zero.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoop;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.Promise;
import io.netty.util.concurrent.ScheduledFuture;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;

public final class DualStackConnector {
    public final EventLoop loop;
    public final String host;
    public final int port;
    public final boolean useTls;
    public final ConnectionOptions config;
    public final InetAddress ipv6Address;
    public final InetAddress ipv4Address;
    public final Promise promise;
    /**
     * Holds the connect future of every attempt started by connectTo, sized for two, one per
     * address family.
     */
    public final ArrayList futures = new ArrayList<>(2);
    public final StringBuilder errorLog = new StringBuilder();
    public int attemptCount;
    public boolean closed;

    public DualStackConnector(NioEventLoopGroup loopGroup, String host, int port, boolean useTls, ConnectionOptions config, Inet6Address ipv6Address, Inet4Address ipv4Address) {
        this.loop = loopGroup.next();
        this.promise = this.loop.newPromise();
        this.host = host;
        this.port = port;
        this.useTls = useTls;
        this.config = config;
        this.ipv6Address = ipv6Address;
        this.ipv4Address = ipv4Address;
    }


   public InetAddress pendingAddress;
   public ScheduledFuture retryTask;
   public int retryCount;

   public final void connectTo(InetAddress address) {
      ++this.attemptCount;
      ChannelBootstrap bootstrap = new ChannelBootstrap();
      bootstrap.group(this.loop);
      bootstrap.channel(NioSocketChannel.class);
      // Each attempt times out after 3000 ms, within the 5250 ms that awaitChannel waits on the
      // overall promise.
      bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 3000);
      bootstrap.handler(new TlsChannelInitializer(this.host, this.port, this.useTls, this.config));
      ChannelFuture connectFuture = bootstrap.connect(new InetSocketAddress(address, this.port));
      this.futures.add(connectFuture);
      connectFuture.addListener(new ConnectListener(this, (byte)0));
   }

   /**
    * Must not run on the connector's loop thread, since Netty rejects blocking waits on an event
    * loop.
    */
   public final Channel awaitChannel() throws InterruptedException {
      this.loop.execute(new AddressResolveTask(this, (byte)0));
      Future future = this.promise;
      boolean done = future.await(5250L);
      // After a timeout, cancel(false) fails only when the promise completed in the meantime: a
      // late channel is closed before the timeout is thrown, and a late failure rethrows its own
      // cause.
      if (!done) {
         if (!future.cancel(false)) {
            if (future.isSuccess()) {
               Channel channel = (Channel) future.getNow();
               channel.close();
            } else {
               throw (AppException2) future.cause();
            }
         }

         throw new AppException2("connection timed out");
      } else if (!future.isSuccess()) {
         throw (AppException2) future.cause();
      } else {
         return (Channel) future.getNow();
      }
   }

   public final void failPending() {
      ScheduledFuture rt = this.retryTask;
      if (rt != null) {
         rt.cancel(false);
         this.retryTask = null;
      }

      InetAddress pa = this.pendingAddress;
      Promise p = this.promise;
      // A pending address that hasn't been tried yet starts now instead of waiting for the
      // cancelled retry, which raises attemptCount.
      if (pa != null && !p.isDone()) {
         InetAddress address = this.pendingAddress;
         this.pendingAddress = null;
         this.connectTo(address);
      }

      this.closed = true;
      // Fail only when no connection attempt is still running
      if (!p.isDone()) {
         if (this.attemptCount == 0) {
            if (this.closed) {
               p.tryFailure(new AppException2("connection failed: " + this.errorLog));
            }
         }
      }
   }
}
