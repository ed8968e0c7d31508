package unnamed;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;
import com.dortavan.dormi.ui.BmActivity;

/**
 * Work that BmActivity posts to the UI handler. kind 0 is the idle timer, posted again on each
 * user interaction: the touch undoes a screen the app turned off and restarts the countdown that
 * turns it off again while monitoring. kind 1 runs after onCreate and inflates the drawer items.
 */
public final class ActivityTask implements Runnable {
    public final BmActivity activity;
    public final byte kind;

    public ActivityTask(BmActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ScreenTimeoutHandler screenTimeout = BmApp.app.appEvents;
                if (screenTimeout != null)
                    screenTimeout.resetScreenOff();
                SessionController session = BmApp.app.activeSession;
                if (session != null)
                    session.scheduleStatusCheck();
                return;
            }
            default:
                // inflateDrawerItems returns at once when the items are already there.
                activity.inflateDrawerItems();
                return;
        }
    }
}
