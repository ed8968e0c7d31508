package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Enter action of the parent session's state machines; kind selects the machine and the state:
 * 0 global link PREPARING, 1 LAN link RUNNING, 2 monitoring UNKNOWN, 3 peers
 * KEY_PEER_TEMPORARILY_UNAVAILABLE, 4 global link FAILED, 5 global link RUNNING, 6 LAN discovery
 * FAILED, 7/8/9 connection STOPPED/CONNECTING/CONNECTED, 10 LAN link PREPARING, 11 LAN link FAILED,
 * 12/13 peers PEERS_OK entered/left.
 */
public final class ParentStateAction implements EnumListener {
    /** Delay before a failed link or poke is tried again. */
    public static final long RETRY_DELAY_MS = 3000L;

    /** Raises the child-missing alarm; armed while the child is temporarily unavailable. */
    public static final ActionTask CHILD_MISSING_ALARM = new ActionTask((byte) 5);

    public final ParentSession session;
    public final byte kind;

    public ParentStateAction(final ParentSession session, final byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void onValue(final Enum previous) {
        final ParentSession session = this.session;
        switch (kind) {
            case 0: {
                // connect to the child through the relay server
                if (session.globalLink != null) {
                    session.globalLink.destroy();
                }
                final StateDelegatingChannel link = new StateDelegatingChannel(
                        new BmClientConnection(PeerType.PARENT, session.sessionToken, "GlobalLink"));
                session.globalLink = link;
                session.globalConnector.connectingSocket = link;
                // registers the client; connect then starts it, once: the session's machines
                // retry, so the link does not reconnect by itself
                link.disconnect();
                link.connect(PeerType.PARENT, ServerSocketInfo.groupSessionId(), false,
                        "https://relay.example/", null, 0, true, false, session.globalConnector);
                break;
            }
            case 1:
                // the direct link wins: a global link still up is dropped
                session.onPeersConnected(true);
                break;
            case 2:
                // the monitoring state is learned again from the child's next status
                session.onStop();
                session.scheduleStatusCheck();
                break;
            case 3:
                // the child is gone for now: the alarm sounds if it stays away for the
                // connection-lost timeout, and it is looked for on the LAN again
                armChildMissingAlarm(session);
                session.pokeDeviceIfNeeded();
                session.retryLanIfNeeded();
                break;
            case 4:
                if (session.globalLink != null) {
                    session.globalLink.destroy();
                    session.globalLink = null;
                }
                session.selectActiveLink();
                if (session.isActive()) {
                    BmApp.uiHandler.postDelayed(session.lanRetryTask, RETRY_DELAY_MS);
                }
                break;
            case 5:
                session.onPeersConnected(false);
                break;
            case 6:
                // the poke failed; it is tried again later
                session.lanDiscoveryFsm.setState(RunState.STOPPED);
                if (session.isActive()) {
                    BmApp.uiHandler.postDelayed(session.reconnectTask, RETRY_DELAY_MS);
                }
                break;
            case 7:
                BmApp.uiHandler.removeCallbacks(session.lanRetryTask);
                BmApp.uiHandler.removeCallbacks(session.reconnectTask);
                if (session.directLink != null) {
                    session.directLink.destroy();
                    session.directLink = null;
                }
                if (session.globalLink != null) {
                    session.globalLink.destroy();
                    session.globalLink = null;
                }
                session.selectActiveLink();
                session.lanConnection.setState(RunState.STOPPED);
                session.globalConnection.setState(RunState.STOPPED);
                session.lanDiscoveryFsm.setState(RunState.STOPPED);
                break;
            case 8:
                // no link to the child is left: it counts as gone until it is heard again;
                // LAN first; the global link follows when LAN cannot be used
                session.onPeerPresenceChanged();
                session.retryLanIfNeeded();
                session.scheduleLanPoke(session.getReconnectDelay(RETRY_DELAY_MS));
                session.onStop();
                break;
            case 9:
                BmApp.uiHandler.removeCallbacks(session.lanRetryTask);
                session.sendPendingMessage();
                session.onStop();
                break;
            case 10: {
                // connect directly to the next address the child advertised or discovery found
                final CriteriaRule address = (CriteriaRule) session.lanConnection.pending.poll();
                if (address == null) {
                    session.lanConnection.setState(RunState.FAILED);
                    break;
                }
                session.lanConnection.selectedPeer = address;
                if (session.directLink != null) {
                    session.directLink.destroy();
                }
                final StateDelegatingChannel link = new StateDelegatingChannel(
                        new BmClientConnection(PeerType.PARENT, session.sessionToken, "DirectLink"));
                session.directLink = link;
                session.lanConnector.connectingSocket = link;
                link.disconnect();
                link.connect(PeerType.PARENT, ServerSocketInfo.groupSessionId(), false,
                        null, address.getHost(), address.port, false, false, session.lanConnector);
                break;
            }
            case 12:
            case 13:
                // the child's streams are played while it is connected, and the main text follows
                session.childSession.remoteConnected = kind == 12;
                session.childSession.updateState("onPeersOk: " + (kind == 12));
                session.onStop();
                break;
            case 11:
                if (session.directLink != null) {
                    session.directLink.destroy();
                    session.directLink = null;
                }
                session.selectActiveLink();
                // the remaining addresses are tried at once, a new round after a pause
                if (!session.lanConnection.pending.isEmpty()) {
                    session.lanConnection.setState(RunState.PREPARING);
                } else if (session.isActive()) {
                    BmApp.uiHandler.postDelayed(session.lanDisconnectTask, RETRY_DELAY_MS);
                }
                break;
        }
    }

    /**
     * (Re)starts the child-missing timer with the user's connection-lost timeout; it fires only
     * while the peers stay in KEY_PEER_TEMPORARILY_UNAVAILABLE.
     */
    public static void armChildMissingAlarm(final ParentSession session) {
        final long timeoutMs = BmApp.settings.connectionLostTimeout.seconds * 1000L;
        ((StateMachine) session.peersFsm).schedule(CHILD_MISSING_ALARM, timeoutMs,
                PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE);
    }
}
