package unnamed;

/**
 * Receives scroll progress and scroll-limit events of a scrolling view, to give feedback on them.
 */
public interface ScrollFeedbackListener {

    void onScrollProgress(int direction, int axis, int scrollDelta, int totalDelta);

    void onScrollLimit(int direction, int axis, int deltaSinceLimit, boolean isDirectlyPressed);
}
