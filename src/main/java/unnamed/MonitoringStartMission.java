/*
 * Runs the monitoring-start automation from the main activity. start checks in order that
 * monitoring is stopped, that the context is a BmActivity, that the needed permissions are granted
 * and that the app is exempt from battery optimization. It then either starts a countdown at once
 * when the UI is active, or waits for the activity with a timeout task posted. startCountdown
 * records a fresh notification id, registers listeners, posts a countdown entry and schedules
 * countdownTask. phase tracks progress (1 waiting for UI, 2 countdown running, 3 reached, 4
 * aborted, 5 done) and decides what abort undoes.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import java.util.HashMap;

public final class MonitoringStartMission extends AutomationMission {
    /**
     * Milliseconds, used both as the wait-for-UI timeout and as the countdown length.
     */
    private static final int START_TIMEOUT = 10000;
    public final CountdownStartListener uiReadyListener = new CountdownStartListener(this);
    public final BooleanDispatcher startTimeoutListener = new BooleanDispatcher(this, (byte) 0);
    public final MissionTimeoutTask startTimeoutTask = new MissionTimeoutTask(this, (byte) 0);
    public final SessionCallbackWrapper countdownListener = new SessionCallbackWrapper(this, (byte) 0);
    public final MissionTimeoutTask countdownTask = new MissionTimeoutTask(this, (byte) 1);
    public boolean launchedActivity;
    public int phase;
    public Integer notificationId;

    public MonitoringStartMission(Context c, Intent intent) {
        super(AutomationAction2.MONITORING_START, c, intent);
    }

    @Override
    public final Descriptor start() {
        if (MonitorState.fromSession(BmApp.app.activeSession) != MonitorState.STOPPED) {
            //already running - do nothing
            return accept("already running");
        }
        Context c = this.context;
        if (!(c instanceof BmActivity)) {
            return reject("can only be used with main activity");
        }
        // The audio permission is only required when the last mode was CHILD.
        if (BmApp.settings.lastMode == PeerRole.CHILD) {
            if (BmApp.app.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return reject("need record_audio permission");
            }
        }

        // The notification permission is checked only from TIRAMISU on, and the local-network
        // permission only when SDK_INT is 37 or more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (BmApp.app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return reject("need post_notifications permission");
            }
        }

        if (Build.VERSION.SDK_INT >= 37) {
            if (BmApp.app.checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") != PackageManager.PERMISSION_GRANTED) {
                return reject("need access_local_network permission");
            }
        }

        if (!((PowerManager) c.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(BmApp.app.getPackageName())) {
            return reject("need ignore_battery_optimizations permission");
        }
        if (BmApp.app.getHandlerQueue().isUiActive()) {
            startCountdown();
            return accept("countdown starting");
        }
        //need UI
        BmActivity activity = (BmActivity) c;
        if (!SessionAlarmNotifier.isScreenActive()) {
            // Records that this mission put the activity over the lockscreen, so an abort while
            // waiting knows to undo that and finish the activity.
            launchedActivity = true;
            activity.setShowOverLockscreen(true);
        }
        // startTimeoutTask runs after START_TIMEOUT ms, and uiReadyListener is registered
        // alongside it.
        BmApp.uiHandler.postDelayed(startTimeoutTask, START_TIMEOUT);
        ServiceLocator.register(uiReadyListener, false);
        phase = 1;
        return accept("waiting for activity start");
    }

    public final void abort(String reason) {
        String phaseStr = "null";
        switch (phase) {
            case 1:
                phaseStr = "WAITING_FOR_UI";
                break;
            case 2:
                phaseStr = "COUNTDOWN_RUNNING";
                break;
            case 3:
                phaseStr = "COUNTDOWN_REACHED";
                break;
            case 4:
                phaseStr = "ABORTED";
                break;
            case 5:
                phaseStr = "DONE";
                break;
        }

        log.info("Mission abort: " + reason + " while " + phaseStr);
        // The cleanup comes from EnumUtil.ordinal(phase): case 0 undoes the waiting setup from
        // start, case 1 the countdown setup from startCountdown, and case 2 returns without
        // finishing; any other result skips cleanup but still finishes.
        switch (EnumUtil.ordinal(phase)) {
            case 0:
                ServiceLocator.unregister(uiReadyListener);
                if (launchedActivity) {
                    BmActivity activity = (BmActivity) context;
                    activity.setShowOverLockscreen(false);
                    activity.finish();
                }
                break;
            case 1:
                BmApp.uiHandler.removeCallbacks(countdownTask);
                ServiceLocator.unregister(startTimeoutListener);
                ServiceLocator.unregister(countdownListener);
                // Removes the countdown entry posted under key 3 and the notification tied to
                // notificationId.
                BmApp.app.getMediaCache().remove(3);
                SessionAlarmNotifier.removeSession(notificationId);
                break;
            case 2:
                Logger3.warn("Too late to abort");
                return;
        }
        finish(2, "aborted, " + reason);
        phase = 4;
    }

    public final void startCountdown() {
        HashMap sessions = SessionAlarmNotifier.pendingNotices;
        int nextId;
        synchronized (SessionAlarmNotifier.class) {
            // The id is taken and used under the class lock, so each call gets its own value: a
            // counter at 4 yields 5.
            nextId = SessionAlarmNotifier.requestCodes.incrementAndGet();
            SessionAlarmNotifier.showOverLockscreen(nextId);
        }
        notificationId = nextId;

        ((BmActivity) context).showMainScreen();
        ServiceLocator.register(countdownListener, true);
        ServiceLocator.register(startTimeoutListener, true);
        //add notification and start countdown
        MediaCache cache = BmApp.app.getMediaCache();
        // The entry's deadline is uptime plus 10000 ms, for example 60000 at an uptime of 50000,
        // the same delay given to countdownTask below; actionName is the text argument.
        cache.post(3, SystemClock.uptimeMillis() + START_TIMEOUT, StringResourceIds.main_text_automation_countdown, 0, new String[]{actionName});
        BmApp.uiHandler.postDelayed(countdownTask, START_TIMEOUT);
        phase = 2;
    }

}
