/*
 * Drives the status icons of a session screen from session, billing and peer-group state, and
 * reacts to audio, microphone and battery events. updateConnectivity picks a level and text for
 * DS, mirrors that level into the connectivity view, and shows or clears ENC. updateParticipants
 * lists healthy peers, each with a link-type prefix, under PAR. When audio changes, the view
 * registers with DefaultSettings.DEFAULT as a recording listener, but only if RECORD_AUDIO is
 * granted; onDetach removes that registration.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.View;

import com.dortavan.common.android.AndroidValidate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.view.BaseStatusView;

import java.util.Map;

public final class ChatStatusView extends BaseStatusView implements ChatStatusCallbacks, AudioListener {
    public ChatStatusView(View view, FooterStatusFragment fragment) {
        super(view, fragment);
    }

    @Override
    public final void updateConnectivity() {
        boolean sessionActive = BmApp.app.isSessionActive();
        String text = this.defaultText;
        StatusLevel level;
        boolean encrypted;
        if (sessionActive) {
            PeerGroupStateMachine peerGroup = getPeerGroup();
            PeerState peerState = (PeerState) ((StateMachine) peerGroup).state;
            BillingState billingState = BmApp.app.activeSession.getState();
            // The decision starts from ERROR with ENC shown. While billing is WAITING_FOR_PEERS, a
            // child peer waiting for a nonexpired peer keeps ERROR and ENC and switches to
            // participantsText. Any other peer state while waiting gives GRAY and hides ENC.
            // Outside waiting, a missing key peer gives ERROR without ENC, and no healthy links
            // gives ERROR with noLinksText and no ENC. Healthy links give CONTROL with
            // participantsText and ENC.
            encrypted = true;
            level = StatusLevel.ERROR;
            if (billingState != BillingState.WAITING_FOR_PEERS) {
                if (peerState != PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE && peerState != PeerState.WAITING_FOR_KEY_PEER) {
                    if (!peerGroup.getHealthyLinks().isEmpty()) {
                        level = StatusLevel.CONTROL;
                        text = participantsText;
                    } else {
                        text = noLinksText;
                        encrypted = false;
                    }
                } else {
                    encrypted = false;
                }
            } else if (peerState != PeerState.CHILD_WAITING_FOR_NONEXPIRED_PEER) {
                level = StatusLevel.GRAY;
                encrypted = false;
            } else {
                text = participantsText;
            }
        } else {
            // With no active session, DS shows GRAY with the default text and ENC is cleared.
            level = StatusLevel.GRAY;
            encrypted = false;
        }

        setStatus(StatusIcon.DS, level, text);
        // When the device is offline, the connectivity view shows ERROR whatever level DS got.
        if (BaseStatusView.isOnline()) {
            this.connectivityView.setConnectivity(level.status, false);
        } else {
            this.connectivityView.setConnectivity(ConnectivityLevel.ERROR, false);
        }

        if (encrypted) {
            setStatus(StatusIcon.ENC, StatusLevel.GRAY, BmApp.app.getString(StringResourceIds.statusbar_enc_on));
            return;
        }
        clearStatus(StatusIcon.ENC);
    }

    @Override
    public final void updateParticipants() {
        if (!BmApp.app.isSessionActive()) {
            clearStatus(StatusIcon.PAR);
            return;
        }

        Map<?, ?> links = getPeerGroup().getHealthyLinks();
        if (!links.isEmpty()) {
            // The array is sized to the map and filled in entry-set order.
            String[] names = new String[links.size()];
            int index = 0;

            for (Map.Entry<?, ?> entry : links.entrySet()) {
                PeerInfo5 peer = (PeerInfo5) entry.getValue();
                LinkInfo link = peer.getFirstSession();
                // The prefix is "-" for link type 1 and ">" for type 2. Type 0, any other type, or
                // no first session keeps "|". For example, device "Tab" on type 2 becomes ">Tab".
                String prefix = "|";
                if (link != null) {
                    int linkType = link.linkType;
                    if (linkType != 0) {
                        if (linkType == 1) {
                            prefix = "-";
                        } else if (linkType == 2) {
                            prefix = ">";
                        }
                    }
                }

                names[index] = new StringBuilder(prefix).append(peer.deviceName).toString();
                index++;
            }

            setStatusList(StatusIcon.PAR, StatusLevel.GRAY, names);
            return;
        }
        // With no healthy links, PAR shows a single ERROR entry with errorText.
        setStatus(StatusIcon.PAR, StatusLevel.ERROR, errorText);
    }

    @Override
    public final void onDetach() {
        DefaultSettings.DEFAULT.removeListener(this);
        super.onDetach();
    }

    @Override
    public final void onAudioChanged(boolean enabled) {
        this.setAudioState(Boolean.TRUE, enabled);
        ServiceLocator.attach(this, true);
        this.refreshLayout();

        // Without the permission, the method returns before registering, so the record-error
        // indicator is left as it was.
        if (BmApp.app.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        AudioRecordingMonitor monitor = DefaultSettings.DEFAULT;
        monitor.addListener(this, this.capacitorView);

        // Reflects any error the monitor already reported, so a failure from before registration
        // is still shown.
        this.capacitorView.setAudioRecordError(monitor.notifiedError != null);
    }

    @Override
    public final void onMicError(MicStatus status) {
        // Fails off the UI thread, since this touches views directly.
        AndroidValidate.runningOnUiThread();

        this.capacitorView.setAudioRecordError(true);
    }

    @Override
    public final void onMicRecovered() {
        AndroidValidate.runningOnUiThread();

        this.capacitorView.setAudioRecordError(false);
    }

    @Override
    public final void onBatteryState(BatteryState state) {
        super.refreshLayout();
    }
}
