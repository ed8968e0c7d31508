package unnamed;

/**
 * Told when the session state, the settings or the mute switch changed.
 */
public interface SettingsListener extends Callback {
    void onStateChanged();

    void onSettingsChanged();

    void onMuteChanged(boolean muted);
}
