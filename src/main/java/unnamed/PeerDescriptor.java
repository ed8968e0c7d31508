package unnamed;

/**
 * Describes a peer of the group to the code that reacts to its links (for instance its name);
 * passed along with link events.
 */
public interface PeerDescriptor {
}
