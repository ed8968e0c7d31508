/*
 * Full HTTP message that owns its body buffer and trailing headers, on top of BaseMessage's
 * version, method, URI and headers. The shorter constructors supply an empty buffer, headers from
 * the HeaderSets factories and header validation turned on, and all of them lead into the last
 * constructor. The reference-counting calls touch and release go straight to the content buffer.
 * Equality and the cached hash combine the parent's fields with the body and the trailers.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderResult;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.util.IllegalReferenceCountException;
import io.netty.util.internal.ObjectUtil;

public class FullMessage extends BaseMessage implements FullMessageApi, TrailingHttpContent {
    public final ByteBuf contentBuf;
    public final Headers trailerHeaders;
    public int cachedHash;

    public FullMessage(HttpVersion version, HttpMethod method, String uri, ByteBuf messageContent) {
        this(version, method, uri, messageContent, HeaderSets.headersFactory(), HeaderSets.trailersFactory());
    }

    public FullMessage(HttpVersion version, HttpMethod method, String uri) {
        this(version, method, uri, Unpooled.buffer(0), HeaderSets.headersFactory(), HeaderSets.trailersFactory());
    }

    public FullMessage(HttpVersion version, HttpMethod method, String uri, ByteBuf messageContent,
                       HeaderFactory headers, HeaderFactory trailingHeaders) {
        this(version, method, uri, messageContent, headers.newHeaders(), trailingHeaders.newHeaders());
    }

    public FullMessage(HttpVersion version, HttpMethod method, String uri,
                       ByteBuf requestContent,
                       Headers headers, Headers trailingHeader)
    {
        this(version, method, uri, requestContent, headers, trailingHeader, true);
    }

    public FullMessage(HttpVersion version, HttpMethod method, String uri, ByteBuf messageContent,
                       Headers headers, Headers trailingHeaders, boolean validateHeaders) {
        super(version, method, uri, headers, validateHeaders);

        // A null body or trailer set fails here with a NullPointerException that names the
        // argument.
        contentBuf = ObjectUtil.checkNotNull(messageContent, "content");
        trailerHeaders = ObjectUtil.checkNotNull(trailingHeaders, "trailingHeader");
    }

    @Override
    public ByteBuf content() {
        return contentBuf;
    }

    @Override
    public Headers trailingHeaders() {
        return trailerHeaders;
    }

    @Override
    public DecoderResult decoderResult() {
        return getDecoderResult();
    }

    @Override
    public FullMessage touch() {
        contentBuf.touch();
        return this;
    }

    @Override
    public boolean release() {
        // Returns true only when this call drops the buffer's reference count to zero and frees
        // it.
        return contentBuf.release();
    }

    @Override
    public FullMessage touch(Object hint) {
        contentBuf.touch(hint);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FullMessage)) {
            return false;
        }

        FullMessage other = (FullMessage) o;

        // Body buffers are compared with ByteBuf.equals, which compares their readable bytes.
        return super.equals(other)
                && content().equals(other.content())
                && trailingHeaders().equals(other.trailingHeaders());
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed yet, so a message whose real hash is zero is
        // recomputed on every call.
        int hash = cachedHash;
        if (hash != 0) {
            return hash;
        }

        int result = 31;
        // A released buffer is skipped, and so is one freed between the check and the read, so the
        // content part stays 31.
        if (ByteBufUtil.isAccessible(content())) {
            try {
                result = 31 + content().hashCode();
            } catch (IllegalReferenceCountException e) {
                result = 31;
            }
        }
        // Example with an inaccessible body, trailers hash t and parent hash p: 31*(31*31 + t) + p
        // = 29791 + 31t + p.
        result = 31 * result + trailingHeaders().hashCode();
        result = 31 * result + super.hashCode();
        hash = result;
        cachedHash = result;
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder(256);
        MessageFormatter.appendFullMessage(buf, this);
        return buf.toString();
    }
}
