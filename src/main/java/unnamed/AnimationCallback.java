package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationCallback extends AnimatorListenerAdapter {

    public final TrimAnimationState owner;
    public final byte kind;

    public AnimationCallback(TrimAnimationState owner, byte anInt) {
        this.kind = anInt;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 1:
                super.onAnimationEnd(animator);
                this.owner.finishCycle();
                if (this.owner.helper != null) {
                    this.owner.helper.onAnimationEnd((ProgressDrawable2) this.owner.drawable);
                }
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 0:
                super.onAnimationRepeat(animator);
                this.owner.state = (this.owner.state + 1) % this.owner.spec.colors.length;
                this.owner.dirty = true;
                break;
            default:
                super.onAnimationRepeat(animator);
                break;
        }
    }
}
