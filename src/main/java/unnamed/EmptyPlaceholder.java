/*
 * Final subclass of ChangeObserverBase that adds no members of its own.
 */
package unnamed;

public final class EmptyPlaceholder extends ChangeObserverBase {
}
