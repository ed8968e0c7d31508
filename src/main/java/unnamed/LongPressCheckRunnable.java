/*
 * Delayed touch task for a ForwardingTouchListener; its action byte picks between stopping the
 * parent from intercepting touches and starting forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressCheckRunnable implements Runnable
{
	public final ForwardingTouchListener listener;
	public final byte action;

	public LongPressCheckRunnable(ForwardingTouchListener touchlistener, byte actionId)
	{
		action = actionId;
		listener = touchlistener;
	}

	public final void run()
	{
		byte currentAction = action;
		ForwardingTouchListener touchlistener = listener;
		switch (currentAction)
		{
		case 0: // '\0'
			ViewParent viewparent = touchlistener.source.getParent();
			// With no parent there is nothing to block, so the task does nothing.
			if (viewparent != null)
			{
				viewparent.requestDisallowInterceptTouchEvent(true);
				return;
			}
			break;

		default:
			touchlistener.clearCallbacks();
			View target = touchlistener.source;
			// Forwarding starts only for an enabled view that is not long-clickable, and only when
			// invokeItem() reports success; otherwise pending callbacks are still cleared.
			if (target.isEnabled() && !target.isLongClickable() && touchlistener.invokeItem())
			{
				target.getParent().requestDisallowInterceptTouchEvent(true);
				long now = SystemClock.uptimeMillis();
				// cancel the touch sequence on the source view once forwarding has started
				MotionEvent motionevent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
				target.onTouchEvent(motionevent);
				motionevent.recycle();
				// Set after the source has received the cancel event.
				touchlistener.forwarding = true;
				return;
			}
			break;
		}
	}
}
