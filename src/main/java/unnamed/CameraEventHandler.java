package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * The handler of one session of a publisher: it receives that session's connection results and
 * messages and drives the owner's state machine. It is active while the owner still has it as its
 * current handler, so events that arrive for an older session are dropped. Each event is posted
 * as a task to the UI thread, and the task checks again that the handler is still active.
 */
public class CameraEventHandler implements ControllerCallbacks {
    /** The publisher whose state machine (fsm) this handler drives. */
    public final GidPublisherFsm owner;
    /** The publisher that incoming messages are handed to; the owner. */
    public final GidPublisherFsm gidPublisher;
    /** The publisher told when its link is up, back or in an outage; the owner. */
    public final GidPublisherFsm controller;
    /** The failure code of the session's connection; 0 means none. */
    public volatile int status;

    public CameraEventHandler(GidPublisherFsm owner) {
        this.owner = owner;
        this.gidPublisher = owner;
        this.controller = owner;
    }

    /** Whether this is still the owner's current handler. */
    public boolean isActive() {
        return owner.state == this;
    }

    /** Whether messages should still be handled: active and the owner's machine still exists. */
    public boolean isEnabled() {
        return isActive() && owner.fsm != null;
    }

    /** The CONNECT message sent first on the link: a parent, without encryption. */
    @Override
    public SessionMessage nextTrack() {
        return MessageFactory.newConnectMessage(PeerType.PARENT, BmApp.settings.peerId, -1, null);
    }

    /** No message is sent when the link closes. */
    @Override
    public SessionMessage currentTrack() {
        return null;
    }

    /** The link is connected: the machine goes to RUNNING. */
    @Override
    public void onReset() {
        BmApp.uiHandler.post(new ControllerTaskRunnable(this, (byte) 1));
    }

    /** The server link is back: the owner's onStart. */
    @Override
    public void onStart() {
        BmApp.uiHandler.post(new ControllerTaskRunnable(this, (byte) 0));
    }

    /** The server link went silent: the owner's onStop. */
    @Override
    public void onPrepared() {
        BmApp.uiHandler.post(new ControllerTaskRunnable(this, (byte) 2));
    }

    /**
     * The link is closed: the machine goes to STOPPED when it was closed properly without an
     * error, else to FAILED with the error taken from status.
     */
    @Override
    public void onMuteChanged(boolean reconnect, boolean properlyClosed) {
        BmApp.uiHandler.post(new ConnectionTask((byte) 3, this, properlyClosed));
    }

    /** Stores the failure code, read when the link closes. */
    @Override
    public void onError(int error) {
        status = error;
    }

    /** An incoming message goes to the owner. */
    @Override
    public void onTrackChanged(SessionMessage track) {
        BmApp.uiHandler.post(new DispatchTask(this, track, (byte) 20));
    }

    /** The server version needs nothing here: an incompatible one comes as an error code. */
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onStop() {
        // the link's own statistics are not tracked by a publisher
    }

    @Override
    public void onStateChanged(boolean fromAudioFocusLoss, boolean paused) {
        // server readiness is not tracked by a publisher
    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {
        // a local shutdown ends in onMuteChanged as well
    }
}
