package unnamed;

import android.view.ViewTreeObserver;

/**
 * A global layout listener and the view tree observer it was added to, so that it can be
 * removed when the view leaves the window (the observer may have to be taken from the view
 * again by then).
 */
public final class ObserverHolder {
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public ViewTreeObserver treeObserver;

    public ObserverHolder(ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }
}
