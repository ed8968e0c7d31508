package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dortavan.dormi.BmApp;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The joining device's side of pairing on the local network: it looks for devices in passive
 * binding (rounds of self-discovery pokes, see ContentInfoWrapper's discovery callbacks), lists
 * them as cards, and on a tap asks the device to let it join its group over the device's
 * join-group port. The verification code of the handshake shows on the card; the result comes
 * back through StateHolder kind 7 ({@link PairingListener}).
 */
public abstract class SiblingInfo extends BaseScreenFragment {
    public final Handler handler = BmApp.uiHandler;
    /** The device cards. */
    public final FixedSpacingAdapter adapter = new FixedSpacingAdapter();
    /** Join requests of the devices found, by device id. */
    public final HashMap pairings = new HashMap();
    /** Ids of the devices of the previous round not yet seen again in this one. */
    public final HashSet staleIds = new HashSet();
    /** Names of the devices in a group, by group digest; filled from the devices found here. */
    public final PairingSession siblingNames = new PairingSession(new Logger3((byte) 20));
    public final PairingListener pairingListener = new PairingListener(this);
    /** Ends a discovery round: at least 4 s after it started and 2 s after the last new device. */
    public final ReleaseTask timeoutTask = new ReleaseTask(this, (byte) 14);
    /** Runs 1 s after a round ended well, then the next round starts. */
    public final ReleaseTask finishTask = new ReleaseTask(this, (byte) 15);
    public final DispatchRunnable2 refreshTask = new DispatchRunnable2(this, (byte) 3);
    public ProtocolChannel poker;
    public long timeoutAt;
    public boolean discoveryDone = true;
    public boolean finishPending;
    public boolean refreshScheduled;
    /** Message of the last discovery failure, null while none. */
    public String errorMessage;
    /** True between onResume and onPause. */
    public boolean resumed;

    /** This device as it introduces itself in a poke: name, id, group digest, no join port. */
    public static Result selfInfo() {
        String suffix = null;
        if (BmApp.secretsPrefs.devicePaired) {
            suffix = BmApp.secretsPrefs.secret.getShortHex();
        }
        final Result info = new Result(BmApp.settings.deviceName, BmApp.settings.peerId.toString(),
                BmApp.secretsPrefs.secret.getDigest(), suffix, 2, 0, null);
        info.joinGroupRequestListenPort = -1;
        return info;
    }

    /** Shows the state of the search. */
    public abstract void updateState();

    /** Notes the names of the devices found, then shows the state of the search and the cards. */
    public final void updateUi() {
        for (Object request : pairings.values()) {
            siblingNames.onPeerFound(((PairingRequest2) request).peerInfo);
        }
        updateState();
    }

    /** Sets up the card list: a tap on a device card asks to join its group. */
    public final void bindList(ListView list) {
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final CardItem item = (CardItem) adapter.getItem(position);
                if (item.type == CardItem.TYPE_DEVICE) {
                    join(item.request);
                }
            }
        });
    }

    public final boolean isActive() {
        return isAdded() && !isHidden() && resumed;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        refreshState();
    }

    @Override
    public void onPause() {
        resumed = false;
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(finishTask);
        handler.removeCallbacks(refreshTask);
        refreshScheduled = false;
        finishPending = false;
        stopDiscovery();
        super.onPause();
    }

    /** Starts a discovery round unless one runs or the screen is not shown. */
    public final void refreshState() {
        if (!isActive() || poker != null) {
            return;
        }
        errorMessage = null;
        discoveryDone = false;
        final ProtoSerializer codec = new ProtoSerializer();
        poker = new ProtocolChannel("bindingPoker", new ServerLink("bindingListener", 12383, codec), codec,
                selfInfo(), 12384);
        poker.sendRequest(new ContentInfoWrapper(this, (byte) 29), new Logger3((byte) 4), false);
    }

    /** Ends the running discovery round, if any; its end is reported through onFinished. */
    public final void stopDiscovery() {
        final ProtocolChannel poker = this.poker;
        this.poker = null;
        if (poker != null) {
            poker.flush();
        }
    }

    /** The next round starts soon, once. */
    public final void scheduleRefresh() {
        if (!refreshScheduled) {
            refreshScheduled = true;
            handler.postDelayed(refreshTask, 1000L);
        }
    }

    public final void onDiscoveryError() {
        LOG.warn("local device discovery failed: " + errorMessage);
        poker = null;
        if (isActive()) {
            updateUi();
        }
    }

    /** Drops the card of a device that was not seen again, unless a join to it is under way. */
    public final void removePairing(String deviceId) {
        final PairingRequest2 request = (PairingRequest2) pairings.get(deviceId);
        if (request == null || request.confirmed) {
            return;
        }
        pairings.remove(deviceId);
        for (int i = 0; i < adapter.items.size(); i++) {
            if (((CardItem) adapter.items.get(i)).request == request) {
                adapter.items.remove(i);
                break;
            }
        }
        adapter.ids.remove(deviceId);
        if (adapter.items.isEmpty()) {
            adapter.items.add(new CardItem());
        }
        adapter.notifyDataSetChanged();
    }

    /** The join to this device failed: its card can be tapped again. */
    public final void onPairingFailed(String deviceId) {
        final PairingRequest2 request = (PairingRequest2) pairings.get(deviceId);
        if (request != null) {
            request.handled = false;
            request.verificationCode = null;
        }
        adapter.notifyDataSetChanged();
        if (isActive()) {
            updateUi();
        }
    }

    /**
     * Asks the device to let this one join its group: connects to its join-group port, the
     * handshake (BindingInboundHandler) reports to {@link #pairingListener}.
     */
    public final void join(PairingRequest2 request) {
        final Result peer = request.peerInfo;
        if (request.confirmed || peer.address == null || peer.joinGroupRequestListenPort <= 0) {
            return;
        }
        final PassiveBindingManager binding = BmApp.app.eventBus;
        // one join at a time: a join under way is ended first
        binding.disconnect();
        if (binding.connection == null) {
            binding.connection = new NettyProtocol();
        }
        final NettyProtocol protocol = binding.connection;
        final ServerConnection server = new ServerConnection();
        server.host = peer.address;
        server.port = peer.joinGroupRequestListenPort;
        // pairing version offered in a v1 join request
        server.connectTimeout = Math.max(1, peer.encryptionVersion);
        server.listener = new TaskCallback(pairingListener, (byte) 30);
        // the first outcome alone reaches the screen, on the UI thread; it closes the connection
        server.handshake = new StateHolder(siblingNames, new StateHolder(pairingListener, request, (byte) 7), (byte) 0);
        request.confirmed = true;
        request.handled = true;
        request.verificationCode = null;
        protocol.connection = server;
        adapter.notifyDataSetChanged();
        siblingNames.pendingRequest = new PairingSession.Request();
        siblingNames.pendingRequest.callback = server.handshake;
        siblingNames.channel = protocol;
        siblingNames.worker = new Thread(new DispatchRunnable2(protocol, (byte) 26), "bindingConnect");
        siblingNames.worker.start();
    }
}
