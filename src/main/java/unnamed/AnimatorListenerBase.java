package unnamed;

/**
 * Listener of a view property animation; each step does nothing unless overridden.
 */
public abstract class AnimatorListenerBase {

    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onAnimationCancel() {
    }
}
