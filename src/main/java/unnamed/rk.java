package unnamed;

/**
 * Shrunk name of {@link ByteString} used for setter parameters.
 */
public interface rk extends sk {
}
