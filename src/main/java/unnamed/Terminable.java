/*
 * Callback extension that adds a single terminate operation for implementers.
 */
package unnamed;

public interface Terminable extends Callback {
    void terminate();
}
