package unnamed;

/**
 * Media channel of a peer connection that hands out its playback handler.
 */
public interface ChannelImpl {
    ChannelHandler getHandler();
}
