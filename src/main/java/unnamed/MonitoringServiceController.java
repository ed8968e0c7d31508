/*
 * Drives the foreground monitoring service through the MonitoringState held in state. start acts
 * only from STOPPED: it moves to STARTING and launches the service with a cached intent. stop acts
 * only from RUNNING: it turns verbose logging off, moves to STOPPING, cancels a pending
 * notification runnable, posts a follow-up task and stops the service. stop reads
 * monitoringService without a null check, so it must be set whenever state is RUNNING.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.service.MonitoringService;

import java.util.HashMap;

public final class MonitoringServiceController {
    public static final Logger2 logger = new Logger2(MonitoringServiceController.class);

    public MonitoringState state;
    public MonitoringService monitoringService;

    public Intent serviceIntent;

    public MonitoringServiceController() {
        super();
    }

    /**
     * updateCameraState runs only when the flag actually changes, so repeated calls with the same
     * value do nothing.
     */
    public static void setVerboseLogging(boolean enableVerboseLogging) {
        final CameraMonitor cameraMonitor = BmApp.startupState;
        if(cameraMonitor.enabled != enableVerboseLogging) {
                cameraMonitor.enabled = enableVerboseLogging;
                cameraMonitor.updateCameraState();
        }
    }

    public final void start() {
        if(state != MonitoringState.STOPPED) {
            return;
        }
        state = MonitoringState.STARTING;
        Context iHateJava = BmApp.app;
        // The intent is built on the first start and reused afterwards.
        if(serviceIntent == null) {
            serviceIntent = new Intent(BmApp.app, MonitoringService.class);
        }
        iHateJava.startForegroundService(serviceIntent);
    }

    public final void stop() {
        if(state != MonitoringState.RUNNING) {
            return;
        }
        setVerboseLogging(false);
        state = MonitoringState.STOPPING;
        MonitoringService mon = monitoringService;
        // Notification cleanup runs only if the service had started in the foreground. The flag is
        // cleared afterwards in either case.
        if(mon.foregroundStarted) {

            Handler handler = NotificationHelper.handler;
            if(handler != null) {
                HashMap<Integer, Runnable> pending = NotificationHelper.pendingRunnables;
                synchronized (pending) {
                    // The runnable stored under key 100 is removed from the map and from the
                    // handler while holding the map's lock.
                    Runnable pendingRunnable = (Runnable) pending.remove(Integer.valueOf(100));
                    if(pendingRunnable != null) {
                        handler.removeCallbacks(pendingRunnable);
                    }
                }
            }
            // ensureHandler runs before handler is read again, because the earlier read may have
            // found null.
            NotificationHelper.ensureHandler();
            handler = NotificationHelper.handler;
            handler.post(new TaskRunnable2(mon, (byte) 2));
        }
        mon.foregroundStarted = false;
        mon.stopSelf();
    }
}
