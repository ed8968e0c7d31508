package unnamed;

/**
 * Told (through ServiceLocator) when the automation secret changed; the settings screen enables
 * its automation row then.
 */
public interface AutomationListener {
    void onSecretChanged(String secret);
}
