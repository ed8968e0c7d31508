package unnamed;

import android.window.BackEvent;

/**
 * Reads the fields of a platform back event (API 34).
 */
public final class s4 {
    public static final s4 a = new s4();

    /** The progress of the back gesture, 0 to 1. */
    public final float b(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    /** The edge the swipe started from: BackEvent.EDGE_LEFT or EDGE_RIGHT. */
    public final int c(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        return backEvent.getTouchY();
    }
}
