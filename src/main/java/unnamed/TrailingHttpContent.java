/*
 * Declares the last part of an HTTP body together with its trailing headers, and provides
 * EMPTY_LAST as a shared read-only instance. That instance always reports a successful decode and
 * an empty buffer with no trailers; setDecoderResult throws, both touch methods return the same
 * object and release always returns false, so the instance is never freed.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderResult;

public interface TrailingHttpContent extends HttpPart {
    TrailingHttpContent EMPTY_LAST = new TrailingHttpContent() {
        @Override
        public void setDecoderResult(DecoderResult result) {
            throw new UnsupportedOperationException("read only");
        }

        @Override
        public DecoderResult decoderResult() {
            return DecoderResult.SUCCESS;
        }

        @Override
        public ByteBuf content() {
            return Unpooled.EMPTY_BUFFER;
        }

        @Override
        public Headers trailingHeaders() {
            return Headers.EMPTY_HEADERS;
        }

        @Override
        public TrailingHttpContent touch() {
            return this;
        }

        @Override
        public TrailingHttpContent touch(Object hint) {
            return this;
        }

        @Override
        public boolean release() {
            return false;
        }

        @Override
        public String toString() {
            return "EmptyLastHttpContent";
        }
    };

    Headers trailingHeaders();
}
