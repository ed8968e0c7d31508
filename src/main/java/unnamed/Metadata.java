package unnamed;

/**
 * Source of a value that is read on demand, e.g. the metadata a broadcast sender encodes anew for
 * every round.
 */
public interface Metadata {
    Object get();
}
