/*
 * Relays TextureView surface events to a VideoDisplay by setting its flags and calling
 * updateLayout. Surface availability and destruction turn canAnimate on and off. Size changes
 * trigger a relayout only when the display has flagged sizeChanged, and that flag is cleared
 * first.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.TextureView;

import com.dortavan.dormi.video.VideoDisplay;

public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final VideoDisplay display;
    public VideoSurfaceListener(VideoDisplay display) { this.display = display; }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        display.canAnimate = true;
        display.updateLayout();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        final VideoDisplay vd =display;
        if (vd.sizeChanged) {
            vd.sizeChanged = false;
            vd.updateLayout();
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        display.canAnimate = false;
        display.updateLayout();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        final VideoDisplay vd = display;
        // Runs at most once while noiseRequested stays true. It needs a pending transition, no
        // pending attach, and the debounce time passed; then it applies the display rotation to
        // the texture and relays out.
        if (!vd.noiseRequested && vd.transitionPending && !vd.pendingAttach
                && SystemClock.elapsedRealtime() > vd.debounceUntil) {
            vd.noiseRequested = true;
            vd.videoTexture.setRotation(vd.rotation.degrees);
            vd.updateLayout();
        }
    }
}
