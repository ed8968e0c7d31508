package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Reads and writes the system screen-off timeout, so it can be lowered while the screen is
 * dimmed and put back afterwards (also after a crash).
 */
public final class ScreenTimeoutRestorer {
    public static final Logger2 LOG = new Logger2(ScreenTimeoutRestorer.class);
    public static final String KEY = Settings.System.SCREEN_OFF_TIMEOUT;

    /** The current timeout in ms, as an Integer; 0 when it is not set. */
    public Object readValue(ContentResolver resolver) {
        return Settings.System.getInt(resolver, KEY, 0);
    }

    public void writeValue(ContentResolver resolver, Object value) {
        Settings.System.putInt(resolver, KEY, (Integer) value);
    }
}
