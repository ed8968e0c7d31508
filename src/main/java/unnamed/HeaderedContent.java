package unnamed;

import io.netty.buffer.ByteBufHolder;

/**
 * A buffer that carries headers of its own.
 */
public interface HeaderedContent extends ByteBufHolder {

    Headers headers();

    @Override
    HeaderedContent touch();

    @Override
    HeaderedContent touch(Object hint);
}
