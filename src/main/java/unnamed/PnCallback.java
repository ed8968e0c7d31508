package unnamed;

/**
 * Follows the combined state of the child's parents (through ServiceLocator): link limits,
 * streams, muting, whether a parent can receive video and the quality they can take. Each change
 * is handed to the streaming controller, which reconsiders what it sends; the through-server,
 * wake-on-streaming and can-receive-video changes go through the session's SessionCallbacks2. A
 * change of the parents that receive video also updates the main text.
 */
public final class PnCallback implements UiCallbacks, LinkStateListener {
    public final ChildSession session;

    public PnCallback(final ChildSession session) {
        this.session = session;
    }

    private void refresh(final String reason) {
        final StreamingController controller = session.childFsm;
        // Null once the session has unregistered its listeners.
        if (controller != null) {
            controller.refreshStreamState(reason);
        }
    }

    @Override
    public final void onLimitsChanged(final boolean force) {
        final StreamingController controller = session.childFsm;
        final PeerGroupStateMachine peers = session.peersFsm;
        if (controller != null && peers != null) {
            controller.canStream = peers.limitA >= StreamingMode.SELECTED.code;
            controller.canStreamAll = peers.limitA >= StreamingMode.ALL.code;
        }
        refresh("onLimitsChanged: " + force);
    }

    @Override
    public final void onAnyStreamActiveChanged(final boolean active) {
        refresh("onAnyStreamActiveChanged: " + active);
    }

    @Override
    public final void onConnectedChanged(final boolean connected) {
        if (session.childFsm != null) {
            session.sessionCallbacks2.setConnected(connected);
        }
        refresh("onConnectedChanged: " + connected);
        session.onStop();
    }

    @Override
    public final void onMainUiActiveChanged(final boolean active) {
        refresh("onMainUiActiveChanged: " + active);
    }

    @Override
    public final void onMutedChanged(final boolean muted) {
        if (session.childFsm != null) {
            session.sessionCallbacks2.setMuted(muted);
        }
    }

    @Override
    public final void onStreamQualityChanged(final PriorityLevel quality) {
        // The best quality a parent takes caps the quality the child streams at.
        if (session.childFsm != null) {
            session.childFsm.qualityOverride = quality;
            session.sessionCallbacks2.setWifiOnly(quality != null);
        }
        refresh("onStreamQualityChanged: " + quality);
        session.sendPendingMessage();
    }
}
