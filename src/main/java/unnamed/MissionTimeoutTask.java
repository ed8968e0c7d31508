package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * The timers of a MonitoringStartMission: kind 0 fires when the UI did not come up in time and
 * aborts; kind 1 fires when the countdown ran out and starts monitoring in the last used role.
 */
public final class MissionTimeoutTask implements Runnable {
    public final MonitoringStartMission mission;
    public final byte kind;

    public MissionTimeoutTask(MonitoringStartMission mission, byte kind) {
        this.mission = mission;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final MonitoringStartMission m = mission;
        if (kind == 0) {
            m.abort("UI not started in time");
            return;
        }
        if (m.phase != 2) {
            return;
        }
        m.phase = 3;
        ServiceLocator.unregister(m.startTimeoutListener);
        ServiceLocator.unregister(m.countdownListener);
        BmApp.app.getMediaCache().remove(3);
        SessionAlarmNotifier.removeSession(m.notificationId);
        BmApp.app.switchMode(BmApp.settings.lastMode, false);
        m.finish(1, "monitoring started");
        m.phase = 5;
    }
}
