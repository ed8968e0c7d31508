package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives ACTION_LOCALE_CHANGED (registered by BmApp) and rebuilds the notification channels and
 * ongoing notifications in the new language.
 */
public final class LocaleChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            NotificationHelper.refreshIfLocaleChanged();
        }
    }
}
