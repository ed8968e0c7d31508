package unnamed;

/**
 * Told when the "beep during a call" setting changes.
 */
public interface CallSettingsListener extends Callback {
    void onBeepDuringCallChanged(boolean enabled);
}
