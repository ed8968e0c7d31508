/*
 * Supplies one shared, preallocated Netty ChannelException whose stack trace is never filled in,
 * so it can be thrown repeatedly at little cost.
 */
package unnamed;

import io.netty.channel.ChannelException;
import io.netty.util.internal.PlatformDependent;

public final class CachedChannelException extends ChannelException
{
    public static final CachedChannelException cached;

    /**
     * Returning this skips stack capture, so the shared instance holds no frames.
     */
    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    public CachedChannelException() {
    }

    public CachedChannelException(final String message, final Throwable cause, final boolean shared) {
        super(message, cause, shared);
    }

    static {
        CachedChannelException instance;
        // The three-argument constructor is used only on runtimes reporting Java 7 or newer.
        if (PlatformDependent.javaVersion() >= 7) {
            instance = new CachedChannelException(null, null, true);
        }
        else {
            instance = new CachedChannelException();
        }
        cached = instance;
    }
}
