package unnamed;

/**
 * Told when the user picked another alarm ringtone.
 */
public interface RingtoneChangeListener extends Callback {
    void onRingtoneChanged();
}
