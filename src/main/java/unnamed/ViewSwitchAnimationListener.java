/*
 * Completes a text swap on the host view: when the observed animation ends, the outgoing text is
 * hidden, the current text is shown, and the stored animation starts on it.
 */
package unnamed;

import android.view.animation.Animation;

public final class ViewSwitchAnimationListener implements Animation.AnimationListener {
    public final Animation animation;
    public final BaseFragmentGroupView host;

    public ViewSwitchAnimationListener(BaseFragmentGroupView baseFragmentGroupView, Animation animation) {
        this.animation = animation;
        this.host = baseFragmentGroupView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        BaseFragmentGroupView baseFragmentGroupView = this.host;
        // 8 is View.GONE, so the outgoing text also stops taking layout space; 0 is View.VISIBLE.
        baseFragmentGroupView.outgoingText.setVisibility(8);
        baseFragmentGroupView.currentText.setVisibility(0);
        baseFragmentGroupView.currentText.startAnimation(this.animation);
    }
}
