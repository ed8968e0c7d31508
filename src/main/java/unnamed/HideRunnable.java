package unnamed;

import android.view.View;

/**
 * Hides a progress indicator once it has been shown long enough.
 */
public final class HideRunnable implements Runnable {
    public final View indicator;

    public HideRunnable(View indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void run() {
        indicator.setVisibility(View.INVISIBLE);
    }
}
