package unnamed;

/**
 * Where a consumer session got the one-time code it asks the server about (GidConsumerFsm
 * {@code provider}); told when the server knows no group for that code, so the code is not used
 * again.
 */
public interface GroupIdProvider {
    void invalidate();
}
