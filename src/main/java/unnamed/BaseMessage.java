package unnamed;

import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.util.internal.ObjectUtil;

/**
 * An HTTP request: method and URI on top of version and headers.
 */
public class BaseMessage extends BaseHttpMessage {
    public HttpMethod method;
    public String uri;

    /**
     * @param validateHeaders whether the headers check names and values; the given headers
     *                        container already decides that, so it is not used here.
     */
    public BaseMessage(final HttpVersion version, final HttpMethod method, final String uri, final Headers headers,
                       final boolean validateHeaders) {
        super(version, headers);
        this.method = ObjectUtil.checkNotNull(method, "method");
        this.uri = ObjectUtil.checkNotNull(uri, "uri");
    }

    public HttpMethod method() {
        return method;
    }

    public String uri() {
        return uri;
    }

    @Override
    public int hashCode() {
        int result = 31 + method.hashCode();
        result = 31 * result + uri.hashCode();
        return 31 * result + super.hashCode();
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof BaseMessage)) {
            return false;
        }
        final BaseMessage other = (BaseMessage) o;
        return method.equals(other.method) && uri.equals(other.uri) && super.equals(o);
    }
}
