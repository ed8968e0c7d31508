package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.DefaultChannelPromise;
import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.GlobalEventExecutor;

/**
 * Promise for a bind or connect that waits on the channel's registration. Until the channel is
 * registered, listeners are notified on the global executor, since the channel has no event loop
 * yet.
 */
public final class RegistrationPromise extends DefaultChannelPromise {
    /** Set once registration has succeeded. */
    public volatile boolean registered;

    public RegistrationPromise(final Channel channel) {
        super(channel);
    }

    @Override
    protected EventExecutor executor() {
        if (registered) {
            return super.executor();
        }
        return GlobalEventExecutor.INSTANCE;
    }
}
