/*
 * Writes an HTTP request line into a Netty buffer: the method, the request target and the version,
 * followed by CRLF. ConfigProvider messages are skipped. An empty URI becomes a single slash, and
 * an absolute URI with no path gets one added, either before the query or at the end.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.util.CharsetUtil;

public abstract class RequestLineEncoder extends MessageEncoder<HttpRequestMessage> {
    @Override
    public boolean acceptOutboundMessage(Object msg) {
        return super.acceptOutboundMessage(msg) && !(msg instanceof ConfigProvider);
    }

    @Override
    public final void encode(HasPresenter obj, final ByteBuf buf) {
        HttpRequestMessage request = (HttpRequestMessage) obj;
        ByteBufUtil.copy(request.method().asciiName(), buf);
        String uri = request.uri();
        CharSequence requestUri = uri;
        if (uri.isEmpty()) {
            // " / "
            ByteBufUtil.writeMediumBE(buf, 2109216);
        } else {
            boolean needSlash = false;
            int start = uri.indexOf("://");
            // Only absolute forms get a path check: start moves past "://", and then 63 is '?' and
            // 47 is '/'.
            if (start != -1 && uri.charAt(0) != '/') {
                start += 3;
                int index = uri.indexOf(63, start);
                if (index == -1) {
                    if (uri.lastIndexOf(47) < start) {
                        needSlash = true;
                    }
                } else if (uri.lastIndexOf(47, index) < start) {
                    requestUri = new StringBuilder(uri).insert(index, '/');
                }
            }
            buf.writeByte(32).writeCharSequence(requestUri, CharsetUtil.UTF_8);
            if (needSlash) {
                // "/ "
                ByteBufUtil.writeShortBE(buf, 12064);
            } else {
                buf.writeByte(32);
            }
        }
        HttpVersionInfo version = request.protocolVersion();
        byte[] versionBytes = version.bytes;
        // A version with cached bytes is copied directly; otherwise its text is encoded as ASCII.
        if (versionBytes == null) {
            buf.writeCharSequence(version.text, CharsetUtil.US_ASCII);
        } else {
            buf.writeBytes(versionBytes);
        }
        // CRLF
        ByteBufUtil.writeShortBE(buf, 3338);
    }
}
