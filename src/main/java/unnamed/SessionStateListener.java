/*
 * Reacts to enum changes for a SessionController, picking a role by kind. Kind 0 watches
 * BillingState. Ordinals 1 to 4 start timing, and ordinal 6 records the elapsed minutes and, for
 * sessions of at least 15 minutes, adds to persisted totals. Any other kind watches PeerState. On
 * entering CHILD_WAITING_FOR_NONEXPIRED_PEER it stops the session, then returns to
 * WAITING_FOR_PEERS if the state code was 2.
 */
package unnamed;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;

public final class SessionStateListener implements EnumChangeListener {
    public final byte kind;
    public final SessionController session;

    public SessionStateListener(SessionController sessionController, byte kind) {
        this.kind = kind;
        this.session = sessionController;
    }

    @Override
    public final void onChanged(Enum previous, Enum current) {
        byte b = this.kind;
        SessionController sessionController = this.session;
        switch (b) {
            case 0:
                BillingState billingState = (BillingState) previous;
                int ordinal = ((BillingState) current).ordinal();
                if (ordinal != 1 && ordinal != 2 && ordinal != 3 && ordinal != 4) {
                    if (ordinal == 6) {
                        int elapsedMinutes = sessionController.getElapsedMinutes();
                        sessionController.lastDurationMinutes = elapsedMinutes;
                        sessionController.startTimeMillis = null;
                        AppSettings appSettings = BmApp.settings;
                        // Short sessions are not counted in the totals.
                        if (elapsedMinutes < 15) {
                            return;
                        }
                        // A 20-minute session adds 20 to the time and 1 to the count. A 14-minute
                        // one adds nothing, though lastDurationMinutes is still 14.
                        appSettings.totalMonitoringTime += elapsedMinutes;
                        appSettings.totalMonitoringSessions++;
                        // apply() stores both totals in one edit without waiting for the disk
                        // write.
                        appSettings.preferences().edit().putInt("total_monitoring_time", appSettings.totalMonitoringTime).putInt("total_monitoring_sessions", appSettings.totalMonitoringSessions).apply();
                        return;
                    }
                    return;
                }
                // The start is set only when unset, so repeated active states don't restart the
                // clock.
                if (sessionController.startTimeMillis == null) {
                    sessionController.startTimeMillis = Long.valueOf(System.currentTimeMillis());
                    sessionController.lastDurationMinutes = null;
                    return;
                }
                return;
            default:
                PeerState peerState = (PeerState) previous;
                if (((PeerState) current) == PeerState.CHILD_WAITING_FOR_NONEXPIRED_PEER) {
                    // Read before onStop, so the decision uses the state from before stopping.
                    boolean z = sessionController.getState().code == 2;
                    sessionController.onStop();
                    if (z) {
                        sessionController.stateFsm.transitionTo(BillingState.WAITING_FOR_PEERS);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
