package unnamed;

/**
 * Told (through ServiceLocator) when the automation secret changed.
 */
public interface AutomationListener {
    void onSecretChanged(String secret);
}
