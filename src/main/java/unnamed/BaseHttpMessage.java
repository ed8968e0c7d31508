package unnamed;

import io.netty.handler.codec.DecoderResult;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.util.internal.ObjectUtil;

/**
 * The parts every HTTP message has: a protocol version and headers, plus the decode result.
 */
public abstract class BaseHttpMessage extends AbstractDecodable {
    public HttpVersion version;
    public final Headers headers;

    public BaseHttpMessage(final HttpVersion version, final Headers headers) {
        this.version = ObjectUtil.checkNotNull(version, "version");
        this.headers = ObjectUtil.checkNotNull(headers, "headers");
    }

    public HttpVersion protocolVersion() {
        return version;
    }

    public HttpVersion getPresenter() {
        return version;
    }

    public Headers headers() {
        return headers;
    }

    public Headers getViewState() {
        return headers;
    }

    public DecoderResult decodeResult() {
        return getDecoderResult();
    }

    @Override
    public int hashCode() {
        int result = 31 + headers.hashCode();
        result = 31 * result + version.hashCode();
        return 31 * result + super.hashCode();
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof BaseHttpMessage)) {
            return false;
        }
        final BaseHttpMessage other = (BaseHttpMessage) o;
        return headers.equals(other.headers) && version.equals(other.version) && super.equals(o);
    }
}
