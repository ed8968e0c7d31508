package unnamed;

import io.netty.handler.codec.http.HttpDecoderConfig;

/**
 * Base of the decoders of an HTTP message head: the settings it was made with and the headers
 * read so far.
 */
public abstract class HttpHeadDecoder {
    public final HttpDecoderConfig settings;
    /** Headers of the message being decoded. */
    public Headers headers;

    public HttpHeadDecoder(final HttpDecoderConfig settings) {
        this.settings = settings;
        this.headers = HeaderSets.headersFactory().newHeaders();
    }
}
