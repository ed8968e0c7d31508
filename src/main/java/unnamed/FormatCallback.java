package unnamed;

/**
 * Registered per decoder in PlaybackManager.formatCallbacks: tells the renderer the decoded
 * picture size. kind 1 is the parent's video playback.
 */
public final class FormatCallback {
    public final VideoRenderer renderer;
    public final byte kind;

    public FormatCallback(VideoRenderer renderer, byte kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    public final void onFormat(int width, int height) {
        renderer.onFormatChanged(width, height);
    }
}
