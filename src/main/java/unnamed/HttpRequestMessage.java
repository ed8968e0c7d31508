package unnamed;

import io.netty.handler.codec.http.HttpMethod;

/**
 * The request line of an HTTP request.
 */
public interface HttpRequestMessage {

    HttpMethod method();

    String uri();

    HttpVersionInfo protocolVersion();
}
