package unnamed;

import io.netty.channel.ChannelHandler;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.ReflectiveChannelFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The settings a bootstrap collects before it creates a channel: event loop group, channel
 * factory, channel options, attributes and handler. The options map is guarded by its own lock.
 */
public class ChannelBootstrap2 {
    public volatile EventLoopGroup group;
    public volatile ReflectiveChannelFactory channelFactory;
    public final Map options = new LinkedHashMap();
    public final Map attrs = new ConcurrentHashMap();
    public volatile ChannelHandler handler;

    /** An unmodifiable copy of map, keeping its order. */
    public static Map copyMap(final Map map) {
        return Collections.unmodifiableMap(new LinkedHashMap(map));
    }
}
