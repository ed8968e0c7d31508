/*
 * Adapts the activity to ActivityCallback: isActive reports its showWhenLockedApplied flag, and
 * dismissOverlay turns off showing over the lockscreen.
 */
package unnamed;

import com.dortavan.dormi.ui.BmActivity;

public final class BmActivityCallback implements ActivityCallback {
    public final BmActivity activity;

    public BmActivityCallback(BmActivity bmActivity) {
        this.activity = bmActivity;
    }

    @Override
    public Boolean isActive() {
        return this.activity.showWhenLockedApplied;
    }

    @Override
    public void dismissOverlay() {
        this.activity.setShowOverLockscreen(false);
    }
}
