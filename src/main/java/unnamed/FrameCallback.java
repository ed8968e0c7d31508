package unnamed;

/**
 * Registered per decoder in PlaybackManager.frameCallbacks: tells the renderer that a frame was
 * rendered. kind 1 is the parent's video playback.
 */
public final class FrameCallback {
    public final VideoRenderer renderer;
    public final byte kind;

    public FrameCallback(VideoRenderer renderer, byte kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    public final void onFrame() {
        renderer.onFrameRendered();
    }
}
