package unnamed;

/**
 * A byte string handed to a setter that takes {@link rk}.
 */
public interface ByteChunk extends rk {
}
