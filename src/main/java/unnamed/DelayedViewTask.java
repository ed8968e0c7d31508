/*
 * Runs one deferred action on a bottom-sheet helper's view, picked by a mode byte fixed at
 * construction. Mode 0 measures how far the view's bottom edge sits above the window bottom and,
 * if that gap is smaller than the gesture inset, grows the bottom margin to make up the
 * difference. Mode 1 dispatches a dismiss with code 3. Any other mode makes the view visible and
 * starts its entry animation: either a fade-and-scale or a slide up from below, depending on the
 * view's animation mode. Each branch does nothing when the helper has no view.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class DelayedViewTask implements Runnable {
    public final BottomSheetHelper owner;
    /**
     * 0 = apply the gesture inset, 1 = dismiss, any other value = run the entry animation.
     */
    public final byte mode;

    public DelayedViewTask(BottomSheetHelper bottomSheetHelper, byte b) {
        this.mode = b;
        this.owner = bottomSheetHelper;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BottomSheetHelper bottomSheetHelper = this.owner;
        switch (mode) {
            case 0:
                View view = bottomSheetHelper.view;
                if (view != null) {
                    Rect bounds;
                    WindowManager windowManager = (WindowManager) bottomSheetHelper.context.getSystemService("window");
                    // From API 30 the current window bounds are used; older versions fall back to
                    // the display's real size, so the rect starts at (0,0) and only its height
                    // matters below.
                    if (Build.VERSION.SDK_INT >= 30) {
                        bounds = windowManager.getCurrentWindowMetrics().getBounds();
                    } else {
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getRealSize(point);
                        bounds = new Rect();
                        bounds.right = point.x;
                        bounds.bottom = point.y;
                    }
                    int height = bounds.height();
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    int translationY = (int) view.getTranslationY();
                    // Gap between the view's bottom and the window bottom, with the translation
                    // added back so an in-progress slide does not count. Example: window 2000,
                    // view top 1750, height 200, translation 0 gives a gap of 50.
                    int distanceToBottom = height - (view.getHeight() + location[1]) + translationY;
                    int inset = bottomSheetHelper.gestureInset;
                    // With inset 80 and gap 50, the bottom margin grows by 30. When the gap
                    // already covers the inset, only the inset value is recorded.
                    if (distanceToBottom < inset) {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                            // The margin cannot be changed on other layout params, so the inset is
                            // not recorded in that case.
                            Log.w(BottomSheetHelper.TAG, "Unable to apply gesture inset because layout params are not MarginLayoutParams");
                            return;
                        }
                        bottomSheetHelper.appliedGestureInset = inset;
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        marginLayoutParams.bottomMargin = (inset - distanceToBottom) + marginLayoutParams.bottomMargin;
                        // Needed so the changed margin takes effect on the next layout pass.
                        view.requestLayout();
                        return;
                    }
                    bottomSheetHelper.appliedGestureInset = inset;
                    return;
                }
                return;
            case 1:
                bottomSheetHelper.dispatchDismiss(3);
                return;
            default:
                SnackbarContainer animatingView = bottomSheetHelper.view;
                if (animatingView != null) {
                    // Visibility 0 is View.VISIBLE; a view without a parent keeps its current
                    // visibility.
                    if (animatingView.getParent() != null) {
                        animatingView.setVisibility(0);
                    }
                    // Animation mode 1 fades from 0 to 1 and scales from 0.8 to 1 together over
                    // the fade duration; update listeners of kinds 0 and 1 receive the two values.
                    if (animatingView.getAnimationMode() == 1) {
                        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                        ofFloat.setInterpolator(bottomSheetHelper.fadeInterpolator);
                        ofFloat.addUpdateListener(new ViewUpdateListener(bottomSheetHelper, (byte) 0));
                        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.8f, 1.0f);
                        ofFloat2.setInterpolator(bottomSheetHelper.scaleInterpolator);
                        ofFloat2.addUpdateListener(new ViewUpdateListener(bottomSheetHelper, (byte) 1));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ofFloat, ofFloat2);
                        animatorSet.setDuration(bottomSheetHelper.fadeInDuration);
                        animatorSet.addListener(new ViewAnimatorListener(bottomSheetHelper, (byte) 1));
                        animatorSet.start();
                        return;
                    }
                    int viewHeight = animatingView.getHeight();
                    ViewGroup.LayoutParams layoutParams2 = animatingView.getLayoutParams();
                    // Without margin params the margin counts as 0, so the view starts exactly its
                    // own height below its position.
                    int bottomMargin = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin : 0;
                    // The offset is applied before the animator starts, so the view already sits
                    // at the start of the slide. Example: height 120 and margin 16 start the view
                    // at 136 and slide it to 0.
                    animatingView.setTranslationY(viewHeight + bottomMargin);
                    ValueAnimator valueAnimator = new ValueAnimator();
                    int[] values = new int[2];
                    values[0] = viewHeight + bottomMargin;
                    values[1] = 0;
                    valueAnimator.setIntValues(values);
                    valueAnimator.setInterpolator(bottomSheetHelper.slideInterpolator);
                    valueAnimator.setDuration(bottomSheetHelper.slideDuration);
                    valueAnimator.addListener(new ViewAnimatorListener(bottomSheetHelper, (byte) 0));
                    valueAnimator.addUpdateListener(new ViewUpdateListener(bottomSheetHelper, (byte) 2));
                    valueAnimator.start();
                    return;
                }
                return;
        }
    }
}
