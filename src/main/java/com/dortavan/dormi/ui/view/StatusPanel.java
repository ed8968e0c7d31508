package com.dortavan.dormi.ui.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.R;
import com.dortavan.dormi.session.impl.SessionController;

import java.util.EnumMap;

import unnamed.BatteryState;
import unnamed.CollectionUtils;
import unnamed.Colors;
import unnamed.FooterStatusFragment;
import unnamed.PeerGroupStateMachine;
import unnamed.ServiceLocator;
import unnamed.StatusIcon;
import unnamed.StatusLevel;
import unnamed.StringResourceIds;
import unnamed.UiIds;

/**
 * The footer's status panel: a header with the connectivity, level and battery indicators and an
 * arrow, and a table of status rows (one per StatusIcon that the subclass adds) shown while the
 * panel is expanded. A row shows its key and one or more values coloured by StatusLevel. While
 * bound, the rows are refreshed every second.
 */
public abstract class StatusPanel implements PanelController {
    /** Interval of the refresh while bound (ms). */
    public static final long REFRESH_MS = 1000L;

    /** The footer view the panel lives in. */
    public final View contentView;
    public final FooterStatusFragment fragment;
    public final TableLayout table;
    public final ConnectivityStatusView connectivityView;
    public final CapacitorView capacitorView;
    public final BatteryStatusView batteryView;
    /** The expand/collapse arrow; turned half way round while expanded. */
    public final View arrow;
    public final EnumMap<StatusIcon, View> rows = new EnumMap<>(StatusIcon.class);
    public final String statusTextDefault;
    public final String statusTextActive;
    public final String statusTextLimited;
    public boolean bound;
    public boolean expanded;
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (bound)
                contentView.postDelayed(this, REFRESH_MS);
        }
    };

    public StatusPanel(View contentView, FooterStatusFragment fragment) {
        this.contentView = contentView;
        this.fragment = fragment;
        table = (TableLayout) contentView.findViewById(UiIds.statusbar_table_layout);
        connectivityView = (ConnectivityStatusView) contentView.findViewById(UiIds.connectivity);
        capacitorView = (CapacitorView) contentView.findViewById(UiIds.capacitor);
        batteryView = (BatteryStatusView) contentView.findViewById(UiIds.battery);
        arrow = contentView.findViewById(UiIds.expCol);
        Context context = contentView.getContext();
        statusTextDefault = context.getString(StringResourceIds.statusbar_disconnected);
        statusTextActive = context.getString(StringResourceIds.statusbar_connected);
        statusTextLimited = context.getString(StringResourceIds.statusbar_none);
        table.removeAllViews();
        addRows(table);
    }

    // --- what a subclass shows

    public abstract void updateConnectionStatus();

    public abstract void updatePeers();

    public abstract void updateAtempRow();

    /** The row that shows the peer's battery. */
    public abstract StatusIcon getPrimaryIcon();

    /** Attaches the panel, expanded or not. */
    public abstract void bind(boolean expanded);

    public abstract void addRows(TableLayout table);

    public abstract BatteryState getPeerBatteryState();

    // --- state

    @Override
    public void onAudioChanged(boolean expanded) {
        bind(expanded);
    }

    @Override
    public void onDetach() {
        bound = false;
        contentView.removeCallbacks(refreshTask);
        ServiceLocator.unregister(this);
    }

    public final void applyState(boolean bound, boolean expanded) {
        onExpandedChanged(bound, expanded);
    }

    /**
     * Takes the new state; null keeps a value. The table stays laid out under the header (the
     * panel slides it into view), and a bound panel refreshes at once and then every second.
     */
    public final void onExpandedChanged(Boolean bound, Boolean expanded) {
        if (expanded != null) {
            this.expanded = expanded;
            if (arrow != null)
                arrow.setRotation(expanded ? -180 : 0);
        }
        if (bound != null && bound != this.bound) {
            this.bound = bound;
            contentView.removeCallbacks(refreshTask);
            if (bound)
                contentView.post(refreshTask);
        }
    }

    /** Shows every row again from the current state. */
    public final void refresh() {
        if (!bound)
            return;
        updateConnectionStatus();
        updatePeers();
        updateChild();
        updateAtempRow();
    }

    /** The peer's battery: the indicator and the primary row. */
    public void updateChild() {
        BatteryState battery = getPeerBatteryState();
        if (batteryView != null)
            batteryView.setBatteryStatus(battery);
        if (battery == null) {
            hideRow(getPrimaryIcon());
            return;
        }
        String text = BmApp.app.getString(battery.onCharger ? StringResourceIds.statusbar_charging
                : StringResourceIds.statusbar_discharging) + " " + battery.batteryPercent + "%";
        setRow(getPrimaryIcon(), StatusLevel.GRAY, text);
    }

    /** The ambient temperature row, in the chosen scale; null shows that no value is there. */
    public final void showAtemp(Object value) {
        setRow(StatusIcon.ATEMP, StatusLevel.GRAY, value == null
                ? BmApp.app.getString(StringResourceIds.statusbar_missing_temperature_value)
                : BmApp.settings.temperatureScale.format((Float) value));
    }

    /** Whether the device has a network with internet access. */
    public final boolean isStatusAvailable() {
        ConnectivityManager manager = BmApp.app.getSystemService(ConnectivityManager.class);
        if (manager == null)
            return false;
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** The peer group of the active session, null without one. */
    public final PeerGroupStateMachine getPeerGroup() {
        SessionController session = BmApp.app.activeSession;
        return session == null ? null : session.getPeersFsm();
    }

    // --- rows

    /** Adds the (hidden) row of icon to the table. */
    public final void addRow(StatusIcon icon, TableLayout table) {
        View row = LayoutInflater.from(table.getContext()).inflate(R.layout.statusbar_line, table, false);
        ((TextView) row.findViewById(UiIds.statusbar_line_key_text)).setText(icon.statusId);
        row.setVisibility(View.GONE);
        table.addView(row);
        rows.put(icon, row);
    }

    public final void setRow(StatusIcon icon, StatusLevel level, String text) {
        setRowLines(icon, level, new String[]{text});
    }

    /** Shows the row with one value line per entry. */
    public final void setRowLines(StatusIcon icon, StatusLevel level, String[] lines) {
        View row = rows.get(icon);
        if (row == null)
            return;
        LinearLayout values = (LinearLayout) row.findViewById(UiIds.statusbar_line_value_container);
        values.setOrientation(LinearLayout.VERTICAL);
        values.removeAllViews();
        int color = colorOf(values.getContext(), level);
        for (String line : lines) {
            TextView text = new TextView(values.getContext());
            text.setText(line);
            text.setTextColor(color);
            values.addView(text);
        }
        row.setVisibility(View.VISIBLE);
    }

    public final void hideRow(StatusIcon icon) {
        View row = rows.get(icon);
        if (row != null)
            row.setVisibility(View.GONE);
    }

    public static int colorOf(Context context, StatusLevel level) {
        switch (level) {
            case CONTROL:
                return CollectionUtils.getColor(context, Colors.statusbar_color_value_on);
            case ERROR:
                return CollectionUtils.getColor(context, Colors.statusbar_color_value_error);
            default:
                return CollectionUtils.getColor(context, Colors.statusbar_color_value_off);
        }
    }
}
