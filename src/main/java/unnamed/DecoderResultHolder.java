package unnamed;

import io.netty.handler.codec.DecoderResult;

/**
 * An object that records whether it was decoded successfully.
 */
public interface DecoderResultHolder {

    DecoderResult getDecoderResult();

    void setDecoderResult(DecoderResult result);
}
