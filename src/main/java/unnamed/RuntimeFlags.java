package unnamed;

/**
 * Switches read once at class initialization.
 */
public final class RuntimeFlags {
    /** When set, the shared ErrorResult instances are not created. */
    public static boolean disabled;

    private RuntimeFlags() {
    }
}
