/*
 * Forwards state changes to a BmActivity. The enabled flag always sets mic sensitivity. Only a
 * disabled state also moves the seek bar to the given value.
 */
package unnamed;

import com.dortavan.dormi.ui.BmActivity;

public final class ActivityStateListener implements ActivityStateCallback {
    public final BmActivity activity;

    @Override
    public final void onStateChanged(boolean enabled, int i) {
        ScreenId[] screens = BmActivity.MAIN_SCREENS;
        BmActivity bmActivity = this.activity;
        bmActivity.applyMicSensitivity(enabled);
        if (!enabled) {
            bmActivity.syncSeekBar(i);
        }
    }

    public ActivityStateListener(BmActivity bmActivity) {
        this.activity = bmActivity;
    }
}
