package androidx.appcompat.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import unnamed.MultiAnimatorListener;

/**
 * Shrunk ActionBarOverlayLayout: the decor layout whose action bar container (n) can slide out of
 * the way while content scrolls. G is the running slide, H its end listener, t whether one runs.
 */
public class ActionBarOverlayLayout extends FrameLayout {
    /** The action bar container that slides. */
    public View n;
    /** The slide in progress, or null. */
    public ViewPropertyAnimator G;
    /** Clears G and t when a slide ends or is cancelled. */
    public final Animator.AnimatorListener H = new MultiAnimatorListener(this, (byte) 0);
    /** True while the bar slides. */
    public boolean t;
    /** Whether the bar hides as the content scrolls. */
    public boolean hideOnContentScroll;

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }

    public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** haltActionBarHideOffsetAnimations: stops a running slide where it is. */
    public final void h() {
        ViewPropertyAnimator animator = G;
        if (animator != null)
            animator.cancel();
    }

    public void setHideOnContentScrollEnabled(boolean hideOnContentScroll) {
        if (hideOnContentScroll != this.hideOnContentScroll) {
            this.hideOnContentScroll = hideOnContentScroll;
            if (!hideOnContentScroll) {
                h();
                if (n != null)
                    n.setTranslationY(0);
            }
        }
    }
}
