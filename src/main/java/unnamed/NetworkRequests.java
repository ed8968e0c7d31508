package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpVersion;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Client for sending secure HTTP network requests.
 */
public abstract class NetworkRequests {

    private static final Logger log = Logger.getLogger("BalancerClient");

    /**
     * Sends a secure (HTTPS) network request to the specified URL, adding the configured namespace,
     * and awaits the response.
     *
     * @param endpoint The destination URL (must be HTTPS or result in an error).
     * @param requestMessage The message to send (server control message).
     * @return The response message from the server.
     * @throws AppException2 If any of the following occur:
     * <ul>
     * <li>Invalid URL or a scheme other than HTTPS</li>
     * <li>Connection failure</li>
     * <li>Connection or request interrupted</li>
     * <li>Server returned error status code</li>
     * <li>No response or no message was received</li>
     * </ul>
     */
    public static ServerControlMessage sendRequest(String endpoint, ServerControlMessage requestMessage) {

        final String url;
        if (endpoint.contains("?")) {
            url = StringUtil.concat(endpoint, "&ns=", AppInfo.environmentCode);
        } else {
            url = StringUtil.concat(endpoint, "?ns=", AppInfo.environmentCode);
        }
        final URI uri;
        try {
            // URI.create throws IllegalArgumentException on malformed input. It is rethrown as
            // AppException2 so callers only ever see that type.
            uri = URI.create(url);
        } catch (Exception e) {
            throw new AppException2(StringUtil.concat("invalid url: ", e.getMessage())); //$NON-NLS-1$
        }

        // 2. Check scheme and host
        String scheme = uri.getScheme() == null ? "http" : uri.getScheme(); //$NON-NLS-1$
        // A URL with no scheme falls back to "http" above and is rejected here.
        boolean isSecure = "https".equalsIgnoreCase(scheme); //$NON-NLS-1$
        if (!isSecure) {
            throw new AppException2(StringUtil.concat("unsupported scheme: ", scheme, " (only HTTPS allowed)"));
        }

        String host = uri.getHost() == null ? "localhost" : uri.getHost(); //$NON-NLS-1$
        int port = uri.getPort();
        // getPort returns -1 when the URL names no port. The scheme's default port is used
        // instead.
        if (port == -1) {
            if ("http".equalsIgnoreCase(scheme)) { //$NON-NLS-1$
                port = 80;
            } else if ("https".equalsIgnoreCase(scheme)) { //$NON-NLS-1$
                port = 443;
            }
        }

        ConnectionOptions slot4Response = new ConnectionOptions((byte) 1);

        // This one-thread event loop belongs to this call alone. The finally block shuts it down
        // on every path, including failures.
        NioEventLoopGroup loopGroup = new NioEventLoopGroup(1);
        try {
            InetAddress[] addrs;
            try {
                addrs = InetAddress.getAllByName(host);
            } catch (UnknownHostException e) {
                throw new AppException2("connection failed: " //$NON-NLS-1$
                    + e.getClass().getSimpleName() + ": " + e.getMessage()); //$NON-NLS-1$
            }
            Inet6Address addr6 = null;
            Inet4Address addr4 = null;
            // Only the first IPv6 and the first IPv4 address are kept. Either may stay null if the
            // host has no address of that family.
            for (InetAddress a : addrs) {
                if (addr6 == null && a instanceof Inet6Address) {
                    addr6 = (Inet6Address) a;
                } else if (addr4 == null && a instanceof Inet4Address) {
                    addr4 = (Inet4Address) a;
                }
            }

            DualStackConnector connector = new DualStackConnector(
                loopGroup, host, port, isSecure, slot4Response, addr6, addr4);

            // 5. Wait for connection
            Channel channel;
            try {
                channel = connector.awaitChannel();
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the unchecked exception is thrown, so
                // callers can still see it.
                Thread.currentThread().interrupt();
                throw new AppException2("connection interrupted: " + e.getMessage());
            }

            // 6. Prepare Request
            ByteBuf content = ChannelUtil.toByteBuf(requestMessage);

            // The query always holds at least the ns parameter, so getRawQuery is not null here.
            // The raw forms keep percent-encoding as written.
            String rawPath = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath(); //$NON-NLS-1$
            String path = rawPath + "?" + uri.getRawQuery(); // Combine path and query //$NON-NLS-1$
            FullHttpRequest request =
                new DefaultFullHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.POST, path, content);

            // 7. Add Headers
            HttpHeaders h = request.headers();
            h.set(HttpHeaderNames.HOST, host);
            h.set(HttpHeaderNames.CONNECTION, HttpHeaderValues.CLOSE);
            h.set(HttpHeaderNames.CONTENT_TYPE, "application/octet-stream");
            h.set(HttpHeaderNames.CONTENT_LENGTH, content.readableBytes());

            h.set("X-BM-Proto-Ver", 8);

            // 8. Write and Flush
            try {
                // The result is read from slot4Response only after the channel closes. The call
                // therefore waits for the close, not just for the write.
                channel.writeAndFlush(request).sync();

                // Waits until the channel is closed
                channel.closeFuture()
                    .sync();

            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AppException2("request interrupted: " + e.getMessage()); //$NON-NLS-1$
            } catch (Exception e) {
                throw new AppException2("request failed: " + e.getMessage(), e); //$NON-NLS-1$
            }

        } finally {
            // Zero quiet period and a two-second timeout. syncUninterruptibly finishes the
            // shutdown even if the thread is interrupted.
            loopGroup.shutdownGracefully(0, 2, TimeUnit.SECONDS).syncUninterruptibly();
        }

        // 9. Validate Result
        AppException2 error = (AppException2) slot4Response.error;
        if (error != null) {
            throw error;
        }
        Integer status = slot4Response.statusCode;
        if (status == null) {
            throw new AppException2("no response received"); //$NON-NLS-1$
        }
        if (status.intValue() != 200) {
            throw new AppException2("status code: " + status); //$NON-NLS-1$
        }
        ServerControlMessage response = (ServerControlMessage) slot4Response.response;
        if (response == null) {
            throw new AppException2("no message received"); //$NON-NLS-1$
        }
        return response;
    }
}
