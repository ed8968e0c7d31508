/*
 * Animates the secondary progress of the activity's sensitivity bar toward a given index, in
 * response to both selection and toggle callbacks. Selection changes post the work to the UI
 * handler, while toggles call it directly. When animations are off, both pass instant as true and
 * nothing happens, so the bar is left unchanged.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

public final class ProgressBarUpdater implements SelectionListener , IndexToggleListener {
    public final BmActivity activity;

    public ProgressBarUpdater(BmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int prevIndex, boolean fromUser) {
        if(activity. sensitivitySeekBar != null){
            BmApp.uiHandler.post(()-> animateProgress(prevIndex, !BmApp.settings.animationsEnabled));
        }
    }

    public final void animateProgress(int prevIndex, boolean instant) {
        if(instant) {
            return;
        }
        ProgressBar p=activity.sensitivitySeekBar;
        // Checked again because the bar may have been cleared between posting and running.
        if(p==null) {
            return;
        }
        // The animator lives on the activity and is reused. A running animation is cancelled and
        // restarted from the bar's current secondary progress, so rapid calls continue from
        // wherever the last one stopped.
        if(activity.micAnimator!=null){
            activity.micAnimator.cancel();
        }
        if(activity.micAnimator==null){
            activity.micAnimator=ValueAnimator.ofInt(p.getSecondaryProgress(), prevIndex);
            activity.micAnimator.setInterpolator(new LinearInterpolator());
            // The duration is fixed only when the animator is first built: 60 ms in child mode,
            // 250 ms otherwise.
            activity.micAnimator.setDuration(activity.isChildMode() ?60:250);

            activity.micAnimator.addUpdateListener(new ProgressUpdateListener(p, (byte) 0));
        }else {
            activity.micAnimator.setIntValues(p.getSecondaryProgress(), prevIndex);
        }
        activity.micAnimator.start();
    }

    @Override
    public void onIndexToggled(int index_, boolean enabled) {
        animateProgress(index_, !BmApp.settings.animationsEnabled);
    }
}
