/*
 * Adapts a NestedScrollView's scroll events to a platform ScrollFeedbackProvider created for that
 * view, passing each progress and limit call through with its arguments unchanged.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackWrapper implements ScrollFeedbackListener {
    public final ScrollFeedbackProvider feedbackProvider;

    public ScrollFeedbackWrapper(NestedScrollView scrollView) {
        // One provider is created per wrapper and reused for every callback.
        feedbackProvider = ScrollFeedbackProvider.createProvider(scrollView);
    }

    @Override
    public final void onScrollProgress(int direction, int axis, int scrollDelta, int totalDelta) {
        feedbackProvider.onScrollProgress(direction, axis, scrollDelta, totalDelta);
    }

    @Override
    public final void onScrollLimit(int direction, int axis, int deltaSinceLimit, boolean isDirectlyPressed) {
        feedbackProvider.onScrollLimit(direction, axis, deltaSinceLimit, isDirectlyPressed);
    }
}
