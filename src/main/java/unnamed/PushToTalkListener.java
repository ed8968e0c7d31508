/*
 * Turns presses on a view into push-to-listen callbacks (mode 0) or push-to-talk callbacks (any
 * other mode) on the VideoDisplay's callback, which may be null. Every touch event is consumed.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dortavan.dormi.video.VideoDisplay;

public final class PushToTalkListener implements View.OnTouchListener {
   public final byte mode;

   public final VideoDisplay display;

   /**
    * Start of the current press window, measured with elapsedRealtime.
    */
   public long lastPressTime;

   public boolean pressed;

   public PushToTalkListener(final VideoDisplay videodisplay, final byte b) {
      super();
      this.mode = b;
      this.lastPressTime = 0L;
      this.pressed = false;
      this.display = videodisplay;
   }

   /**
    * Sends the release (false) to whichever callback matches the mode.
    */
   public void dispatchState() {
      switch (this.mode) {
         default: {
            if (this.display.callback != null) {
               this.display.callback.onPush2Talk(false);
               return;
            }
            return;
         }
         case 0: {
            if (this.display.callback != null) {
               this.display.callback.onPush2Listen(false);
               return;
            }
            return;
         }
      }
   }

   @Override
   public boolean onTouch(final View view, final MotionEvent motionEvent) {
      switch (motionEvent.getActionMasked()) {
         default: {
            // Any other action, such as a move, ends a press once the view has lost its pressed
            // state elsewhere.
            if (!view.isPressed() && this.pressed) {
               this.pressed = false;
               this.dispatchState();
               return true;
            }
            break;
         }
         case MotionEvent.ACTION_DOWN: {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // keep the earlier press time if it lies within the last five seconds
            if (this.lastPressTime < elapsedRealtime - 5000L) {
               this.lastPressTime = elapsedRealtime;
            }
            this.pressed = true;
            view.setPressed(true);
            switch (this.mode) {
               default: {
                  if (this.display.callback != null) {
                     this.display.callback.onPush2Talk(true);
                     return true;
                  }
                  break;
               }
               case 0: {
                  if (this.display.callback != null) {
                     this.display.callback.onPush2Listen(true);
                     return true;
                  }
                  break;
               }
            }
            break;
         }
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL: {
            view.setPressed(false);
            if (this.pressed) {
               this.pressed = false;
               // Time since the start of the window. A press at 10000 released at 10100 gives 100
               // ms and shows the hint. A second press at 12000 released at 12100 gives 2100 ms
               // and no hint, because the window kept 10000.
               final long n = SystemClock.elapsedRealtime() - this.lastPressTime;
               this.dispatchState();
               // a very short press: show a hint
               if (n > 0L && n < 250L) {
                  // Duration 0 is Toast.LENGTH_SHORT.
                  Toast.makeText(view.getContext(), StringResourceIds.p2b_toast_push, 0).show();
               }
               return true;
            }
            return true;
         }
      }
      return true;
   }
}
