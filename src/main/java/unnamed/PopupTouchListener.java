/*
 * Touch listener that schedules the owner's resize runnable 250 ms after a press lands inside the
 * showing popup and cancels it on release. It returns false so the touch still reaches the view.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
    public final ListPopup owner;

    public PopupTouchListener(ListPopup owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DropDownRunnable runnable = this.owner.resizePopupRunnable;
        Handler handler = this.owner.handler;
        PopupWindow popup = this.owner.popup;
        int action = motionEvent.getAction();
        int x = (int)motionEvent.getX();
        int y = (int)motionEvent.getY();
        // Action 0 is ACTION_DOWN; the truncated coordinates must fall within [0, width) and [0,
        // height) of the popup.
        if(action == 0 && popup != null && popup.isShowing() && x >= 0 && x < popup.getWidth() && y >= 0 && y < popup.getHeight()) {
            handler.postDelayed(runnable, 250L);
        } else if(action == 1) {
            handler.removeCallbacks(runnable);
        }

        return false;
    }
}
