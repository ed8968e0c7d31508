package unnamed;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

/**
 * Moves a progress bar's secondary progress along with an int animation (the mic level bar).
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressBar progressBar;
    public final byte kind;

    public ProgressUpdateListener(ProgressBar progressBar, byte kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        progressBar.setSecondaryProgress((Integer) animation.getAnimatedValue());
    }
}
