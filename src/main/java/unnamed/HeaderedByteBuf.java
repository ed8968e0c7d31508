/*
 * Pairs a Netty ByteBuf with a Headers instance made by a HeaderFactory, which defaults to
 * HeaderSets.headersFactory(). The touch overrides return this typed as HeaderedContent so calls
 * chain. toString prints the holder's own string followed by one key: value line per header.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DefaultByteBufHolder;
import io.netty.util.internal.StringUtil;

import java.util.Map;

/**
 * {@link ByteBuf} which includes headers.
 */
public class HeaderedByteBuf extends DefaultByteBufHolder implements HeaderedContent {
    public final Headers headers;

    public HeaderedByteBuf(final ByteBuf buffer) {
        this(buffer, HeaderSets.headersFactory());
    }

    public HeaderedByteBuf(final ByteBuf buffer, final HeaderFactory  headerFactory) {
        super(buffer);
        this.headers = headerFactory.newHeaders();
    }

    @Override
    public Headers headers() {
        return headers;
    }

    @Override
    public HeaderedContent touch() {
        super.touch();
        return this;
    }

    @Override
    public HeaderedContent touch(final Object hint) {
        super.touch(hint);
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder buf = new StringBuilder(super.toString());
        buf.append(StringUtil.NEWLINE);

        for (Map.Entry<String, String> e : headers()) {
            buf.append(e.getKey());
            buf.append(": ");
            buf.append(e.getValue());
            buf.append(StringUtil.NEWLINE);
        }
        // Drops the trailing newline; with no headers it removes the one appended after
        // super.toString().
        buf.setLength(buf.length() - StringUtil.NEWLINE.length());
        return buf.toString();
    }
}
