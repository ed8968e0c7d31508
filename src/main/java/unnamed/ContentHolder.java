package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Holder of a reference-counted buffer: the content can be read, traced (touch) and released.
 */
public interface ContentHolder {

    ByteBuf content();

    /** Records the current access point of the buffer for leak detection. */
    ContentHolder touch();

    ContentHolder touch(Object hint);

    /** Decrements the buffer's reference count; true when that freed it. */
    boolean release();
}
