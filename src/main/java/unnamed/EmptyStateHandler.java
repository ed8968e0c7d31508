/*
 * Final subclass of ArrayUtil that declares no members of its own.
 */
package unnamed;

public final class EmptyStateHandler extends ArrayUtil {
}
