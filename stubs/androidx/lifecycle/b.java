package androidx.lifecycle;

/**
 * Shrunk SavedStateRegistryOwner: the owner whose saved state a SavedStateFactory reads its
 * default arguments against.
 */
public interface b {
}
