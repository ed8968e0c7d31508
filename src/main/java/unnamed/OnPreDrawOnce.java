/*
 * Runs an action once, just before the view's next draw. runWhenPreDraw registers a single
 * instance both as a pre-draw listener and as an attach-state listener. The first onPreDraw
 * unregisters both and then runs the action; detaching from the window unregisters both without
 * running it. On attach the stored observer is refreshed, because a ViewTreeObserver can stop
 * being alive when the view moves to another window.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawOnce implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final Runnable action;
    public ViewTreeObserver observer;
    public final View view;

    public OnPreDrawOnce(View view, Runnable runnable) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = runnable;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing a listener through a dead ViewTreeObserver throws, so the code falls back to
        // the view's current observer.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        this.action.run();
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }

    public static void runWhenPreDraw(View view, Runnable runnable) {
        if (view == null) {
            Logger3.error("view == null");
            return;
        }
        OnPreDrawOnce onPreDrawOnce = new OnPreDrawOnce(view, runnable);
        view.getViewTreeObserver().addOnPreDrawListener(onPreDrawOnce);
        view.addOnAttachStateChangeListener(onPreDrawOnce);
    }
}
