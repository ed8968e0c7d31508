/*
 * Acts as a client connection routed through a locally run server. connect starts that server or,
 * if it is already running, calls onResume, which connects a child BmClientConnection to the
 * server's local port and passes this proxy as the callbacks. Most queries and writes go to the
 * child when it exists and return null, 0 or false otherwise; isActive and isOpen also require the
 * server to be running. Callbacks are forwarded to the listener given to connect, so connect must
 * run before any callback arrives. Server start and stop are queued on the main handler under
 * start and stop message tokens, and connect and onResume check the server under lock.
 */
package unnamed;

import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import io.netty.buffer.ByteBuf;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public final class ServerClientProxy implements Connection, StateCallbacks, ControllerCallbacks {
    public final Logger2 logger = new Logger2(ServerClientProxy.class);
    public final Object lock = new Object();
    /**
     * Bytes passed to each child connection that disconnect creates.
     */
    public final byte[] tokenBytes;
    /**
     * Null until disconnect creates it, and null again after reset destroys it; most methods check
     * it first.
     */
    public BmClientConnection childConnection;
    public ClientInfo settings;
    public PeerType role;
    public ControllerCallbacks listener;

    public ServerClientProxy(byte[] tokenBytes) {
        this.tokenBytes = tokenBytes;
    }

    @Override
    public final void connect(PeerType role2, ClientInfo settings2, boolean readOnly, String remoteHost, String localHost, int remotePort, boolean reliable, boolean persistent, ControllerCallbacks clientListener) {
        role = role2;
        settings = settings2;
        listener = clientListener;
        synchronized (lock) {
            LocalServerManager singleton = Singletons.instance;
            if (singleton.isRunning()) {
                onResume();
            } else {
                ServiceLocator.register(singleton, true);
                BmApp.mainHandler.postAtTime(LocalServerManager.updateTask, RuntimeMessages.RT_START_LS, SystemClock.uptimeMillis());
            }
        }
    }

    @Override
    public final void dispose() {
        // Resets the child but keeps the reference, unlike reset, which destroys and clears it.
        BmClientConnection client = childConnection;
        if (client != null) {
            client.reset();
        }
    }

    @Override
    public final InetSocketAddress getLocalAddress() {
        BmClientConnection client = childConnection;
        return client == null ? null : client.getLocalAddress();
    }

    @Override
    public final InetSocketAddress getRemoteAddress() {
        BmClientConnection client = childConnection;
        return client == null ? null : client.getRemoteAddress();
    }

    @Override
    public final EncryptionSenderBase getStatus() {
        BmClientConnection client = childConnection;
        return client == null ? null : client.linkHandlerImpl;
    }

    @Override
    public final int getState() {
        BmClientConnection client = childConnection;
        // Reports the child's retryCount as the state, or 0 without a child.
        return client == null ? 0 : client.retryCount;
    }

    @Override
    public final Integer getId() {
        BmClientConnection client = childConnection;
        return client == null ? null : client.getId();
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final boolean isActive() {
        boolean z;
        BmClientConnection client = childConnection;
        // True only when the child is active and the local server is also running.
        if (client != null && client.isActive()) {
            LocalServerManager singleton = Singletons.instance;
            z = singleton.isRunning();
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean isOpen() {
        boolean z;
        BmClientConnection client = childConnection;
        if (client != null && client.isOpen()) {
            LocalServerManager singleton = Singletons.instance;
            z = singleton.isRunning();
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final void onPrepared() {
        // Like the other lifecycle callbacks, forwards to the listener set in connect.
        listener.onPrepared();
    }

    @Override
    public final void onEnabledChanged(boolean value) {
    }

    @Override
    public final void onPlayingChanged(boolean onOff) {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void setHandler(SessionMessage handler) {
        BmClientConnection client = childConnection;
        if (client != null) {
            client.setHandler(handler);
        }
    }

    @Override
    public final void send(SessionMessage track, boolean success, boolean error) {
        BmClientConnection client = childConnection;
        if (client != null) {
            client.send(track, success, error);
        }
    }

    @Override
    public final SessionMessage currentTrack() {
        return listener.currentTrack();
    }

    @Override
    public final SessionMessage nextTrack() {
        return listener.nextTrack();
    }

    @Override
    public final Map mergeHeaders(Map reference) {
        BmClientConnection client = childConnection;
        HashMap referenceToAdd;
        if (client == null) {
            referenceToAdd = null;
        } else {
            referenceToAdd = new HashMap();
            client.mergeHeaders(referenceToAdd);
        }
        reference.put("localClient", referenceToAdd);
        LocalServerManager singleton = Singletons.instance;
        Map advertisementMap = new HashMap();
        Connection service = singleton.sessionManager;
        advertisementMap.put("serverClient", service != null ? service.mergeHeaders(new HashMap()) : null);
        advertisementMap.put("globalStreamingAddress", singleton.sessionTable);
        reference.put("localServer", advertisementMap);
        return reference;
    }

    @Override
    public final void reset() {
        // Destroys and drops the child and unregisters the server. It then cancels any start still
        // queued under the start token, so that start cannot run after this, and finally queues
        // the stop task.
        BmClientConnection client = childConnection;
        if (client != null) {
            client.destroy();
            childConnection = null;
        }
        ServiceLocator.unregister(Singletons.instance);
        BmApp.mainHandler.removeCallbacksAndMessages(RuntimeMessages.RT_START_LS);
        BmApp.mainHandler.postAtTime(LocalServerManager.wakeTask, RuntimeMessages.RT_STOP_LS, SystemClock.uptimeMillis());
    }

    @Override
    public final void onResume() {
        synchronized (lock) {
            LocalServerManager localServer = Singletons.instance;
            // Connects only while the server is running and reports a local port; a running server
            // with no port is logged and left unconnected. The child created by disconnect must
            // exist by this point.
            if (localServer.isRunning()) {
                this.childConnection.isOpen();
                Integer mgmtPort = localServer.getLocalPort();
                if (mgmtPort != null) {
                    this.childConnection.connect(role, settings, true, null, null, mgmtPort, false, false, this);
                } else {
                    this.logger.warn("Invalid state: lsRunning=true, mgmtPort=null");
                }
            }
        }
    }

    @Override
    public final void write(ByteBuf frame) {
        BmClientConnection client = childConnection;
        if (client != null) {
            client.write(frame);
        } else if (frame != null) {
            frame.release();
        }
    }

    @Override
    public final void destroy() {
        // Unregisters this proxy before reset tears down the child and the server.
        ServiceLocator.unregister(this);
        reset();
    }

    @Override
    public final Short getCode(boolean console) {
        BmClientConnection client = childConnection;
        return client == null ? null : client.getCode(console);
    }

    @Override
    public final void onTrackChanged(SessionMessage track) {
        listener.onTrackChanged(track);
    }

    @Override
    public final InetAddress getRemoteIp() {
        BmClientConnection client = childConnection;
        return client == null ? null : client.getRemoteIp();
    }

    @Override
    public final void onStart() {
        listener.onStart();
    }

    @Override
    public final void onStateChanged(boolean active, boolean muted) {
        listener.onStateChanged(active, muted);
    }

    @Override
    public final void onProgress(int progress) {
        listener.onProgress(progress);
    }

    @Override
    public final void disconnect() {
        // Registers this proxy, replaces the child with a new CHILD connection carrying
        // tokenBytes, then calls that child's disconnect.
        ServiceLocator.register(this, true);
        this.childConnection = new BmClientConnection(PeerType.CHILD, this.tokenBytes, "WLS");
        this.childConnection.disconnect();
    }

    @Override
    public final void onStop() {
        listener.onStop();
    }

    @Override
    public final void onMuteChanged(boolean off, boolean resetPlaylist) {
        listener.onMuteChanged(off, resetPlaylist);
    }

    @Override
    public final void onReset() {
        listener.onReset();
    }

    @Override
    public final String getDescription() {
        return null;
    }

    @Override
    public final void onError(int err) {
        // Categories 1 and 2 are logged, an ActionTask is posted on the UI handler, and the error
        // is forwarded to the listener. Categories 0, 3, 4, 5 and 6 go to Validate.illegalState,
        // and any other category is ignored.
        switch (AnchorUtil.typeOf(err)) {
            case 0:
            case 5:
                Validate.illegalState("unexpected impossible error: ".concat(AnchorUtil.describe(err)));
                return;
            case 1:
            case 2:
                String errMessage = "CHILD connection to LS failed (" + AnchorUtil.describe(err) + ") -> notify LS";
                logger.warn(errMessage);
                BmApp.uiHandler.post(new ActionTask((byte) 26));
                listener.onError(err);
                return;
            case 3:
            case 4:
            case 6:
                Validate.illegalState("unexpected fatal error: ".concat(AnchorUtil.describe(err)));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onMessage(String message) {
        // Any message is reported to the listener as error code 6, and then the child is reset.
        listener.onError(6);
        BmClientConnection client = childConnection;
        if (client != null) {
            client.reset();
        }
    }
}
