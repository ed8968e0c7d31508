/*
 * Runs a passive binding listener that stays open only while the manager is enabled and a
 * non-mobile network interface was present at the moment it was enabled. setEnabled2 records both
 * conditions, schedules or cancels enableTask, then calls updateBinding, which opens the listener
 * through startPassiveBinding or closes it. A two-minute keepAliveTask is re-posted on the main
 * handler whenever the listener starts or setEnabled(true) is called. disconnect acts on the
 * volatile connection, while isConnected and stopPassiveBinding act on bindingSession.
 */
package unnamed;

import com.dortavan.common.android.AndroidValidate;
import com.dortavan.dormi.BmApp;

public final class PassiveBindingManager implements Toggleable2 {
    public static final Logger2 log = new Logger2(PassiveBindingManager.class);
    public static final Logger3 bindingPokeType = new Logger3((byte) 22);
    public final CallbackDispatcher enableTask;
    public final ActionRunnable pokeTask;
    public final ActionRunnable keepAliveTask;
    /**
     * Non-null while a listener is open; startPassiveBinding returns early on it and updateBinding
     * clears it after close, so a later start builds a new one.
     */
    public Slot bindingListener;
    public StateHolder bindingSession;
    public boolean wifiAvailable;
    public boolean enabled;
    public volatile NettyProtocol connection;
    public volatile LocalBindingServer connectTask;

    public PassiveBindingManager() {
        this.enableTask = new CallbackDispatcher(this, (byte) 1);
        this.pokeTask = new ActionRunnable(this, (byte) 0);
        this.keepAliveTask = new ActionRunnable(this, (byte) 1);
    }

    public final void startPassiveBinding() {
        // This guard makes repeated calls from updateBinding harmless while a listener already
        // exists.
        if (this.bindingListener != null) {
            return;
        }
        final PolyVector pollPolicy = new PolyVector(this, (byte) 3);
        // The same serializer instance is handed to both the poker connection and the listener.
        final ProtoSerializer secretSource = new ProtoSerializer();
        final Connection2 poker = new Connection2("passiveBindingPoker", 12383, secretSource);
        poker.daemon = true;

        final Slot listener = new Slot("passiveBindingListener", poker, secretSource, PassiveBindingManager
                .bindingPokeType, 12384);
        listener.fifth = pollPolicy;
        // Stored before open, so a repeat call made during opening finds the listener already in
        // place.
        this.bindingListener = listener;
        listener.open(Constants2.SELF_DISCOVERY, new TaskCallback(this, (byte) 17),
                Long.MAX_VALUE, "self discovery info");
        // Removing first keeps at most one keep-alive pending; 120000 ms is two minutes.
        BmApp.mainHandler.removeCallbacks(this.keepAliveTask);
        BmApp.mainHandler.postDelayed(this.keepAliveTask, 120000L);
    }

    public final synchronized void setEnabled2(final boolean flag) {
        // Only a real change schedules or cancels enableTask; updateBinding runs either way.
        if (flag != this.enabled) {
            if (this.enabled = flag) {
                // wifiAvailable is sampled only when enabling, so later interface changes are not
                // seen here.
                this.wifiAvailable = BmApp.app.appExecutor.currentInterfaceSet.hasNonMobile;
                ServiceLocator.schedule(this.enableTask, true);
            } else {
                ServiceLocator.cancel(this.enableTask);
            }
        }
        this.updateBinding();
    }

    public final void stopPassiveBinding() {
        if (this.bindingSession != null) {
            // Pending pokes are dropped before the channel is flushed and the session released.
            BmApp.uiHandler.removeCallbacks(this.pokeTask);
            ((ProtocolChannel) this.bindingSession.payload).flush();
            this.bindingSession = null;
        }
    }

    @Override
    public final void setEnabled(final boolean b) {
        if (b) {
            BmApp.mainHandler.removeCallbacks(this.keepAliveTask);
            BmApp.mainHandler.postDelayed(this.keepAliveTask, 120000L);
        }
    }

    public final synchronized void updateBinding() {
        if (this.enabled && this.wifiAvailable) {
            this.startPassiveBinding();
        } else if (this.bindingListener != null) {
            this.bindingListener.close();
            if (this.bindingListener != null) {
                this.bindingListener = null;
            }
        }
    }

    public final void disconnect() {
        // The volatile field is read once, so both checks and the calls below use the same object.
        final NettyProtocol connection = this.connection;
        if (connection != null) {
            final ServerConnection server = connection.connection;
            if (server != null) {
                server.handshake.onPairingError(PairingFailure.USER_DISCONNECT, null);
                connection.logger.debug("disconnectAsync()");
                // Setting state 3 before posting means a second disconnect, or one made in state
                // 4, posts nothing.
                if (server.state != 4 && server.state != 3) {
                    server.state = 3;
                    BmApp.mainHandler.post(new DispatchTask(connection, server, (byte) 24));
                }
            }
        }
    }

    public final boolean isConnected() {
        final StateHolder bindingSession = this.bindingSession;
        if (bindingSession != null) {
            final OneShotCallback holder = (OneShotCallback) bindingSession.holder;
            AndroidValidate.runningOnUiThread();
            // Returns true only while the holder has not delivered and the channel's transport
            // reports that it is still connecting.
            if (!holder.delivered && ((ProtocolChannel) bindingSession.payload).transport.isConnecting()) {
                return true;
            }
        }
        return false;
    }
}
