package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Told when a named value shown on the settings screen changes: the alarm ringtone, by its uri.
 */
public interface EventListenerE extends RingtoneChangeListener {
    void onStringEvent(String value);

    @Override
    default void onRingtoneChanged() {
        onStringEvent(BmApp.settings.alarmRingtoneUri);
    }
}
