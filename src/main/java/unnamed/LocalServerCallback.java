/*
 * Receives callbacks for a ChildSession and turns them into transitions on its lanBroadcastFsm and
 * localServerFsm, into log lines, error reports or throttled updates. onError and onStop move
 * their work onto the main thread through BmApp.uiHandler. onStop publishes the connected client's
 * details and seeds childFsm's sequence number. The message methods build a connect message and
 * the session's state message, and onTrackChanged hands a state to a DispatchTask on the UI
 * handler.
 */
package unnamed;

import android.os.Looper;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.net.SocketException;

public final class LocalServerCallback extends ConnectorListener implements CompletionCallback, ControllerCallbacks {

	public final ChildSession owner;

	public LocalServerCallback(ChildSession session) {
		owner = session;
	}

	@Override
	public void onSuccess() {
		owner.log.info("broadcasting started");
		owner.lanBroadcastFsm.transitionTo(RunState.RUNNING);
	}

	@Override
	public void onFailure(final Exception exception) {
		// Socket errors are logged as warnings with only their message, other errors with the
		// stack trace. Both end in FAILED.
		if(exception instanceof SocketException) {
			owner.log.warn("unable to start broadcast, errorCode = " + 1 + ", " + exception.getMessage());
		} else {
			owner.log.error("unable to start broadcast, errorCode = " + 1, exception);
		}
		owner.lanBroadcastFsm.transitionTo(RunState.FAILED);
	}

    @Override
    public void onError(final int what) {
		// The link to the local server failed: a running server counts as failed, so the
		// session's watcher restarts it, on the main thread where the session's machines run.
		BmApp.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				final Enum state = owner.localServerFsm.state;
				// Only a RUNNING server is moved to FAILED. Repeated errors after that change
				// nothing.
				if (state == RunState.RUNNING) {
					owner.localServerFsm.transitionTo(RunState.FAILED);
				}
			}
		});
    }

	@Override
	public void onReset() {
		owner.log.info("got onConnected() baby monitor client callback");
	}

	@Override
	public void onPrepared() {
		ErrorReporter.report(new IllegalStateException("LocalServer.onConnectionUnstable"), null);
		LocalServerManager.postThrottledUpdate();
	}

	@Override
	public void onMuteChanged(boolean muted, boolean pushToListen) {
		owner.log.info("got onDisconnected() baby monitor client callback");
		LocalServerManager.postThrottledUpdate();
	}

	@Override
	public void onProgress(final int percent) {
		Validate.illegalState();
	}

	@Override
	public void onPlayingChanged(boolean playing) {
		// nothing to do
	}

	@Override
	public void onStateChanged(boolean cameraState, boolean viewState) {
		// nothing to do
	}

	@Override
	public void onResult(final boolean stillValid, final Exception error) {
		// true ends the broadcast in FAILED and false in STOPPED.
		if (stillValid) {
			owner.log.warn("unable to broadcast on LAN!");
			owner.lanBroadcastFsm.transitionTo(RunState.FAILED);
			return;
		}
		owner.lanBroadcastFsm.transitionTo(RunState.STOPPED);
	}

	@Override
	public void onStart() {
		ErrorReporter.report(new IllegalStateException("LocalServer.onConnectionRecovered"), null);
	}

	@Override
	public void onStop() {
		// has to run on the main thread
		if(Looper.myLooper() == Looper.getMainLooper()) {
			// Called off the main thread, the method re-posts itself and returns, so this branch
			// always runs on the main thread.
			final Connection channel = owner.getConnectedClient();
			final ConnectionInfo p2pInfo = (null != channel) ? new ConnectionInfo(channel.getLocalAddress(),
					channel.getId(),
					channel.getCode(true))
					: null;
			final StreamingController l;
			// Without a childFsm, neither the connection info nor a sequence number is published.
			if (null != (l = owner.childFsm)) {
				ConnectionInfoHub.getInstance().publish(p2pInfo);
				// take over the peer's last sequence number, if known
				short sequenceNumber = 0;
				if (null != p2pInfo) {
					final Short last = p2pInfo.code;
					if (null != last) {
						// The full 16-bit value is kept.
						sequenceNumber = last.shortValue();
					}
				}
				l.sequenceNumber = sequenceNumber;
			}
			return;
		}
		BmApp.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				onStop();
			}
		});
	}

	@Override
	public SessionMessage nextTrack() {
		return MessageFactory.newConnectMessage(PeerType.CHILD, BmApp.settings.peerId,
				BmApp.secretsPrefs.secret.version,
				owner.sessionToken);
	}

	@Override
	public SessionMessage currentTrack() {
		return owner.buildStateMessage();
	}

	@Override
	public void onTrackChanged(final SessionMessage state) {
        BmApp.uiHandler.post(new DispatchTask(this, state, (byte) 11));
	}
}
