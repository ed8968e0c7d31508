package unnamed;

/**
 * Version of the companion IPC protocol this app speaks with its sibling apps.
 */
public final class CompanionProtocol {
    public static final int version = 1;

    private CompanionProtocol() {
    }
}
