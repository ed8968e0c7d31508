/*
 * Each method reads the view from the weak reference and, if the view still exists, applies one
 * setting to its ViewPropertyAnimator. Once the view has been collected, every call silently does
 * nothing.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Forwards animation calls to the view's animator while holding the view only weakly.
 */
public final class ViewAnimatorWrapper {

    public final WeakReference<View> viewRef;

    public ViewAnimatorWrapper(View view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * This only sets the target alpha; the view's animator starts the change on its own.
     */
    public void animateAlpha(float alpha) {
        final View view = viewRef.get();
        if (view != null)
            view.animate().alpha(alpha);
    }

    public void cancelAnimation() {
        final View view = viewRef.get();
        if (view != null)
            view.animate().cancel();
    }

    /**
     * The duration applies to the view's animator and so to animations started from it afterwards.
     */
    public void animateDuration(long durationMs) {
        final View view = viewRef.get();
        if (view != null)
            view.animate().setDuration(durationMs);
    }

    public void setAnimationListener(AnimatorListenerBase callback) {
        final View view = viewRef.get();
        if (view != null) {
            // A null callback clears the listener. Otherwise the callback is wrapped together with
            // the view in a MultiAnimatorListener.
            if (callback != null) {
                view.animate().setListener(new MultiAnimatorListener(callback, view));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public void animateTranslationY(float value) {
        final View view = viewRef.get();
        if (view != null)
            view.animate().translationY(value);
    }

}
