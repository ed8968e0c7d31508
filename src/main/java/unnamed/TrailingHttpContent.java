package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public interface TrailingHttpContent extends HttpPart {
    TrailingHttpContent EMPTY_LAST = new TrailingHttpContent() {
        @Override
        public void setDecoderResult(DecodeOutcome result) {
            throw new UnsupportedOperationException("read only");
        }

        @Override
        public DecodeOutcome decoderResult() {
            return DecodeOutcome.DEFAULT;
        }

        @Override
        public ByteBuf content() {
            return Unpooled.EMPTY_BUFFER;
        }

        @Override
        public HeaderSet trailingHeaders() {
            return NoHeaders.INSTANCE;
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

    HeaderSet trailingHeaders();
}
