package unnamed;

/**
 * Storage slot that a ChannelState keeps for bytes still pending; it starts empty.
 */
public final class ByteStorage {
}
