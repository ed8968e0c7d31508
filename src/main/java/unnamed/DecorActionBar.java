package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * The action bar of a window decor. While an action mode runs, its context bar takes the place
 * of the bar's content; a mode finished while the bar is hidden is kept as the deferred one until
 * the bar's hide animation ends.
 */
public final class DecorActionBar {
    public final Context context;
    public final ActionBarOverlayLayout overlayLayout;
    public final Container containerView;
    public final ActionBarContextView contextView;
    /** The content below the bar, moved with it when content animations are enabled. */
    public View contentView;
    public boolean contentAnimationsEnabled;
    public boolean hideOnContentScroll;
    public boolean hiddenByApp;
    public boolean hiddenBySystem;
    /** The running action mode, or null. */
    public ActionModeImpl2 actionMode;
    /** A mode finished while the bar was hidden, and its callback, destroyed later. */
    public ActionModeBase deferredMode;
    public ActionModeCallback deferredCallback;
    /** The show or hide animation in progress, or null. */
    public Animator currentAnimation;

    public DecorActionBar(Context context, ActionBarOverlayLayout overlayLayout, Container containerView,
                          ActionBarContextView contextView) {
        this.context = context;
        this.overlayLayout = overlayLayout;
        this.containerView = containerView;
        this.contextView = contextView;
    }

    /**
     * Shows the context bar in place of the bar's content (toActionMode) or hides it again; the
     * context bar fades in or out.
     */
    public void animateToMode(boolean toActionMode) {
        if (toActionMode) {
            containerView.setVisibility(View.VISIBLE);
            contextView.setAlpha(0f);
            contextView.setVisibility(View.VISIBLE);
            contextView.animate().alpha(1f).setDuration(200).setListener(null);
        } else {
            contextView.animate().alpha(0f).setDuration(100).withEndAction(() -> contextView.setVisibility(View.GONE));
        }
    }

    /** The bar's frame; while it animates (transitioning) it takes no touches or focus. */
    public static final class Container extends FrameLayout {
        public boolean transitioning;

        public Container(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setTransitioning(boolean transitioning) {
            this.transitioning = transitioning;
            setDescendantFocusability(transitioning ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return transitioning || super.onInterceptTouchEvent(ev);
        }
    }
}
