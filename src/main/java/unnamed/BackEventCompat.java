/*
 * Copies the touch position, progress and swipe edge of a platform BackEvent into public final
 * fields, so later code reads them without keeping the platform object; toString prints all four.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventCompat {

    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent) {
        // All four values come from the shared s4.a helper, and they are read before any field is
        // assigned.
        s4 backEventHelper = s4.a;
        float touchX = backEventHelper.d(backEvent);
        float touchY = backEventHelper.e(backEvent);
        float progress = backEventHelper.b(backEvent);
        int swipeEdge = backEventHelper.c(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + "}";
    }
}
