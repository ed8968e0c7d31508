package unnamed;

import io.netty.util.internal.StringUtil;

import java.util.Map;

/**
 * Writes HTTP messages as text for toString(): a summary line, the request line, then one line
 * per header.
 */
public final class MessageFormatter {

    /** Appends a full request with its headers and trailers; no newline at the end. */
    public static StringBuilder appendFullMessage(final StringBuilder buf, final FullMessage req) {
        buf.append(StringUtil.simpleClassName(req));
        buf.append("(decodeResult: ");
        buf.append(req.decodeResult());
        buf.append(", version: ");
        buf.append(req.protocolVersion());
        buf.append(", content: ");
        buf.append(req.content());
        buf.append(')');
        buf.append(StringUtil.NEWLINE);
        buf.append(req.method());
        buf.append(' ');
        buf.append(req.uri());
        buf.append(' ');
        buf.append(req.protocolVersion());
        buf.append(StringUtil.NEWLINE);
        appendHeaders(buf, req.headers());
        appendHeaders(buf, req.trailingHeaders());
        buf.setLength(buf.length() - StringUtil.NEWLINE.length());
        return buf;
    }

    /** Appends "name: value" and a newline for each header. */
    public static void appendHeaders(final StringBuilder buf, final Headers headers) {
        for (final Map.Entry<String, String> e : headers) {
            buf.append(e.getKey());
            buf.append(": ");
            buf.append(e.getValue());
            buf.append(StringUtil.NEWLINE);
        }
    }
}
