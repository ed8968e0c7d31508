/*
 * Status panel that fills the rows of a table with connection, peer, child, audio-level and
 * battery details. The values come from BmApp.app's active session and the peer group state
 * machine. addRows creates eleven rows. bind applies state, registers the panel with
 * ServiceLocator, refreshes the child row and seeds the capacitor view. Each update method
 * recomputes one or more rows: it shows a row with setRow or setRowLines, or removes it with
 * hideRow when the session is inactive or lacks the needed state.
 */
package unnamed;

import android.view.View;
import android.widget.TableLayout;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;
import com.dortavan.dormi.ui.view.CapacitorView;
import com.dortavan.dormi.ui.view.StatusPanel;

import java.util.HashMap;
import java.util.Map;

public final class ConnectivityStatusBar extends StatusPanel implements IndexToggleListener {
    /**
     * Works out a level and text for the CDS row, an enc flag for the ENC row and a disconnected
     * flag. The cases are: an inactive session gives gray with default text and no ENC.
     * WAITING_FOR_PEERS gives error with active text and ENC only in
     * CHILD_WAITING_FOR_NONEXPIRED_PEER, and gray otherwise. A key peer that is unavailable or
     * awaited gives error. Otherwise the connectivity status decides: 0, 1 or any unlisted value
     * gives CONTROL with active text and ENC, while 2 or 3 gives ERROR with limited text and no
     * ENC.
     */
    @Override
    public final void updateConnectionStatus() {
        final boolean active = BmApp.app.isSessionActive();

        final StatusLevel status0;
        String statusText0;
        final int enc;
        final boolean disconnected;
        if (!active) {
            status0 = StatusLevel.GRAY;
            statusText0 = statusTextDefault;
            enc = 0;
            disconnected = false;
        }
        else {
            final PeerGroupStateMachine pgsm = getPeerGroup();
            final PeerState parentMonState = (PeerState) ((StateMachine) pgsm).state;
            final SessionController activeSession = BmApp.app.activeSession;
            if (!(activeSession instanceof ParentSession)) {
                // A non-parent session hides only the CDS row. It returns before the connectivity
                // view and the ENC row are updated.
                hideRow(StatusIcon.CDS);
                return;
            }
            final ParentSession parentSession = (ParentSession) activeSession;
            // disconnected is false only when the connection FSM is CONNECTED and the LAN
            // connection is RUNNING. For example, CONNECTED with the LAN stopped gives true.
            disconnected = !(parentSession.connectionFsm.state == ConnectionState2.CONNECTED
                    && parentSession.lanConnection.state == RunState.RUNNING);

            if (activeSession.getState() == BillingState.WAITING_FOR_PEERS) {
                enc = parentMonState == PeerState.CHILD_WAITING_FOR_NONEXPIRED_PEER ? 1 : 0;
                status0 = enc == 1 ? StatusLevel.ERROR : StatusLevel.GRAY;
                statusText0 = enc == 1 ? statusTextActive : statusTextDefault;
            }
            else if (parentMonState == PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE
                    || parentMonState == PeerState.WAITING_FOR_KEY_PEER) {
                status0 = StatusLevel.ERROR;
                statusText0 = statusTextDefault;
                enc = 0;
            }
            else {
                final int connectivityStatus = ((ActivePeerSession) pgsm).getConnectivityStatus();
                switch (connectivityStatus) {
                    case 0: {
                        status0 = StatusLevel.CONTROL;
                        statusText0 = statusTextActive;
                        enc = 1;
                        break;
                    }
                    case 1: {
                        status0 = StatusLevel.CONTROL;
                        statusText0 = statusTextActive;
                        enc = 1;
                        break;
                    }
                    case 2: {
                        status0 = StatusLevel.ERROR;
                        statusText0 = statusTextLimited;
                        enc = 0;
                        break;
                    }
                    case 3: {
                        status0 = StatusLevel.ERROR;
                        statusText0 = statusTextLimited;
                        enc = 0;
                        break;
                    }
                    default: {
                        status0 = StatusLevel.CONTROL;
                        statusText0 = statusTextActive;
                        enc = 1;
                        break;
                    }
                }
            }
        }
        this.setRow(StatusIcon.CDS, status0, statusText0);

        // The connectivity view shows the disconnected mark only at CONTROL level. If status is
        // unavailable, it shows unmarked ERROR whatever level was computed.
        if (isStatusAvailable()) this.connectivityView.setConnectivity(status0.status,
                disconnected && status0 == StatusLevel.CONTROL);
        else this.connectivityView.setConnectivity(ConnectivityLevel.ERROR, false);

        // enc is only ever 0 or 1. At 1 the ENC row appears gray with a fixed string.
        if (enc != 0) this.setRow(StatusIcon.ENC, StatusLevel.GRAY, BmApp.app.getString(StringResourceIds.statusbar_enc_on));
        else this.hideRow(StatusIcon.ENC);
    }

    public ConnectivityStatusBar(View tableRoot, FooterStatusFragment itemCollection) {
        super(tableRoot, itemCollection);
    }

    /**
     * Builds the PAR row with one line for this device plus one line per parent peer, hence size()
     * + 1 slots; two peers give three lines.
     */
    @Override
    public final void updatePeers() {
        if (BmApp.app.isSessionActive()) {
            final HashMap<?, PeerInfo5> peers = getPeerGroup().parents;

            if (!peers.isEmpty()) {
                final String[] children = new String[peers.size() + 1];
                int i = 0;

                final SessionController sessionController = BmApp.app.activeSession;
                final String preMe;
                if (sessionController instanceof ParentSession) {
                    final ParentSession ps = (ParentSession) sessionController;
                    // For this device the prefix is "-" when connected with the LAN running and
                    // ">" otherwise. A non-parent session gets "|".
                    preMe = ps.connectionFsm.state == ConnectionState2.CONNECTED
                            && ps.lanConnection.state == RunState.RUNNING ? "-" : ">";
                }
                else preMe = "|";
                children[i++] = new StringBuilder(preMe)
                        .append(BmApp.app.getString(StringResourceIds.statusbar_my_device,
                                BmApp.settings.deviceName)).toString();
                for (Map.Entry<?, PeerInfo5> entry : peers.entrySet()) {
                    final PeerInfo5 pi = entry.getValue();
                    final String pre;
                    final LinkInfo link = pi.getFirstSession();
                    // Peer prefix by link type: 0 gives "|", 1 gives "-", 2 gives ">". Any other
                    // type, or no link, gives "|".
                    if (link != null) switch (link.linkType) {
                        case 0:
                            pre = "|";
                            break;
                        case 1:
                            pre = "-";
                            break;
                        case 2:
                            pre = ">";
                            break;
                        default:
                            pre = "|";
                    }
                    else pre = "|";
                    children[i++] = new StringBuilder(pre).append(pi.deviceName).toString();
                }
                this.setRowLines(StatusIcon.PAR, StatusLevel.GRAY, children);
                // Returning here skips the hideRow below. An inactive session or an empty peer map
                // falls through to it.
                return;
            }
        }
        this.hideRow(StatusIcon.PAR);
    }

    /**
     * Runs the superclass update first. It then shows CHD with the peer's device name only when
     * the session is active, status is available, pgsm is a non-null ActivePeerSession in
     * PEERS_OK, and a peer name exists. If any of these fails, the row is hidden.
     */
    @Override
    public final void updateChild() {
        super.updateChild();

        if (!BmApp.app.isSessionActive()) {
            hideRow(StatusIcon.CHD);
            return;
        }
        final PeerGroupStateMachine pgsm = getPeerGroup();
        if (!isStatusAvailable() || pgsm == null || ((StateMachine) pgsm).state != PeerState.PEERS_OK
                || !(pgsm instanceof ActivePeerSession)) {
            hideRow(StatusIcon.CHD);
            return;
        }
        final PeerInfo5 peer = ((ActivePeerSession) pgsm).peersState;
        final String peerName = peer != null ? peer.deviceName : null;
        if (peerName != null) this.setRow(StatusIcon.CHD, StatusLevel.GRAY, peerName);
        else this.hideRow(StatusIcon.CHD);
    }

    /**
     * Hides ATEMP unless the active session is a ParentSession whose Boolean audioActive is
     * non-null and true.
     */
    @Override
    public final void updateAtempRow() {
        if (!BmApp.app.isSessionActive()) {
            hideRow(StatusIcon.ATEMP);
            return;
        }

        final SessionController sessionController = BmApp.app.activeSession;
        final ParentSession parentSession;
        // The assignment inside the condition runs only after instanceof succeeds, and
        // short-circuiting keeps the cast and the null check in that order.
        if (!(sessionController instanceof ParentSession)
                || (parentSession = (ParentSession) sessionController).audioActive == null
                || !parentSession.audioActive) {

            hideRow(StatusIcon.ATEMP);
            return;
        }
        // The guard above has already shown audioActive to be true, so lastVolume is what reaches
        // showAtemp.
        showAtemp(parentSession.audioActive != null && parentSession.audioActive ? parentSession.lastVolume : null);
    }

    @Override
    public final StatusIcon getPrimaryIcon() {
        return StatusIcon.CDB;
    }

    /**
     * Steps run in this order: applyState, ServiceLocator registration, child row refresh,
     * capacitor seeding. The capacitor gets the ParentSession's monitoringLevel and
     * monitoringFlag, or 0 and false when no parent session is active.
     */
    @Override
    public final void bind(boolean siac) {
        applyState(true, siac);
        ServiceLocator.register(this, true);
        updateChild();

        final SessionController sessionController;
        final boolean active = BmApp.app.isSessionActive();

        final CapacitorView capacitor = this.capacitorView;
        if (active && (sessionController = BmApp.app.activeSession) instanceof ParentSession) {
            final ParentSession ps = (ParentSession) sessionController;
            capacitor.setInitialValues(ps.monitoringLevel, ps.monitoringFlag);
        }
        else capacitor.setInitialValues(0, false);
    }

    @Override
    public final void onIndexToggled(int value, boolean activated) {
        final CapacitorView capacitor = this.capacitorView;
        // Skipped when capacitorView is null.
        if (capacitor != null) capacitor.onSelectionChanged(value, activated);
    }

    /**
     * Adds eleven rows, CDS through NR, in this sequence.
     */
    @Override
    public final void addRows(TableLayout tableRoot) {
        addRow(StatusIcon.CDS, tableRoot);
        addRow(StatusIcon.CDB, tableRoot);
        addRow(StatusIcon.NET, tableRoot);
        addRow(StatusIcon.VIA, tableRoot);
        addRow(StatusIcon.ENC, tableRoot);
        addRow(StatusIcon.CHD, tableRoot);
        addRow(StatusIcon.PAR, tableRoot);
        addRow(StatusIcon.DTR, tableRoot);
        addRow(StatusIcon.ATEMP, tableRoot);
        addRow(StatusIcon.UA, tableRoot);
        addRow(StatusIcon.NR, tableRoot);
    }

    /**
     * Returns null unless status is available, the session is active, pgsm is an ActivePeerSession
     * in PEERS_OK, and the peer state carries a certificate. Only then is the service accessor
     * asked for battery state.
     */
    @Override
    public final BatteryState getPeerBatteryState() {
        final PeerGroupStateMachine pgsm = getPeerGroup();
        if (!isStatusAvailable() || !BmApp.app.isSessionActive() || pgsm == null
                || ((StateMachine) pgsm).state != PeerState.PEERS_OK || !(pgsm instanceof ActivePeerSession)) return null;
        final ActivePeerSession session = (ActivePeerSession) pgsm;
        final ServiceAccessor c = session.peersState != null && session.peersState.certificate != null
                ? session.serviceAccessor : null;
        return c != null ? c.getBatteryState() : null;
    }


}
