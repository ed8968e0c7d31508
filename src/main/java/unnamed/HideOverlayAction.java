/*
 * Animation-end handler that hides the overlay and, once the display's push2ListenButton and
 * push2TalkButton are both INVISIBLE, hides their push2Layout too.
 */
package unnamed;

import android.view.View;

import com.dortavan.dormi.video.VideoDisplay;

public final class HideOverlayAction extends OneShotAnimatorListener {
    public final View overlayView;
    public final VideoDisplay display;

    public HideOverlayAction(VideoDisplay display, View overlay) {
        this.overlayView = overlay;
        this.display = display;
    }

    @Override
    public final void onAnimationFinished() {
        // INVISIBLE rather than GONE, so the overlay keeps its place in the layout.
        overlayView.setVisibility(View.INVISIBLE);

        VideoDisplay view = display;
        if (view.push2ListenButton.getVisibility() == View.INVISIBLE
            && view.push2TalkButton.getVisibility() == View.INVISIBLE) {
                view.push2Layout.setVisibility(View.INVISIBLE);
        }
    }
}
