/*
 * Concrete AbstractGx with no members or behaviour of its own.
 */
package unnamed;

public final class GxPlaceholder extends AbstractGx {
    public GxPlaceholder() {}
}
