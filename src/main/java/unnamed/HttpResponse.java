/*
 * HTTP response message holding a required status on top of the version and headers kept by
 * BaseHttpMessage. getConfig exposes the status. equals, hashCode and toString each combine the
 * status with the base message's own handling.
 */
package unnamed;

import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.util.internal.ObjectUtil;
import io.netty.util.internal.StringUtil;

public class HttpResponse extends BaseHttpMessage implements ConfigProvider {
    public final HttpResponseStatus status;

    public HttpResponse(HttpVersion version, HttpResponseStatus status, HeaderFactory headers) {
        // Headers are created fresh by the given factory, then the other constructor runs.
        this(version, status, headers.newHeaders());
    }

    public HttpResponse(
            HttpVersion version, HttpResponseStatus status, Headers headers) {
        super(version, headers);
        // A null status fails here with a message naming "status".
        this.status = ObjectUtil.checkNotNull(status, "status");
    }

    @Override
    public int hashCode() {
        // For a status hash of 200 and a base hash of 7, this gives 31 * 231 + 7 = 7168.
        int result = 31 + this.status.hashCode();
        return 31 * result + super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HttpResponse)) {
            return false;
        } else {
            HttpResponse other = (HttpResponse) o;
            // Responses are equal only when their statuses match and the base message compares
            // equal.
            return this.status.equals(other.getConfig()) && super.equals(o);
        }
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder(256);
        buf.append(StringUtil.simpleClassName(this));
        // The output is a summary line with decode result and version, then a "version status"
        // line, then the headers.
        buf.append("(decodeResult: ");
        buf.append(this.decodeResult());
        buf.append(", version: ");
        buf.append(this.protocolVersion());
        buf.append(')');
        buf.append(StringUtil.NEWLINE);
        buf.append(this.protocolVersion());
        buf.append(' ');
        buf.append(this.getConfig());
        buf.append(StringUtil.NEWLINE);
        MessageFormatter.appendHeaders(buf, this.headers());
        // Drops the final newline so the text does not end with a line break.
        buf.setLength(buf.length() - StringUtil.NEWLINE.length());
        return buf.toString();
    }

    @Override
    public HttpResponseStatus getConfig() {
        return this.status;
    }
}
