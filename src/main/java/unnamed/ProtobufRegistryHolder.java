package unnamed;

/**
 * Holds the full protobuf ExtensionRegistry class, or null when it is not on the classpath.
 */
public abstract class ProtobufRegistryHolder {

    public static final Class extensionRegistryClass;

    static {
        // Looked up by name so this class loads even without protobuf present. Callers must handle
        // null.
        Class c;
        try {
            c = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (final ClassNotFoundException e) {
            c = null;
        }
        extensionRegistryClass = c;
    }
}
