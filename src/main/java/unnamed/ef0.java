package unnamed;

/**
 * A message digest whose state can be copied and restored (the digest interface that
 * {@link Sha3Digest} implements).
 */
public interface ef0 {

    /** @return a copy of this digest, state included */
    ef0 a();

    /** @return the algorithm name, e.g. "SHA3-256" */
    String b();

    /** Restores the state of this digest from a copy made by {@link #a()}. */
    void d(ef0 other);
}
