package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a dialog's decor view whose background is inset: a touch inside the inset
 * content goes on as usual, a touch in the inset margin counts as a touch outside the dialog
 * (which cancels a cancelable dialog).
 */
public final class DialogTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final Rect insets;

    public DialogTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insets = insets;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        int left = insets.left + content.getLeft();
        int top = insets.top + content.getTop();
        RectF window = new RectF(left, top, left + content.getWidth(), top + content.getHeight());
        if (window.contains(event.getX(), event.getY()))
            return false;
        MotionEvent outside = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP)
            outside.setAction(MotionEvent.ACTION_OUTSIDE);
        // Before API 28 the dialog ignores ACTION_OUTSIDE from a view, so the touch is cancelled.
        if (Build.VERSION.SDK_INT < 28) {
            outside.setAction(MotionEvent.ACTION_CANCEL);
            view.performClick();
        }
        return dialog.onTouchEvent(outside);
    }
}
