package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * The child session's microphone listener: told of each noise decision of the level detector
 * (noise above the sensitivity marks the baby as crying, quiet clears it; the level goes to the
 * parents' noise meter) and of microphone problems.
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
        // The parents' noise meter follows the level.
        BmApp.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                final CapacitorSettingsBuilder capacitor = CapacitorSettings.newBuilder();
                capacitor.copyOnWrite();
                ((CapacitorSettings) capacitor.instance).setCapacitorValue(level);
                ((CapacitorSettings) capacitor.instance).setActive(noisy);
                final GeneratedMessageBuilder2 message = MessageFactory.newMessage(ControlType.CHILD_CAPACITOR_CHANGE,
                        BmApp.settings.peerId, session.readChildVolume(false), PeerType.CHILD);
                message.copyOnWrite();
                ((SessionMessage) message.instance).setChildCapacitorChange((CapacitorSettings) capacitor.build());
                session.sendMessage((SessionMessage) message.build(), false);
            }
        });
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
