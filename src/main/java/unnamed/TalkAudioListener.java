package unnamed;

/**
 * Microphone listener of the parent's talk-back. A microphone problem ends the talk request; its
 * end refreshes the controls.
 */
public final class TalkAudioListener implements AudioRecordingListener {
    public final StreamingPlaybackController controller;

    public TalkAudioListener(StreamingPlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final void onError(MicStatus status) {
        controller.setTalkRequested(false);
    }

    @Override
    public final void onReset() {
        controller.updateState("onMicRecovered");
    }
}
