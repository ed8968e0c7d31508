package unnamed;

/**
 * Marks the parameter objects that key a cipher (key material and its parameters).
 */
public interface HashKey {
}
