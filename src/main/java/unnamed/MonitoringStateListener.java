/*
 * On terminate, acts only if the monitoring controller is RUNNING. It turns verbose logging off
 * when no app session is active. On Android R and later, if the monitoring service has started
 * foreground and isChild is set, it restarts foreground and reports the foreground state to the
 * registered MonitoringServiceListener.
 */
package unnamed;

import android.os.Build;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.service.MonitoringService;

/**
 * Listens to app lifecycle events to control verbose logging.
 */
public final class MonitoringStateListener implements Terminable {
    public final MonitoringServiceController monitor;

    public MonitoringStateListener(MonitoringServiceController monitorServiceController) {
        this.monitor = monitorServiceController;
    }

    @Override
    public void terminate() {
        MonitoringServiceController via = monitor;
        if (via.state != MonitoringState.RUNNING) return;

        if (!BmApp.app.isSessionActive()) {
            MonitoringServiceController.setVerboseLogging(false);
        }

        final MonitoringService monitoringService = via.monitoringService;
        // Below API 30 the foreground step is skipped, though the logging step above still runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        // Both flags must be true. The listener is fetched from ServiceLocator by class at call
        // time.
        boolean alreadyForeground = monitoringService.foregroundStarted && monitoringService.isChild;
        if (alreadyForeground) {
            monitoringService.startForegroundCompat();
            ((MonitoringServiceListener) ServiceLocator.get(MonitoringServiceListener.class))
                    .onMonitoringToggled(
                            monitoringService,
                            monitoringService.isForegroundActive());
        }
    }
}
