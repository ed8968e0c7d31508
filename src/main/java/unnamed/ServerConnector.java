package unnamed;

import android.os.Looper;
import android.os.SystemClock;

import com.dortavan.dormi.BmApp;

/**
 * The child session's view of the cloud side of its local server: the session server the local
 * server is registered with (serverAddress) and the data server that carries the streams while a
 * stream runs (dataAddress, asked from the data balancer by DataPortTask and refreshed every 30
 * minutes). It also follows the local server (through ServiceLocator, as StateCallbacks) and
 * moves the session's LocalServerFsm with it. Changes are shown in the connector's status view and
 * make the session send its status again.
 */
public final class ServerConnector implements StateCallbacks {
    public static final Logger2 LOG = new Logger2(ServerConnector.class);

    /** Guards the addresses, the flags and the posted tasks. */
    public final Object lock = new Object();

    /** Listener of the session; its controller shows the addresses. */
    public final ConnectorListener localServer;

    /** ACTIVE while a stream runs and the data address is kept up to date. */
    public PortState state = PortState.NONE;

    /** Streaming mode of the child, set by the streaming controller before apply. */
    public StreamingMode mode = StreamingMode.NONE;

    /** Session server of the local server; null while unknown or stopped. */
    public volatile ServerAddress2 serverAddress;

    /** Data server given by the balancer; null while none is held. */
    public volatile ServerAddress2 dataAddress;

    /** Cleared when monitoring stops; no task acts on a stopped connector. */
    public boolean running;

    /** Set while a data address has to be asked from the balancer. */
    public boolean needsBalance;

    /** Tokens of the tasks posted on BmApp.mainHandler, so they can be removed together. */
    public final Object reconnectToken = new Object();
    public final Object pingToken = new Object();
    public final Object timeoutToken = new Object();
    public final Object retryToken = new Object();
    public final Object refreshToken = new Object();

    /** Asks the data balancer (posted under retryToken). */
    public final DataPortTask retryTask = new DataPortTask(this, (byte) 0);

    /** Refreshes or drops the data address (posted under refreshToken). */
    public final DataPortTask refreshTask = new DataPortTask(this, (byte) 1);

    public ServerConnector(final ConnectorListener localServer) {
        this.localServer = localServer;
        localServer.controller.connector = this;
    }

    /** The child session this connector serves. */
    public final ChildSession getOwner() {
        return ((LocalServerCallback) localServer).owner;
    }

    /**
     * Applies the current streaming mode: while a stream runs the data address is needed, and the
     * balancer is asked at once when none is held. The session server of the local server is
     * taken over as it is now.
     */
    public final void apply() {
        synchronized (lock) {
            running = true;
            serverAddress = Singletons.instance.sessionTable;
            state = mode != StreamingMode.NONE ? PortState.ACTIVE : PortState.NONE;
            if (state == PortState.ACTIVE && dataAddress == null && !needsBalance) {
                refreshDataPort(true);
            }
        }
        notifyChanged();
    }

    /**
     * Asks the balancer for a (new) data address: at once when {@code now} is set, else after the
     * 3 s retry pause. The held address stays in use until the answer replaces it.
     */
    public final void refreshDataPort(final boolean now) {
        synchronized (lock) {
            if (!running) {
                return;
            }
            needsBalance = true;
            BmApp.mainHandler.removeCallbacksAndMessages(retryToken);
            BmApp.mainHandler.postAtTime(retryTask, retryToken, SystemClock.uptimeMillis() + (now ? 0L : 3000L));
        }
    }

    /** Shows the session server in the status view and lets the session report it. */
    public final void notifyChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            BmApp.uiHandler.post(this::notifyChanged);
            return;
        }
        final StatusView status = localServer.controller.statusView;
        if (status != null) {
            status.sessionAddress = serverAddress;
            status.refresh(serverAddress, null, -1);
        }
        // the child's streams name the address from now on
        new FragmentDetachRunnable((LocalServerCallback) localServer, (byte) 1).run();
        notifyChannels();
    }

    /** The addresses changed: a monitoring session sends its status (which carries them) again. */
    public final void notifyChannels() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            BmApp.uiHandler.post(this::notifyChannels);
            return;
        }
        final ChildSession session = getOwner();
        if (running && SyncTask.isMonitoring(session)) {
            session.sendStopMessage();
        }
    }

    /** The local server has started. */
    @Override
    public final void onResume() {
        final ChildSession session = getOwner();
        if (session.localServerFsm != null && SyncTask.isMonitoring(session)) {
            session.localServerFsm.setState(RunState.RUNNING);
        }
        apply();
    }

    /** The local server's global link was (re)registered: its session server may have changed. */
    @Override
    public final void onPause() {
        if (running) {
            apply();
        }
    }

    @Override
    public final void onEnabledChanged(final boolean enabled) {
        if (enabled && running) {
            apply();
        }
    }

    @Override
    public final void onMessage(final String message) {
        LOG.info(message);
    }

    /** The local server has stopped: a running server counts as failed, so it is restarted. */
    @Override
    public final void dispose() {
        final ChildSession session = getOwner();
        final GlobalConnection fsm = session.localServerFsm;
        if (fsm != null) {
            fsm.setState(fsm.state == RunState.RUNNING ? RunState.FAILED : RunState.STOPPED);
        }
        synchronized (lock) {
            serverAddress = null;
        }
        notifyChanged();
    }
}
