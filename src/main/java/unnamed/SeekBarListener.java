/*
 * Links a SeekBar to the BmActivity's sensitivity. Every progress change is passed to
 * ArrayUtil.setSensitivity, and seekBarDragging is true from touch start until release. On
 * release, if the activity is not in child mode and the app's session is active, a DispatchTask
 * for the bar is posted to the UI handler.
 */
package unnamed;

import android.widget.SeekBar;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BmActivity activity;

    public SeekBarListener(final BmActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        // The fromUser flag is not checked, so programmatic progress changes apply too.
        ArrayUtil.setSensitivity(this.activity, false, n, false);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        this.activity.seekBarDragging = true;
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        final BmActivity activity = this.activity;
        activity.seekBarDragging = false;
        if (!activity.isChildMode()) {
            if (BmApp.app.isSessionActive()) {
                // The task runs 700 ms after release, on the app's UI handler.
                BmApp.uiHandler.postDelayed(new DispatchTask(this, seekBar, (byte) 6), 700L);
            }
        }
    }
}
