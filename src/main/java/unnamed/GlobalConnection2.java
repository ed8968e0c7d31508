package unnamed;

/**
 * Enter action of a child session's state machines; kind selects the body. 0 (peers OK) sends the
 * full status and the room temperature to the parents, 1 (key peer temporarily unavailable)
 * announces the child on the LAN again so the parent finds it, and 2 (monitoring RUNNING) starts
 * listening to the microphone, telling the parents and the main text that monitoring runs.
 */
public final class GlobalConnection2 implements EnumListener {
    public final ChildSession session;
    public final byte kind;

    public GlobalConnection2(final ChildSession session, final byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void onValue(final Enum previous) {
        final ChildSession session = this.session;
        switch (kind) {
            case 0:
                session.sendStopMessage();
                session.sendAmbientTemperature();
                break;
            case 1:
                if (session.localServerFsm.state == RunState.RUNNING) {
                    session.requestPeerDiscovery();
                }
                break;
            default: {
                // The parents hear that monitoring runs, so one waiting for a non-expired peer
                // goes on.
                session.sendMessage((SessionMessage) MessageFactory.newMessage(ControlType.START_MONITORING).build(), true);
                final AudioRecordingMonitor monitor = DefaultSettings.DEFAULT;
                // A resume after a snooze finds the listener still registered.
                if (!monitor.listeners.containsKey(session.micCallback)) {
                    monitor.addListener(session.micCallback, session.micCallback);
                }
                // the main text says that monitoring runs, also after a snooze
                session.onStop();
                break;
            }
        }
    }
}
