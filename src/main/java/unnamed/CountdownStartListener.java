/*
 * Starts a monitoring countdown once it is told recording is active. The start timeout is
 * cancelled and the UI-ready listener unregistered first; false is ignored.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

public final class CountdownStartListener implements BooleanCallback {
    public final MonitoringStartMission countdown;

    public CountdownStartListener(MonitoringStartMission countdown) {
        this.countdown = countdown;
    }

    @Override
    public final void setActive(boolean recording) {
        if (recording) {
            // Cleanup comes first, so the pending timeout task is removed before the countdown
            // begins.
            BmApp.uiHandler.removeCallbacks(this.countdown.startTimeoutTask);
            ServiceLocator.unregister(this.countdown.uiReadyListener);
            this.countdown.showStatus(3, "countdown starting");
            this.countdown.startCountdown();
        }
    }
}
