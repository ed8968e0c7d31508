/*
 * Receives connection callbacks for one ParentSession and turns them into session actions and run
 * states on stateSink; most callbacks do nothing unless the session is active. onError sets the
 * "do-reconnect" flag that a later onMuteChanged reads to choose FAILED over STOPPED.
 * unstableConnection is set by onPrepared, cleared by onStart and onReset, and recorded when
 * onMuteChanged reports the close. connectingSocket is compared with the session's activeLink or
 * directLink to decide whether incoming data is handled.
 */
package unnamed;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.net.InetSocketAddress;

public final class SessionConnectionListener implements ControllerCallbacks {

    public final ParentSession session;
    public final boolean isChildServer;
    public final GlobalConnection stateSink;

    public StateDelegatingChannel connectingSocket;
    /**
     * True from onPrepared until onStart or onReset; onMuteChanged copies it into the
     * "went-through-unstable-connection" flag.
     */
    public boolean unstableConnection;


    public SessionConnectionListener(GlobalConnection stateSink, boolean isChildServer, ParentSession session) {
        this.stateSink = stateSink;
        this.isChildServer = isChildServer;
        this.session = session;

    }

    @Override
    public final void onMuteChanged(boolean muted, boolean b) {
        if (session.isActive()) {
            Validate.isFalse(muted);

            final boolean sessionRunning = session.isActive();
            // do-reconnect is set by onError, so a close after a failed attempt yields FAILED and
            // any other close yields STOPPED.
            final boolean doReconnect = sessionRunning && stateSink.hasFlag("do-reconnect");
            stateSink.putFlag(b, "properly-closed");
            stateSink.putFlag(unstableConnection, "went-through-unstable-connection");
            stateSink.setState(doReconnect ? RunState.FAILED : RunState.STOPPED);
        }
    }

    @Override
    public final void onStart() {
        if (session.isActive()) {
            unstableConnection = false;
            session.peersFsm.started = false;
            ((ServerLinkListener) ServiceLocator.get(ServerLinkListener.class)).notifyStopped();
        }
    }

    @Override
    public final void onProgress(int value) {
        final ParentSession session = this.session;
        final BillingState phase = session.getActiveState();
        final boolean registered = session.sessionRegistered;
        if (phase != null && phase.code == 1) {
            session.onMonitoringStopped();
        }
        if (!registered) {
            // Worked example: value 9 gives true and value 8 gives false.
            final boolean notifyMissedMessages = value > 8;
            // With no SessionManager3 available, sessionRegistered stays false and registration is
            // retried on the next onProgress; once it succeeds, it does not run again.
            if (!ServiceLocator.getAll(SessionManager3.class, false).isEmpty()) {
                ((SessionManager3) ServiceLocator.get(SessionManager3.class)).startSession(notifyMissedMessages, isChildServer);
                session.sessionRegistered = true;
            }
        }
    }

    @Override
    public final void onStop() {
        final StateDelegatingChannel connectingSocket = this.connectingSocket;
        // Only the socket that is the session's active link publishes its details.
        if (connectingSocket != null && connectingSocket == session.activeLink) {
            final InetSocketAddress remoteAddr = connectingSocket.getLocalAddress();
            final Integer id = connectingSocket.getId();
            final Short code = connectingSocket.getCode(true);
            final ConnectionInfo info = new ConnectionInfo(remoteAddr, id, code);

            final StreamingPlaybackController link = session.childSession;
            if (link != null) {
                ConnectionInfoHub.getInstance().publish(info);
                // Only the low byte of code is kept, sign-extended: code 300 gives 44, code 200
                // gives -56, and null gives 0.
                link.sequenceNumber = code == null ? (short) 0 : (short) code.byteValue();
            }
        }
    }

    @Override
    public final void onTrackChanged(SessionMessage msg) {
        if (session.isActive()) {
            // Messages from the active link go to the session; messages from other links fall
            // through to the child-server check.
            if (connectingSocket != null && connectingSocket == session.activeLink) {
                session.handleMessage(msg);
                return;
            }
            if (isChildServer) {
                final StateDelegatingChannel connectingSocket = this.connectingSocket;
                // On a child server, a HELLO from a CHILD peer on the direct link is held as
                // pendingMessage; any other message is dropped.
                if (connectingSocket != null && connectingSocket == session.directLink && msg.getType() == ControlType.HELLO
                        && msg.hasSenderInfo()
                        && msg.getSenderInfo().getPeerType() == PeerType.CHILD) {
                    session.pendingMessage = msg;
                }
            }
        }
    }

    @Override
    public final void onReset() {
        unstableConnection = false;
        if (session.isActive()) {
            stateSink.setState(RunState.RUNNING, new Object[0]);
        }
    }

    @Override
    public final SessionMessage currentTrack() {
        return session.buildStopMessage();
    }

    @Override
    public final void onPrepared() {
        if (session.isActive()) {
            unstableConnection = true;
            session.peersFsm.started = true;
            ((ServerLinkListener) ServiceLocator.get(ServerLinkListener.class)).notifyStarted();
        }
    }

    @Override
    public final void onError(int code) {
        final ParentSession session = this.session;
        if (session.isActive()) {
            session.log.warn("unable to connect to " + (isChildServer ? "child" : "global server") + " - " + ProtoUtil.describe(code));

            // onMuteChanged reads this flag to choose FAILED when the connection later closes.
            stateSink.putFlag(Boolean.TRUE, "do-reconnect");
        }
    }

    @Override
    public final void onPlayingChanged(boolean playing) {
    }

    @Override
    public final SessionMessage nextTrack() {
        // Identifies this side as PARENT, using the stored peer id, the current secret version and
        // the session token.
        return MessageFactory.newConnectMessage(PeerType.PARENT, BmApp.settings.peerId, BmApp.secretsPrefs.secret.version,
                session.sessionToken);
    }

    @Override
    public final void onStateChanged(boolean b, boolean b1) {
    }
}
