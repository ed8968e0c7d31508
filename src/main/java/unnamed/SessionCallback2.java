/*
 * Adapts playback events to a session, with kind choosing the side. Kind 0 casts session to
 * ChildSession and reacts only to onStop, by asking for a new data port. Any other kind casts it
 * to ParentSession: onStart and onResume set the audio-silent flag to true and false before
 * calling the session's onStop, onStop sends a data-address-already-used message, and onPause
 * sends a no-streaming-data message.
 */
package unnamed;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;

public final class SessionCallback2 implements PlaybackListener {

    public final SessionController session;
    public final byte kind;

    public SessionCallback2(final SessionController session, final byte kind) {
        this.kind = kind;
        this.session = session;
    }

    private void ignoreEvent() {
    }

    private void ignoreUpdate() {
    }

    private void ignoreReset() {
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 0:
                break;
            default:
                final ParentSession ps = (ParentSession) this.session;
                ps.audioSilent = true;
                // The flag is set before onStop runs, so that call sees the new value.
                ps.onStop();
                break;
        }
    }

    @Override
    public void onStop() {
        switch (this.kind) {
            case 0:{
                final ChildSession cs = (ChildSession) this.session;
                final ServerConnector connection = cs.serverConnector;
                // Child side: sending on the data address failed, so a new one is asked for at once.
                connection.refreshDataPort(true);
                break;
            }
            default:{
                final ParentSession ps = (ParentSession) this.session;
                // The parent side tells the peer that its data address is already in use.
                ps.sendMessage((SessionMessage) MessageFactory.newMessage(ControlType.DATA_ADDRESS_ALREADY_USED).build(), false);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        switch (this.kind) {
            case 0:
                break;
            default:
                final ParentSession ps = (ParentSession) this.session;
                ps.audioSilent = false;
                ps.onStop();
                break;
        }
    }

    @Override
    public void onPause() {
        switch (this.kind) {
            case 0:
                break;
            default:
                final ParentSession ps = (ParentSession) this.session;
                // The message carries this device's peer id, the child volume read with false, and
                // PARENT as the peer type.
                final SessionMessage msg = (SessionMessage) MessageFactory.newMessage(ControlType.NO_STREAMING_DATA, BmApp.settings.peerId, ps.readChildVolume(false), PeerType.PARENT).build();
                ps.sendMessage(msg, false);
                break;
        }
    }

}
