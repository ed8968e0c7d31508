/*
 * Finishes an animation on a DecorActionBar, choosing one of two end actions by kind. Kind 0
 * resets translations, hides the container, delivers a deferred action-mode destroy and requests
 * insets; any other kind only clears the animation and relayouts the container.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ToolbarAnimatorListener extends AnimatorListenerBase {
    public final byte kind;
    public final DecorActionBar host;

    public ToolbarAnimatorListener(DecorActionBar controller, byte b) {
        this.kind = b;
        this.host = controller;
    }

    @Override
    public final void onAnimationEnd() {

        switch (kind) {
            case 0: {
                // Translations are reset only when content animations are on and a content view
                // exists.
                if (host.contentAnimationsEnabled) {
                    View contentView = host.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0F);
                        host.containerView.setTranslationY(0.0F);
                    }
                }
                // 8 is View.GONE.
                host.containerView.setVisibility(8);
                host.containerView.setTransitioning(false);
                host.currentAnimation = null;
                ActionModeCallback actionModeCallback = host.deferredCallback;
                // The deferred callback gets onDestroyActionMode once; both fields are cleared
                // after the call so it is not repeated.
                if (actionModeCallback != null) {
                    actionModeCallback.onDestroyActionMode(host.deferredMode);
                    host.deferredMode = null;
                    host.deferredCallback = null;
                }
                // Insets are requested only when an overlay layout is attached.
                if (host.overlayLayout != null) {
                    ActionBarOverlayLayout ActionBarOverlayLayout = host.overlayLayout;
                    WeakHashMap weakHashMap = ViewAnimations.animators;
                    ActionBarOverlayLayout.requestApplyInsets();
                }
                return;
            }
            default: {
                this.host.currentAnimation = null;
                this.host.containerView.requestLayout();
                return;
            }
        }
    }
}
