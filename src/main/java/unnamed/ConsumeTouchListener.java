/*
 * A touch listener that returns true for every event, so each touch on the view it is attached to
 * is reported as handled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        return true;
    }
}
