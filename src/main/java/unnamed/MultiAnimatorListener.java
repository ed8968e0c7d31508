/*
 * Routes Animator callbacks to one of several targets, with kind choosing both the target's type
 * and the reaction. Each callback switches on kind and casts target to match, falling back to the
 * AnimatorListenerAdapter behavior for kinds it does not handle. Kind 5 forwards start, end and
 * cancel to an AnimatorListenerBase, and kind 1 fans start and end out to a ListenerHolder's
 * listeners. The other kinds update fields on an action bar overlay, a focus ring drawable, a
 * FractionAnimator or a TimedRelease.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.focus.FocusRingDrawable;
import com.dortavan.dormi.BmApp;

import java.util.ArrayList;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {

    public final Object target;
    public final byte kind;
    public MultiAnimatorListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always kind 5; the view argument is not stored.
     */
    public MultiAnimatorListener(AnimatorListenerBase delegate, View target) {
        kind = 5;
        this.target = delegate;
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
        switch( kind ) {
            // Kind 0 resets the same two overlay fields on end and on cancel.
            case 0:
                ((ActionBarOverlayLayout)target).G = null;
                ((ActionBarOverlayLayout)target).t = false;
                break;
            case 1:
                ListenerHolder holder = (ListenerHolder) target;
                // Listeners are walked over a copy, so one that adds or removes listeners while
                // being notified does not disturb this loop.
                ArrayList<ViewDrawableHelper> local = new ArrayList(holder.listeners);
                int count = local.size();
                for( int i = 0; i < count; i++ ) {
                    ViewDrawableHelper listener = local.get(i);
                    listener.onAnimationEnd(holder);
                }
                break;
            case 4:
                TimedRelease timedRelease = (TimedRelease) target;
                if( timedRelease.isPending() ) {
                    long now = SystemClock.uptimeMillis();
                    long used = (now - timedRelease.startTime);
                    // Reschedules the release for what remains of 15 seconds since startTime,
                    // never less than 2.5 seconds: after 4000 ms it waits 11000 ms, and after
                    // 14000 ms it waits 2500 ms. Removing the task first leaves only one post
                    // queued.
                    long remains = Math.max(15000L - used, 2500L);
                    Handler uiHandler = BmApp.uiHandler;
                    uiHandler.removeCallbacks(timedRelease.releaseTask);
                    uiHandler.postDelayed(timedRelease.releaseTask, remains);
                }
                break;
            case 5:
                ((AnimatorListenerBase)target).onAnimationEnd();
                break;
            default:
                super.onAnimationEnd(animator);
        }
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animator) {
        switch( kind ) {
            case 0:
                ((ActionBarOverlayLayout)target).G = null;
                ((ActionBarOverlayLayout)target).t = false;
                return;
            // Kind 2 sets the drawable's u field to 1 and invalidates it so it is redrawn; only
            // cancel does this, while end takes the default path.
            case 2:
                super.onAnimationCancel(animator);
                ((FocusRingDrawable)target).u = 1;
                ((FocusRingDrawable)target).invalidateSelf();
                break;
            case 5:
                ((AnimatorListenerBase)target).onAnimationCancel();
                return;
            default:
                super.onAnimationCancel(animator);
        }
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
        switch( kind ) {
            case 3:
                super.onAnimationRepeat(animation);
                FractionAnimator animator = (FractionAnimator) target;
                // Cycles state through the spec's values, so with three values state 2 becomes 0,
                // then marks the animator dirty.
                animator.state = ((animator.state + 1) % animator.spec.values.length);
                animator.dirty = true;
                return;
            default:
                super.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
        switch( kind ) {
            case 1:
                ListenerHolder holder = (ListenerHolder) target;
                ArrayList<ViewDrawableHelper> local = new ArrayList(holder.listeners);
                int count = local.size();
                for( int i = 0; i < count; i++ ) {
                    ViewDrawableHelper listener = local.get(i);
                    listener.onAnimationStart(holder);
                }
                return;
            case 5:
                ((AnimatorListenerBase)target).onAnimationStart();
                break;
            default:
                super.onAnimationStart(animation);
        }
    }
}
