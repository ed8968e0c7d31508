/*
 * Declares a final ExtensionLoader subtype that adds no members of its own.
 */
package unnamed;

public final class BaseCommand extends ExtensionLoader
{
}
