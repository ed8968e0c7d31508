/*
 * Reacts to MonitoringService lifecycle callbacks for one MonitoringServiceController. The first
 * callback records the service as running. It then uses the restart state held statically in
 * KillCounter to decide whether to report a foreground failure, abandon recovery because a session
 * is live, restore a crashed session, or clean up after a crash. The toggle and stop callbacks act
 * only for the recorded service; stop clears it, marks the controller stopped and turns verbose
 * logging off.
 */
package unnamed;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.service.MonitoringService;

public final class ServiceRecoveryListener implements MonitoringServiceListener {
    public final MonitoringServiceController owner;

    public ServiceRecoveryListener(MonitoringServiceController controller) {
        this.owner = controller;
    }

    @Override
    public final void onMonitoringError(final MonitoringService service, boolean startup, Throwable error, boolean verbose) {
        MonitoringServiceController controller = owner;
        controller.monitoringService = service;
        controller.state = MonitoringState.RUNNING;
        MonitoringServiceController.setVerboseLogging(verbose);
        ActionTask recoveryTask = KillCounter.restartTimeoutTask;
        Logger2 logger2 = KillCounter.logger;
        RecoveryState recoveryState = KillCounter.restartType;
        // With no pending restart, a startup call needs nothing more. A non-startup call is
        // treated as a startForeground failure and handled on the UI thread.
        if (recoveryState == null) {
            if (startup) {
                return;
            }
            MonitoringServiceController.logger.error("Service failed to startForeground", error);
            BmApp.uiHandler.post(new TaskRunnable2(this, (byte) 0));
            return;
        }
        // A live session takes priority over recovery. The timeout is cancelled and both restart
        // markers are cleared, so this restart is not handled again.
        if (BmApp.app.isSessionActive()) {
            logger2.info("Service restarted but monitoring session already running, skipping recovery");
            BmApp.uiHandler.removeCallbacks(recoveryTask);
            ErrorReporter.report(new RuntimeException("Service restart while monitoring in progress!!!"), null);
            KillCounter.restartType = null;
            KillCounter.crashedMode = null;
            return;
        }
        // The timeout is cancelled before either branch, so it cannot fire while recovery runs.
        BmApp.uiHandler.removeCallbacks(recoveryTask);
        if (KillCounter.restartType.crashed) {
            if (startup) {
                PeerRole role = KillCounter.crashedMode;
                CrashRestoreStore store = BmApp.crashRestore;
                Boolean peersOk = store == null ? null : (Boolean) store.getValue("SESSION_CRASHED_PEERS_OK_REACHED");
                // A missing stored flag counts as true; only an explicit false keeps waiting for
                // peers.
                boolean skipWaitingPeers = peersOk == null || peersOk;
                logger2.info("Recovering from previous crash in " + role + " mode, skipWaiting=" + skipWaitingPeers);
                KillCounter.storeSessionInfo(role);
                BmApp.crashRestore.saveAsync();
                BmApp.app.switchMode(role, skipWaitingPeers);
                // 900000 ms is 15 minutes before ActionTask mode 7 runs.
                BmApp.uiHandler.postDelayed(new ActionTask((byte) 7), 900000L);
                return;
            }
            // Crash state on a non-startup call: stored mode and info are cleared and saved, the
            // zen rule is turned off and the crash count is reset. Handling then continues like a
            // plain restart.
            KillCounter.storeSessionMode(null, false);
            KillCounter.storeSessionInfo(null);
            BmApp.crashRestore.saveAsync();
            NotificationHelper.setMonitoringZenRule(false);
            KillCounter.resetCrashCount();
        }
        // Reached for non-crash restarts and after crash cleanup; the startup crash path has
        // already returned.
        BmApp.uiHandler.post(new DispatchRunnable2(controller, (byte) 17));
    }

    @Override
    public final void onMonitoringToggled(MonitoringService service, boolean verbose) {
        // Callbacks from a service other than the recorded one are ignored.
        if (this.owner.monitoringService != service) {
            return;
        }
        MonitoringServiceController.setVerboseLogging(verbose);
    }

    @Override
    public final void onMonitoringStopped(MonitoringService service) {
        if (owner.monitoringService != service) {
            return;
        }
        owner.monitoringService = null;
        owner.state = MonitoringState.STOPPED;
        MonitoringServiceController.setVerboseLogging(false);
    }
}
