package com.dortavan.dormi.ui.view;

import android.view.View;
import android.widget.TableLayout;

import com.dortavan.dormi.BmApp;

import unnamed.ActivePeerSession;
import unnamed.BatteryState;
import unnamed.FooterStatusFragment;
import unnamed.PeerGroupStateMachine;
import unnamed.ServiceAccessor;
import unnamed.ServiceLocator;
import unnamed.StatusIcon;
import unnamed.StatusLevel;
import unnamed.StringResourceIds;

/**
 * Status panel of the child device: the session's connectivity (DS), the participants (PAR),
 * encryption (ENC) and the peer's battery (DB). Subclasses show the first two.
 */
public abstract class BaseStatusView extends StatusPanel {
    public final String defaultText;
    public final String participantsText;
    public final String noLinksText;
    public final String errorText;

    public BaseStatusView(View contentView, FooterStatusFragment fragment) {
        super(contentView, fragment);
        defaultText = statusTextDefault;
        participantsText = statusTextActive;
        noLinksText = statusTextLimited;
        errorText = BmApp.app.getString(StringResourceIds.statusbar_unknown);
    }

    /** Whether the device has a network with internet access. */
    public static boolean isOnline() {
        android.net.ConnectivityManager manager = BmApp.app.getSystemService(android.net.ConnectivityManager.class);
        android.net.Network network = manager == null ? null : manager.getActiveNetwork();
        android.net.NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public abstract void updateConnectivity();

    public abstract void updateParticipants();

    @Override
    public final void updateConnectionStatus() {
        updateConnectivity();
    }

    @Override
    public final void updatePeers() {
        updateParticipants();
    }

    @Override
    public final void updateAtempRow() {
        hideRow(StatusIcon.ATEMP);
    }

    @Override
    public final StatusIcon getPrimaryIcon() {
        return StatusIcon.DB;
    }

    @Override
    public final void bind(boolean expanded) {
        setAudioState(Boolean.TRUE, expanded);
        ServiceLocator.register(this, true);
    }

    @Override
    public final void addRows(TableLayout table) {
        addRow(StatusIcon.DS, table);
        addRow(StatusIcon.DB, table);
        addRow(StatusIcon.ENC, table);
        addRow(StatusIcon.PAR, table);
    }

    @Override
    public final BatteryState getPeerBatteryState() {
        // Known only while a session runs with a connected current peer.
        PeerGroupStateMachine group = getPeerGroup();
        if (!BmApp.app.isSessionActive() || !(group instanceof ActivePeerSession))
            return null;
        ActivePeerSession session = (ActivePeerSession) group;
        ServiceAccessor accessor = session.peersState != null && session.peersState.certificate != null
                ? session.serviceAccessor : null;
        return accessor != null ? accessor.getBatteryState() : null;
    }

    public final void setAudioState(Boolean bound, boolean expanded) {
        onExpandedChanged(bound, expanded);
    }

    public final void refreshLayout() {
        refresh();
    }

    public final void setStatus(StatusIcon icon, StatusLevel level, String text) {
        setRow(icon, level, text);
    }

    public final void setStatusList(StatusIcon icon, StatusLevel level, String[] lines) {
        setRowLines(icon, level, lines);
    }

    public final void clearStatus(StatusIcon icon) {
        hideRow(icon);
    }
}
