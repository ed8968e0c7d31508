package unnamed;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelOption;

/**
 * Netty's {@link ServerBootstrap} with a shorthand for switching on a boolean option of the
 * accepted channels.
 */
public final class TcpBootstrap extends ServerBootstrap {

    /** Sets option to true on every accepted (child) channel. */
    public TcpBootstrap enableOption(final ChannelOption<Boolean> option) {
        childOption(option, Boolean.TRUE);
        return this;
    }
}
