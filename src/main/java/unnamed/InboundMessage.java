package unnamed;

/**
 * A message received from a peer, as MessageFilter implementations see it.
 */
public interface InboundMessage {
}
