package unnamed;

/**
 * Shrunk bounds adapter of a focus search: gives the owner of the nodes that BoundsComparator
 * orders (null when the nodes are compared by their own bounds).
 */
public interface mq0Holder {
}
