package unnamed;

/**
 * Marks an outbound object whose byte count is its encoded message size (see
 * {@link MessageBase#byteCount}).
 */
public interface ByteSized {
}
