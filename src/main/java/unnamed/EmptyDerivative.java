/*
 * Subclass of RandomSource that adds no members of its own.
 */
package unnamed;

public final class EmptyDerivative extends RandomSource {
}
