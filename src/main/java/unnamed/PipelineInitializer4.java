/*
 * Netty channel initializer; initChannel receives each newly registered channel to configure.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

public final class PipelineInitializer4 extends ChannelInitializer<Channel> {
    @Override
    protected void initChannel(Channel ch) {
    }
}
