package unnamed;

import android.view.View;

import com.dortavan.dormi.video.VideoDisplay;

/**
 * Click listener of the video display's views, dispatched on the view's tag: the camera switch,
 * flash and night vision buttons go to the display's callback, and a tap on the video or the
 * noise toggles between peephole and full screen.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final VideoDisplay display;
    public final byte kind;

    public ViewClickHandler(VideoDisplay display, byte kind) {
        this.display = display;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final Object tag = view.getTag();
        final StreamControls callback = display.callback;
        if ("nextCamera".equals(tag)) {
            if (callback != null) {
                callback.switchCamera();
            }
        } else if ("toggleFlash".equals(tag)) {
            if (callback != null) {
                callback.toggleFlash();
            }
        } else if ("toggleNv".equals(tag)) {
            if (callback != null) {
                callback.toggleNightVision();
            }
        } else if (display.mode != VideoMode.OFF) {
            // The video and the noise shown in its place switch the layout.
            final boolean fullScreen = display.mode != VideoMode.FULLSCREEN;
            display.setPendingFullScreen(fullScreen);
            display.setMode(fullScreen ? VideoMode.FULLSCREEN : VideoMode.PEEPHOLE, false);
        }
    }
}
