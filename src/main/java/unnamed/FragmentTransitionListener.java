/*
 * Finishes a fragment view animation. When the animator ends, it ends the parent's transition for
 * the view, copies view state into the fragment for an entering operation, and then completes the
 * callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class FragmentTransitionListener extends AnimatorListenerAdapter {
    public final FragmentAnimator callback;
    public final boolean entering;
    public final FragmentState operation;
    public final View view;
    public final ViewGroup parent;
    
    public FragmentTransitionListener(final ViewGroup parent_in,
                                      final View view_in,
                                      final boolean entering_in,
                                      final FragmentState operation_in,
                                      final FragmentAnimator callback_in) {
        parent = parent_in;
        view = view_in;
        entering = entering_in;
        operation = operation_in;
        callback = callback_in;
    }
    
    @Override
    public final void onAnimationEnd(final Animator animation) {
        // This runs before callback.complete(), so completion happens after the parent has
        // finished the view's transition.
        parent.endViewTransition(view);
        if (entering) ViewStateUtil.copyViewState(view, operation.fragment);
        callback.complete();
        // Level 2 is Android's verbose log level.
        if (FragmentManager2.isLoggable(2))
            Log.v("FragmentManager", "Animator from operation " + operation + " has ended.");
    }
}
