package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

/**
 * Forwards session events to the session controller.
 */
public final class SessionEventForwarder implements SessionListener, BatteryListener {
    /**
     * Only power state changes are forwarded, and the same BatteryState object is passed on
     * unchanged.
     */
    public final SessionController session;

    public SessionEventForwarder(SessionController session) {
        this.session = session;
    }

    @Override
    public final void onPowerStateChanged(BatteryState batteryState) {
        session.onPowerStateChanged(batteryState);
    }

    /** The battery monitor's reports reach the session the same way. */
    @Override
    public final void onBatteryStateChanged(BatteryState batteryState) {
        onPowerStateChanged(batteryState);
    }
}
