package unnamed;

/**
 * Ties the parent session's link to the child to the screen: the video view shown by the
 * activity is handed to the playback controller, and when the activity pauses the parent's
 * push-to-talk and push-to-listen are released (no button can be held any more).
 */
public final class LinkListener implements MicListener {
    public final ParentSession session;

    public LinkListener(final ParentSession session) {
        this.session = session;
    }

    @Override
    public final void onMicEvent(final CameraControlsView view) {
        final StreamingPlaybackController playback = session.childSession;
        // Null once the session has unregistered its listeners.
        if (playback != null) {
            playback.setVideoView(view);
        }
    }

    @Override
    public final void onMicReset() {
        final StreamingPlaybackController playback = session.childSession;
        if (playback != null) {
            playback.setTalkRequested(false);
            playback.setListenRequested(false);
        }
    }
}
