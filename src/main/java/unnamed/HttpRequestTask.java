package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoop;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.util.CharsetUtil;
import io.netty.util.concurrent.DefaultThreadFactory;
import io.netty.util.concurrent.ScheduledFuture;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;

/**
 * One HTTPS request to the web API. The host is looked up off the event loop by
 * {@link DnsResolveTask}; an IPv6 address is tried first, and the IPv4 address 250 ms later if no
 * connection has been made by then. The response goes to a {@link ResponseHandler}; a failure
 * before that is reported to the callback with code 5.
 */
public final class HttpRequestTask {
    /** Runs the blocking lookups, so they never hold up an event loop. */
    public static final ExecutorService LOOKUPS =
            Executors.newCachedThreadPool(new DefaultThreadFactory("HttpRequestDns", true));

    public final String hostname;
    public final int port;
    public final boolean isPost;
    public final URI uri;
    /** The url-encoded parameters; the body of a POST. */
    public final String body;
    public final RequestBase request;
    public final ClearingCallback callback;
    /** The event loop all of this request's state changes run on. */
    public final EventLoop executor;
    /** The IPv4 address kept for the fallback attempt, or null. */
    public Inet4Address ipv4;
    /** The fallback timer, or null. */
    public ScheduledFuture timeout;
    /** Connect attempts still running. */
    public int attempts;
    /** Set once the request is sent or the failure reported. */
    public boolean finished;

    public HttpRequestTask(final String hostname, final int port, final boolean isPost, final URI uri,
                           final String body, final RequestBase request, final ClearingCallback callback) {
        this.hostname = hostname;
        this.port = port;
        this.isPost = isPost;
        this.uri = uri;
        this.body = body;
        this.request = request;
        this.callback = callback;
        this.executor = ResponseParser.EXECUTORS.next();
    }

    /** Runs task on the lookup threads. */
    public void post(final Runnable task) {
        LOOKUPS.execute(task);
    }

    /** Connects to address; a null address means the lookup found none. */
    public void onResolved(final InetAddress address) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (address == null) {
                    failNow(5);
                } else {
                    connect(address);
                }
            }
        });
    }

    /** The fallback timer has fired: the IPv4 address is tried now. */
    public void cancel() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                timeout = null;
                tryFallback();
                if (attempts == 0) {
                    // Nothing left to try.
                    failNow(5);
                }
            }
        });
    }

    /** Reports code to the callback, unless the request already finished. */
    public void fail(final int code) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                failNow(code);
            }
        });
    }

    public void failNow(final int code) {
        if (finished) {
            return;
        }
        finished = true;
        ResponseParser.parseAndPost(request, code, null, callback);
    }

    public void tryFallback() {
        final Inet4Address fallback = ipv4;
        if (fallback != null && !finished) {
            ipv4 = null;
            connect(fallback);
        }
    }

    public void connect(final InetAddress address) {
        if (finished) {
            return;
        }
        attempts++;
        final ChannelBootstrap bootstrap = new ChannelBootstrap();
        bootstrap.group(executor);
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 3000);
        bootstrap.handler(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(final Channel channel) throws Exception {
                final SSLEngine engine = SSLContext.getDefault().createSSLEngine(hostname, port);
                engine.setUseClientMode(true);
                final SSLParameters parameters = engine.getSSLParameters();
                parameters.setEndpointIdentificationAlgorithm("HTTPS");
                engine.setSSLParameters(parameters);
                final ChannelPipeline pipeline = channel.pipeline();
                pipeline.addLast("ssl", new SslHandler(engine));
                pipeline.addLast("timeout", new ReadTimeoutHandler(10000L, TimeUnit.MILLISECONDS));
                pipeline.addLast("codec", new HttpClientCodec());
                pipeline.addLast("aggregator", new HttpObjectAggregator(65536));
                pipeline.addLast("handler", new ResponseHandler(new PendingRequest(request, callback)));
            }
        });
        bootstrap.connect(new InetSocketAddress(address, port)).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(final ChannelFuture future) {
                onConnected(future);
            }
        });
    }

    public void onConnected(final ChannelFuture future) {
        attempts--;
        if (!future.isSuccess()) {
            ResponseParser.LOG.warn("connect failed: " + future.cause());
            if (ipv4 != null) {
                // The first address failed before the timer: the fallback need not wait.
                final ScheduledFuture timer = timeout;
                if (timer != null) {
                    timer.cancel(false);
                    timeout = null;
                }
                tryFallback();
            } else if (attempts == 0 && timeout == null) {
                failNow(5);
            }
            return;
        }
        final Channel channel = future.channel();
        if (finished) {
            // Another attempt got there first.
            channel.close();
            return;
        }
        finished = true;
        final ScheduledFuture timer = timeout;
        if (timer != null) {
            timer.cancel(false);
            timeout = null;
        }
        ipv4 = null;
        final FullHttpRequest httpRequest;
        try {
            httpRequest = buildRequest();
        } catch (RuntimeException e) {
            // No request can be made (a URI without a host names no Host): the caller hears of it.
            ResponseParser.LOG.error("Failed to initialize request", e);
            channel.close();
            ResponseParser.parseAndPost(request, 6, null, callback);
            return;
        }
        channel.writeAndFlush(httpRequest);
    }

    /** The GET with the parameters in the query, or the POST with them as a form body. */
    public FullHttpRequest buildRequest() {
        final String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        final FullHttpRequest httpRequest;
        if (isPost) {
            final ByteBuf content = Unpooled.copiedBuffer(body, CharsetUtil.UTF_8);
            httpRequest = new DefaultFullHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.POST, path, content);
            httpRequest.headers().set(HttpHeaderNames.CONTENT_TYPE, HttpHeaderValues.APPLICATION_X_WWW_FORM_URLENCODED);
            httpRequest.headers().set(HttpHeaderNames.CONTENT_LENGTH, content.readableBytes());
        } else {
            final String query = uri.getRawQuery();
            httpRequest = new DefaultFullHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.GET,
                    query == null ? path : path + "?" + query);
        }
        httpRequest.headers().set(HttpHeaderNames.HOST, hostname);
        httpRequest.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.CLOSE);
        return httpRequest;
    }
}
