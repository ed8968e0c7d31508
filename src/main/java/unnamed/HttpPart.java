package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderResult;

/**
 * A piece of an HTTP message body, with its decode result.
 */
public interface HttpPart {

    DecoderResult decoderResult();

    void setDecoderResult(DecoderResult result);

    ByteBuf content();

    HttpPart touch();

    HttpPart touch(Object hint);

    boolean release();
}
