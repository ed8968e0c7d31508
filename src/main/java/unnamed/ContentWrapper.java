/*
 * Wraps a non-null ByteBuf and passes reference counting and leak tracking calls through to it.
 * touch returns this, so calls can be chained. The decoder status comes from AbstractDecodable and
 * appears in toString.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.util.internal.ObjectUtil;
import io.netty.util.internal.StringUtil;

/**
 * Default implementation of {@link ContentHolder} which wraps a {@link ByteBuf}.
 */
public class ContentWrapper extends AbstractDecodable implements ContentHolder {
  public final ByteBuf content;

  public ContentWrapper(ByteBuf content) {
    this.content = ObjectUtil.checkNotNull(content, "content");
  }

  @Override
  public ByteBuf content() {
    return content;
  }

  @Override
  public ContentHolder touch() {
    content.touch();
    return this;
  }

  @Override
  public ContentHolder touch(Object hint) {
    content.touch(hint);
    return this;
  }

  @Override
  public boolean release() {
    // Returns true only when this call brought the buffer's reference count to zero and freed it.
    return content.release();
  }

  @Override
  public String toString() {
    return StringUtil.simpleClassName(this) + "(data: " + content() + ", decoderResult: " + getDecoderResult() + ')';
  }
}
