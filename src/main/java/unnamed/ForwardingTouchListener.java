package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener of a view that opens a popup: a drag from the view (or a long press on it) opens
 * the popup, and the rest of the gesture goes to the popup's list, so an item can be picked in
 * one motion.
 */
public abstract class ForwardingTouchListener implements View.OnTouchListener {
    public final View source;
    public final float scaledTouchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    /** Whether touches now go to the popup. */
    public boolean forwarding;
    public LongPressCheckRunnable disallowIntercept;
    public LongPressCheckRunnable triggerLongPress;
    public final int[] tmpLocation = new int[2];

    public ForwardingTouchListener(View source) {
        this.source = source;
        source.setLongClickable(true);
        source.setOnTouchListener(this);
        scaledTouchSlop = ViewConfiguration.get(source.getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    /** The popup that gets the touches, or null. */
    public abstract Popup getPopup();

    /** Whether forwarding may start: here, whether the popup shows; subclasses open theirs. */
    public boolean invokeItem() {
        Popup popup = getPopup();
        return popup != null && popup.isVisible();
    }

    /** Forwarding ends: the popup is dismissed. Returns whether forwarding may end. */
    public boolean hasSubMenu() {
        Popup popup = getPopup();
        if (popup != null && popup.isVisible()) {
            popup.dismiss();
        }
        return true;
    }

    /** Removes the pending intercept and long-press checks. */
    public void clearCallbacks() {
        if (triggerLongPress != null) {
            source.removeCallbacks(triggerLongPress);
        }
        if (disallowIntercept != null) {
            source.removeCallbacks(disallowIntercept);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean wasForwarding = forwarding;
        boolean nowForwarding;
        if (wasForwarding) {
            nowForwarding = onTouchForwarded(event) || !hasSubMenu();
        } else {
            nowForwarding = onTouchObserved(event) && invokeItem();
            if (nowForwarding) {
                // The source's own gesture is cancelled once the popup takes over.
                long now = android.os.SystemClock.uptimeMillis();
                MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                source.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        forwarding = nowForwarding;
        return nowForwarding || wasForwarding;
    }

    /** Watches the source's gesture; true once it leaves the source (a drag out). */
    private boolean onTouchObserved(MotionEvent event) {
        if (!source.isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (disallowIntercept == null) {
                    disallowIntercept = new LongPressCheckRunnable(this, (byte) 0);
                }
                source.postDelayed(disallowIntercept, tapTimeout);
                if (triggerLongPress == null) {
                    triggerLongPress = new LongPressCheckRunnable(this, (byte) 1);
                }
                source.postDelayed(triggerLongPress, longPressTimeout);
                return false;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                float slop = scaledTouchSlop;
                if (x < -slop || y < -slop || x >= source.getWidth() + slop || y >= source.getHeight() + slop) {
                    clearCallbacks();
                    source.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearCallbacks();
                return false;
            default:
                return false;
        }
    }

    /** Passes the event to the popup's list; false once the gesture ended or no list shows. */
    private boolean onTouchForwarded(MotionEvent event) {
        Popup popup = getPopup();
        if (popup == null || !popup.isVisible()) {
            return false;
        }
        DropDownList list = popup.getView();
        if (list == null || !list.isShown()) {
            return false;
        }
        MotionEvent forwarded = MotionEvent.obtainNoHistory(event);
        source.getLocationOnScreen(tmpLocation);
        forwarded.offsetLocation(tmpLocation[0], tmpLocation[1]);
        list.getLocationOnScreen(tmpLocation);
        forwarded.offsetLocation(-tmpLocation[0], -tmpLocation[1]);
        list.dispatchTouchEvent(forwarded);
        forwarded.recycle();
        int action = event.getActionMasked();
        return action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
    }
}
