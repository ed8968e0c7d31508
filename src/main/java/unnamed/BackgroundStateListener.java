/*
 * On entering the background, posts a task for the held notification type to the UI handler with a
 * one-second delay, then registers this listener with the service locator; leaving the background
 * does nothing.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

public final class BackgroundStateListener implements SessionListener {
    public final NotificationType host;

    public BackgroundStateListener(NotificationType notificationType) {
        this.host = notificationType;
    }

    @Override
    public final void onBackgroundChanged(boolean inBackground) {
        if (!inBackground) {
            return;
        }
        BmApp.uiHandler.postDelayed(new TaskRunnable2(this.host, (byte) 12), 1000L);
        ServiceLocator.register(this);
    }
}
