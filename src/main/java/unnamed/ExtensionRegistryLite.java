package unnamed;

/**
 * Shrunk name of {@link ExtensionRegistry}: a() is getEmptyRegistry().
 */
public abstract class ExtensionRegistryLite {

    public static ExtensionRegistry a() {
        return ExtensionRegistry.getEmptyRegistry();
    }
}
