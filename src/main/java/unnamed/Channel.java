package unnamed;

/**
 * Marks a named channel that sends requests over a link (ProtocolChannel).
 */
public interface Channel {
}
