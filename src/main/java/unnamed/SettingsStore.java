package unnamed;

/**
 * Stored user preferences asked for through ServiceLocator.
 */
public interface SettingsStore extends Callback {
    /** Whether an alarm may wake the screen; null when the user never chose. */
    Boolean getWakeScreenPreference();
}
