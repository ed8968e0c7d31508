package unnamed;

/**
 * Registry of protobuf extensions. The app's messages declare none, so the one registry in use is
 * the empty one.
 */
public final class ExtensionRegistry {

    private static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    private ExtensionRegistry() {
    }

    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY;
    }
}
