package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Connects a video decoder to the texture view it draws on: attach configures the decoder with
 * the stream's parameters and a Surface on the view's texture. framesRendered counts frames the
 * decoder reported, width and height follow format changes.
 */
public final class VideoRenderer {
    public final MediaFrameState params;
    public final VideoDecoder decoder;
    public final TextureView view;
    public Surface surface;
    public int framesRendered;
    public int width;
    public int height;

    public VideoRenderer(MediaFrameState params, VideoDecoder decoder, TextureView view) {
        this.params = params;
        this.decoder = decoder;
        this.view = view;
        this.width = params.offsetX;
        this.height = params.offsetY;
    }

    /** The view's texture must be available. */
    public final void attach() {
        final SurfaceTexture texture = view.getSurfaceTexture();
        if (texture == null) {
            throw new IllegalStateException("texture view not available");
        }
        surface = new Surface(texture);
        decoder.configure(params, surface);
    }

    public final void onFrameRendered() {
        ++framesRendered;
    }

    public final void onFormatChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
