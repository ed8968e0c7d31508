/*
 * Handles the two message kinds posted for a BottomSheetHelper: what 0 shows it and what 1 hides
 * it, with the helper passed as obj and a hide argument in arg1 that is handed on unchanged.
 * Showing attaches the container to its target parent if needed and shows it now or marks it
 * pending until layout. Hiding skips animation when a spoken-feedback accessibility service is on
 * or the view isn't visible; otherwise it fades or slides the view out and leaves the final hide
 * to a listener.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

/**
 * Handler instance to process the show and hide messages of snackbars
 */

public final class SnackbarMessageHandler implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {

        switch (message.what){
            case 0: {
                // show
                final BottomSheetHelper snackbar = (BottomSheetHelper) message.obj;
                final SnackbarContainer container = snackbar.view;
                // The container is added only when it has no parent, so a repeated show message
                // doesn't add it twice.
                if (container.getParent() == null) {
                    container.getLayoutParams();

                    // The flag is true only during addView, so code in the container can tell this
                    // add apart from others.
                    container.addingToParent = true;
                    snackbar.targetParent.addView(container);
                    container.addingToParent = false;
                    snackbar.onAddedToParent();
                    // Kept invisible after adding until showView runs its own entrance.
                    container.setVisibility(View.INVISIBLE);

                }

                // Before the first layout the container has no size to animate, so showing is
                // deferred through pendingShow.
                if(container.isLaidOut()){
                    snackbar.showView();
                } else {
                    snackbar.pendingShow = true;
                }
                return true;
            }
            case 1: {
                // hide
                final BottomSheetHelper snackbar = (BottomSheetHelper) message.obj;
                // Passed unchanged to hideView or to the animation listener.
                final int i = message.arg1;
                SnackbarContainer container = snackbar.view;
                AccessibilityManager manager = snackbar.accessibilityManager;
                if (manager != null) {
                    // With a spoken feedback accessibility service enabled, hide without animation.
                    List<AccessibilityServiceInfo> enabledServices =
                            manager.getEnabledAccessibilityServiceList(
                                    AccessibilityServiceInfo.FEEDBACK_SPOKEN);
                    // A null list is treated like an enabled service, so the view is hidden at
                    // once.
                    if (enabledServices == null || !enabledServices.isEmpty()) {
                        snackbar.hideView(i);
                        return true;
                    }
                }

                // A view that isn't visible has nothing to animate and falls through to an
                // immediate hide.
                if (container.getVisibility() == View.VISIBLE) {
                    switch (container.getAnimationMode()){
                        case 1: {
                            // fade out
                            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
                            animator.setInterpolator(snackbar.fadeInterpolator);
                            animator.addUpdateListener(new AnimationUpdater(snackbar, (byte) 0));
                            animator.setDuration(snackbar.fadeDuration);
                            animator.addListener(new SnackAnimatorListener(snackbar, i, (byte) 0));
                            animator.start();
                            return true;
                        }
                        default: {
                            // slide out
                            ValueAnimator animator = new ValueAnimator();
                            View view = snackbar.view;
                            // The slide distance is the view's height plus its bottom margin, when
                            // it has one, so the view moves fully off the bottom edge.
                            int snackbarHeight = view.getHeight();

                            ViewGroup.LayoutParams lp = view.getLayoutParams();
                            if (lp instanceof ViewGroup.MarginLayoutParams) {
                                snackbarHeight += ((ViewGroup.MarginLayoutParams) lp).bottomMargin;

                            }
                            animator.setIntValues(0, snackbarHeight);
                            animator.setInterpolator(snackbar.slideInterpolator);
                            animator.setDuration(snackbar.slideDuration);
                            animator.addListener(new SnackAnimatorListener(snackbar, i, (byte) 1));
                            animator.addUpdateListener(new AnimationUpdater(snackbar, (byte) 3));
                            animator.start();
                            return true;
                        }
                    }
                }

                snackbar.hideView(i);
                return true;
            }
        }

        // Any other message code is left unhandled.
        return false;
    }
}
