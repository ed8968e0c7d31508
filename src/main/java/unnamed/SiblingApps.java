package unnamed;

/**
 * Packages of the app's sibling apps (the companion apps, see CompanionApp and the manifest's
 * package queries), which may call DormiHubService.
 */
public final class SiblingApps {
    public static final String[] KNOWN_SIBLING_PACKAGES = {
            CompanionApp.DORMI2.packageName,
            CompanionApp.DORMI3.packageName,
    };

    private SiblingApps() {
    }
}
