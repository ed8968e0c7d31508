/*
 * Animates translationY of layout.n after calling layout.h(). Mode 0 moves it to 0, and any other
 * mode moves it up by its own height. The animator is stored in layout.G, with layout.H as its
 * listener.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarAnimator implements Runnable
{
    public final byte mode;
    public final ActionBarOverlayLayout layout;
    
    public ActionBarAnimator(final ActionBarOverlayLayout layout, final byte mode) {
        this.mode = mode;
        this.layout = layout;
    }
    
    @Override
    public final void run() {
        final byte mode = this.mode;
        final ActionBarOverlayLayout layout = this.layout;
        switch (mode) {
            case 0: {
                layout.h();
                layout.G = layout.n.animate().translationY(0.0f).setListener(layout.H);
                break;
            }
            default: {
                layout.h();
                // A 56-pixel-tall view, for example, ends at -56.
                layout.G = layout.n.animate().translationY(-layout.n.getHeight()).setListener(layout.H);
                break;
            }
        }
    }
}
