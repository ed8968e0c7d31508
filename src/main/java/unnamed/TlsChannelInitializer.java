/*
 * Builds the client-side Netty pipeline for each new HTTP connection. Handlers are added in order:
 * an optional traffic counter, an optional TLS handler with hostname checking and a 3-second
 * handshake limit, an idle timeout, the HTTP client codec, a 64 KiB aggregator, and finally a
 * ResponseHandler wrapping the given ConnectionOptions. Because of this order, each inbound
 * handler sees the output of the one before it: decrypted bytes reach the codec, and whole
 * messages reach the response handler.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.internal.ObjectUtil;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;

public final class TlsChannelInitializer extends ChannelInitializer {
    public final String host;
    public final int port;
    public final boolean useTls;
    /**
     * Fixed at 10000 ms by the constructor; a short holds values only up to 32767.
     */
    public final short readTimeoutMillis;
    public final ConnectionOptions handler;

    public TlsChannelInitializer(String host, int port, boolean useTls, ConnectionOptions handler) {
        this.host = host;
        this.port = port;
        this.useTls = useTls;
        readTimeoutMillis = 10000;
        this.handler = handler;
    }

    @Override
    public final void initChannel(Channel channel) throws NoSuchAlgorithmException {
        short readTimeoutMillis = this.readTimeoutMillis;
        ChannelPipeline pipeline = ((SocketChannel) channel).pipeline();
        // Added first, so the counter sees raw socket traffic, including encrypted TLS bytes,
        // before any decoding.
        if (NetworkConfig.trafficCounterEnabled) {
            pipeline.addLast(new TrafficCounterHandler(NetworkConfig.trafficCounter));
        }

        if (useTls) {
            // Passing host and port gives the engine the peer identity it needs for the endpoint
            // check set below.
            SSLEngine engine = SSLContext.getDefault().createSSLEngine(host, port);
            engine.setUseClientMode(true);
            SSLParameters sslParameters = engine.getSSLParameters();
            // With "HTTPS" as the identification algorithm, the handshake fails unless the server
            // certificate matches host.
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            engine.setSSLParameters(sslParameters);
            SslHandler tlsHandler = new SslHandler(engine);
            // Converts 3000 ms to milliseconds; checkPositiveOrZero would throw if the result were
            // negative, so the handshake is limited to 3 seconds.
            tlsHandler.setHandshakeTimeoutMillis(ObjectUtil.checkPositiveOrZero(ObjectUtil.checkNotNull(TimeUnit.MILLISECONDS, "unit").toMillis(3000L), "handshakeTimeoutMillis"));
            pipeline.addLast("ssl", tlsHandler);
        }

        // Always true with the constructor's 10000 ms; a zero or negative value would leave out
        // the idle handler.
        if (readTimeoutMillis > 0) {
            pipeline.addLast(new IdleTimeoutHandler(readTimeoutMillis));
        }

        pipeline.addLast("codec", new HttpClientCodec());
        // Merges HTTP parts into full messages, with the aggregated content capped at 65536 bytes.
        pipeline.addLast("aggregator", new HttpObjectAggregator(65536));
        pipeline.addLast("handler", new ResponseHandler(handler));
    }
}
