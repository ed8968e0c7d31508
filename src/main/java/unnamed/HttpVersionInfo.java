package unnamed;

import io.netty.util.CharsetUtil;

/**
 * An HTTP version as written on the wire, e.g. "HTTP/1.1". bytes is its ASCII form, or null when
 * it is not cached.
 */
public final class HttpVersionInfo {
    public final String text;
    public final byte[] bytes;

    public HttpVersionInfo(final String text, final boolean cacheBytes) {
        this.text = text;
        this.bytes = cacheBytes ? text.getBytes(CharsetUtil.US_ASCII) : null;
    }

    @Override
    public String toString() {
        return text;
    }
}
