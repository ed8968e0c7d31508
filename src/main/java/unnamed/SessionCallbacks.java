/*
 * Adapts a single ServerLinkListener to one of four target objects, chosen by kind at
 * construction. Each callback switches on kind and casts target to the type that kind expects.
 * Kind 0 drives a SessionController, 1 a ChildSession, 2 a ChildController and 3 a
 * StreamingPlaybackController. Only onStreamState, onUpdate, onStatusUpdate, onDeviceSet and
 * onModeChanged act; every other callback is empty.
 */
package unnamed;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;

import java.util.UUID;

public final class SessionCallbacks implements ServerLinkListener {
    /**
     * Selects the behaviour and the expected type of target. A target whose type does not match
     * its kind throws ClassCastException when a callback that uses that kind fires.
     */
    public final byte kind;
    /**
     * Receiver of the forwarded events, typed only through the casts inside each callback.
     */
    public final Object target;

    public SessionCallbacks(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onInfo(final PeerInfo5 info) {
    }

    public final void onAlert(final PeerInfo5 info) {
    }

    @Override
    public final void onSync() {
    }

    @Override
    public void onStreamState(final PeerInfo5 info) {
        // Only kind 3 reacts. It enables or disables child video from the peer's certificate,
        // passing true as the second argument when the stream quality is NO_STREAM. A null info is
        // ignored.
        switch (kind) {
            case 3: {
                if (info != null) {
                    ((StreamingPlaybackController)target).setChildVideoEnabled(info.certificate.videoEnabled,
                            info.certificate.videoStreamQuality == StreamState.NO_STREAM
                    );
                }
            }
        }
    }

    @Override
    public void onUpdate(final PeerInfo5 info) {
        switch (kind) {
            case 0: {
                // Kind 0 refreshes the notification only while the controller is SNOOZED;
                // otherwise nothing happens.
                if (((SessionController)this.target).getState() == BillingState.SNOOZED) {
                    NotificationHelper.updateState(4, null, null, true, true);
                }
                return;
            }
            case 2: {
                // Kind 2 forwards the active session's state to the ChildController, but only when
                // the app's active session runs in the CHILD role.
                if (BmApp.app.activeSession.getRole() == PeerRole.CHILD) {
                    ((ChildController)this.target).onSessionStateChanged(BmApp.app.activeSession.getState());
                }
            }
        }
    }

    @Override
    public void onStatusUpdate(final UUID uuid, final String s) {
        // Same handling as onUpdate; the UUID and text arguments are not used.
        switch (kind) {
            case 0: {
                if (((SessionController)target).getState() == BillingState.SNOOZED) {
                    NotificationHelper.updateState(4, null, null, true, true);
                }
                return;
            }
            case 2: {
                if (BmApp.app.activeSession.getRole() == PeerRole.CHILD) {
                    ((ChildController)this.target).onSessionStateChanged(BmApp.app.activeSession.getState());
                }
            }
        }
    }

    @Override
    public final void onDeviceAdded(final UUID uuid, final Short n, final String s) {
    }

    @Override
    public void onDeviceSet(final UUID uuid, final Short n) {
        // Only kind 1 reacts; the UUID and short identify the request to remove.
        switch (kind) {
            case 1: {
                final ChildSession session = (ChildSession) target;
                // The parent's link is gone: its stream request goes with it.
                if (session.childFsm != null) {
                    session.childFsm.removeRequest(uuid, n);
                }
                // The main text is refreshed after the request is dropped.
                session.onStop();
            }
        }
    }

    @Override
    public final void onDeviceChanged(final UUID uuid, final Short n, final String s) {
    }

    public final void onDeviceName(final UUID uuid, final String s) {
    }

    public final void onDeviceLevel(final UUID uuid, final Short n) {
    }

    @Override
    public final void onChildChanged(final PeerRole peerRole, final UUID uuid, final DeviceInfo3 certificate) {
    }

    @Override
    public void onModeChanged(final boolean b, final boolean b2) {
        // Kind 3 passes both flags straight to setChildVideoEnabled, in the same order
        // onStreamState uses.
        switch (kind) {
            case 3: {
                ((StreamingPlaybackController)target).setChildVideoEnabled(b, b2);
            }
        }
    }

    public final void onVisibility(final boolean b, final boolean b2) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onReset() {
    }
}
