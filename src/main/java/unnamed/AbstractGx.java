package unnamed;

/**
 * Base of the exceptions a channel handler receives for a connection that went quiet; the handler
 * answers them with a ping instead of closing the channel.
 */
public abstract class AbstractGx extends RuntimeException {
}
