package unnamed;

import android.graphics.drawable.TransitionDrawable;

/**
 * One step of the highlight flash of a settings row: even steps fade the highlight in, odd steps
 * fade it out again, 300 ms each.
 */
public final class TransitionFlasher implements Runnable {
    public final TransitionDrawable drawable;
    public final byte step;

    public TransitionFlasher(TransitionDrawable drawable, byte step) {
        this.drawable = drawable;
        this.step = step;
    }

    @Override
    public final void run() {
        if (step % 2 == 0)
            drawable.startTransition(300);
        else
            drawable.reverseTransition(300);
    }
}
