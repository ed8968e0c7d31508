package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * The child session's microphone listener: told of each noise decision of the level detector
 * (noise above the sensitivity marks the baby as crying, quiet clears it) and of microphone
 * problems.
 */
public final class MultiAnimatorListener2 implements AudioRecordingListener, SelectionListener {
    public final ChildSession session;

    public MultiAnimatorListener2(final ChildSession session) {
        this.session = session;
    }

    @Override
    public final void onSelectionChanged(final int level, final boolean noisy) {
        // Called on the detector's thread; the session is changed on the UI thread.
        BmApp.uiHandler.post(new BabyCryingTask(session.localServerCallback, noisy ? (byte) 0 : (byte) 1));
    }

    @Override
    public final void onError(final MicStatus status) {
        session.log.warn("microphone problem: " + status);
    }

    @Override
    public final void onReset() {
        session.log.info("microphone recovered");
    }
}
