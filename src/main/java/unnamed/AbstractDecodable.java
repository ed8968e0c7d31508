/*
 * Holds a decoder result that starts as success and cannot be set to null through the setter.
 * Equality and hash code depend only on that result, so any two instances whose results are equal
 * compare equal.
 */
package unnamed;

import io.netty.handler.codec.DecoderResult;
import io.netty.util.internal.ObjectUtil;

/**
 * A partial implementation of {@link DecoderResultHolder}.
 */
public abstract class AbstractDecodable implements DecoderResultHolder {

    public DecoderResult decoderResult = DecoderResult.SUCCESS;

    @Override
    public void setDecoderResult(DecoderResult decoderResult) {
        this.decoderResult = ObjectUtil.checkNotNull(decoderResult, "decoderResult");
    }

    @Override
    public DecoderResult getDecoderResult() {
        return decoderResult;
    }

    @Override
    public boolean equals(Object ignored) {
        if (!(ignored instanceof AbstractDecodable)) {
            return false;
        }

        AbstractDecodable that = (AbstractDecodable) ignored;
        // Any AbstractDecodable subclass is accepted, so instances of two different subclasses are
        // equal when their results match.
        return getDecoderResult().equals(that.getDecoderResult());
    }

    @Override
    public int hashCode() {
        return 31 + decoderResult.hashCode();
    }
}
