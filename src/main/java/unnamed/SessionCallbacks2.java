/*
 * Applies StateListener3 reports to the child session's StreamingController. Each report is
 * compared with the stored field and ignored when unchanged. Otherwise the value is stored and
 * refreshStreamState is called with a reason string. onResult and setMuted also stop the encoder
 * before refreshing. setWifiOnly always asks the session to send its pending message.
 */
package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

public final class SessionCallbacks2 implements StateListener3 {
    public final ChildSession session;
    /** The syncing state last reported through setSyncing; no caller reports it at present. */
    public boolean syncing;

    public SessionCallbacks2(final ChildSession session) {
        super();
        this.session = session;
    }

    @Override
    public final void setConnected(final boolean active) {
        final StreamingController childFsm = this.session.childFsm;
        if (childFsm.active == active) {
            return;
        }
        childFsm.active = active;
        // The reason ends with the new value, for example "setAtLeastOneParentWakesOnStreaming:
        // true".
        childFsm.refreshStreamState("setAtLeastOneParentWakesOnStreaming: " + active);
    }

    @Override
    public final void onResult(final PriorityLevel cameraSize) {
        final StreamingController childFsm = this.session.childFsm;
        if (childFsm.qualityOverride == cameraSize) {
            return;
        }
        childFsm.qualityOverride = cameraSize;
        // The encoder stops, and any pending controller message is sent, before the refresh. The
        // refresh's reason reads as the size, a slash and the current camera.
        childFsm.stopEncoder();
        final SessionController sessionController = childFsm.session;
        if (sessionController != null) {
            sessionController.sendPendingMessage();
        }
        StringBuilder obj = new StringBuilder();
        obj.append(cameraSize);
        obj.append("/");
        obj.append(childFsm.currentCamera);
        childFsm.refreshStreamState(obj.toString());
    }

    @Override
    public final void setSyncing(final boolean syncing) {
        this.syncing = syncing;
    }

    @Override
    public final void setWifiOnly(final boolean previewReady) {
        final ChildSession session = this.session;
        final StreamingController childFsm = session.childFsm;
        if (childFsm.previewReady != previewReady) {
            childFsm.previewReady = previewReady;
            childFsm.refreshStreamState("setAtLeastOneParentCanReceiveVideo: " + previewReady);
        }
        // Runs on every call, including when previewReady did not change.
        session.sendPendingMessage();
    }

    @Override
    public final void setMuted(final boolean useFrontCamera) {
        final StreamingController childFsm = this.session.childFsm;
        if (childFsm.useFrontCamera == useFrontCamera) {
            return;
        }
        childFsm.useFrontCamera = useFrontCamera;
        childFsm.stopEncoder();
        // This reason is fixed and does not include the new value.
        childFsm.refreshStreamState("setAtLeastOneThroughServer");
    }
}
