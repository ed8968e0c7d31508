/*
 * Raises and clears critical session alarms keyed by an integer id, keeping per-id state in static
 * collections guarded by the class lock. showCriticalNotification acquires a screen-waking wake
 * lock for the id. It then either lets a visible activity show the alarm in the app, or records
 * the id as pending and posts a high-priority notification whose tap opens BmActivity over the
 * lock screen. dismissSession undoes this: it updates any posted notification, clears the
 * keep-screen-on request through removeSession and releases the id's wake lock.
 */
package unnamed;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SessionAlarmNotifier {
    static {
        new Logger2(SessionAlarmNotifier.class);
    }

    /**
     * Ids whose alarm went out as a notification, mapped to their type so that dismissSession can
     * update that notification.
     */
    public static final HashMap<Integer, NotificationType> pendingNotices = new HashMap<>();
    /**
     * Ids for which the running activity was asked to keep the screen on. removeSession turns that
     * off only for these ids.
     */
    public static final HashSet<Integer> lockscreenIds = new HashSet<>();
    /**
     * Ids whose notification launch intent carries the KEEP_SCREEN_ON extra.
     */
    public static final HashSet<Integer> notifiedIds = new HashSet<>();
    public static final AtomicInteger requestCodes = new AtomicInteger(1);
    /**
     * Holds at most one held wake lock per id.
     */
    public static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();


    /**
     * Without an activity nothing is recorded, so a later removeSession will not switch
     * keep-screen-on off for this id.
     */
    public static synchronized void showOverLockscreen(int id) {
        BmActivity activity = ((ActivityProvider) ServiceLocator.get(ActivityProvider.class)).getActivity();
        if (activity != null) {
            lockscreenIds.add(id);
            activity.updateKeepScreenOn(true);
        }
    }

    public static boolean isScreenActive() {
        boolean screenActive;

        KeyguardManager km = (KeyguardManager) BmApp.app.getSystemService(Context.KEYGUARD_SERVICE);
        PowerManager pm = (PowerManager) BmApp.app.getSystemService(Context.POWER_SERVICE);

        boolean keyguardLocked = km.isKeyguardLocked();
        boolean screenOn = pm.isInteractive();
        // Example: a screen that is on but showing the lock screen gives false, while an unlocked,
        // interactive screen gives true.
        screenActive = !keyguardLocked && screenOn;

        return screenActive;
    }

    public static synchronized void dismissSession(int id) {
        // Only ids recorded by the notification path have a type here, and for those the
        // notification id gets a state update.
        NotificationType type = (NotificationType) pendingNotices.remove(Integer.valueOf(id));
        if (type != null) {
            Logger2 log = NotificationHelper.log;
            NotificationHelper.postStateUpdate(type.notificationId);
        }

        removeSession(id);

        PowerManager.WakeLock setId = wakeLocks.get(id);
        if (setId != null) {
            // The lock is removed from the map before release, so a repeat dismiss finds nothing
            // to release.
            wakeLocks.remove(id);
            Logger2 log = WifiLockUtil.LOG;
            Validate.notNull(setId);
            setId.release();
        }
    }

    public static synchronized void removeSession(int id) {
        // Ids that are not held for the lock screen are dropped from notifiedIds instead.
        if (lockscreenIds.remove(id)) {
            BmActivity type = ((ActivityProvider) ServiceLocator.get(ActivityProvider.class)).getActivity();
            if (type != null) {
                type.updateKeepScreenOn(false);
            }
        } else {
            notifiedIds.remove(id);
        }
    }

    public static void showCriticalNotification(String wakeLockTag, final NotificationType type, boolean allowDimmingOnAlarm, boolean forceShowOverKeyguard, int id) {

        String title;
        String msg;

        // When the user is already looking at an unlocked screen, dimming is turned off. The value
        // only reaches the SHOW_DIMMED extra.
        if (allowDimmingOnAlarm && isScreenActive()) {
            allowDimmingOnAlarm = false;
        }

        Logger2 log = WifiLockUtil.LOG;

        // full wake lock is deprecated, but it turns the screen on
        long wakeLockFlags =
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.FULL_WAKE_LOCK;
        final PowerManager powerManager = (PowerManager) BmApp.app.getSystemService(Context.POWER_SERVICE);
        // The lock is acquired without a timeout and stays held until dismissSession releases it
        // for this id, or a later alarm for the same id replaces it.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock((int) wakeLockFlags, wakeLockTag);
        wakeLock.acquire();
        PowerManager.WakeLock previousWakeLock;
        // The map swap happens under the class lock, but the replaced lock is released outside it
        // and only after the new one is held, so the id is never left without a held lock.
        synchronized (SessionAlarmNotifier.class) {
            previousWakeLock = wakeLocks.get(id);
            wakeLocks.put(id, wakeLock);
        }
        if (previousWakeLock != null) {
            previousWakeLock.release();
        }

        // in foreground the activity itself shows the alarm, unless the screen is off and waking it is not enabled
        if (BmApp.app.getHandlerQueue().isUiActive()) {
            // With the screen off, the in-app alarm is used only when the activity shows over the
            // lock screen (explicitly true). A null answer (no activity) counts as false.
            boolean showInApp = true;
            if (!isScreenActive()) {
                Boolean wakeScreen = ((ActivityCallback) ServiceLocator.get(ActivityCallback.class)).isActive();
                showInApp = wakeScreen != null && wakeScreen;
            }
            // This path leaves pendingNotices untouched, so dismissSession posts no notification
            // update for the id.
            if (showInApp) {
                if (forceShowOverKeyguard) {
                    showOverLockscreen(id);
                }

                return;
            }
        }

        ServiceLocator.register(new CriticalNoticeEvent(type), false);
        synchronized (SessionAlarmNotifier.class) {
            // A repeat alarm for the same id replaces the stored type.
            pendingNotices.put(id, type);

            if (forceShowOverKeyguard) {
                notifiedIds.add(id);
            }
        }

        BmApp b = BmApp.app;
        Intent screenIntent = new Intent(b, BmActivity.class);
        screenIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_FROM_BACKGROUND);
        screenIntent.setAction(Intent.ACTION_MAIN);
        screenIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        screenIntent.putExtra("SHOW_OVER_LOCKSCREEN", true);
        screenIntent.putExtra("SHOW_MAIN_SCREEN", true);
        screenIntent.putExtra("SHOW_DIMMED", allowDimmingOnAlarm);
        if (forceShowOverKeyguard) {
            // The id travels with the intent only when keeping the screen on was forced.
            screenIntent.putExtra("KEEP_SCREEN_ON", id);
        }

        NotificationHelper.ensureChannels();
        // Each call draws a fresh request code, so FLAG_UPDATE_CURRENT does not rewrite an earlier
        // alarm's intent, and FLAG_ONE_SHOT lets the intent fire once.
        final PendingIntent screenPending = PendingIntent.getActivity(BmApp.app, NotificationHelper.requestCodeCounter.incrementAndGet(),
                screenIntent
                , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);

        title = BmApp.app.getString(type.titleResId);
        msg = BmApp.app.getString(type.textResId);
        final NotificationChannelType type1 = NotificationChannelType.SESSION_CRITICAL;
        NotificationBuilder builder = new NotificationBuilder(b, "CH0_SESSION_CRITICAL");
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, false);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        int notificationIcon = type.iconResId;
        Notification notification = builder.notification;
        notification.icon = notificationIcon;
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
        builder.contentText = NotificationBuilder.limitCharSequenceLength(msg);
        StateHolder holder = new StateHolder((byte) 24, false);
        holder.payload = NotificationBuilder.limitCharSequenceLength(msg);
        builder.setStyle(holder);
        builder.contentIntent = screenPending;
        builder.setFlag(Notification.FLAG_HIGH_PRIORITY, true);
        builder.category = "critical";
        builder.ongoing = type.persistent;
        builder.priority = 1;
        if (type.tag != null) {
            builder.tag = type.tag;
        }
        NotificationHelper.setLargeIcon(builder, notificationIcon);
        // Sound, vibration and lights defaults are added only when the last mode was PARENT.
        if (BmApp.settings.lastMode == PeerRole.PARENT) {
            notification.defaults = Notification.DEFAULT_SOUND
                    | Notification.DEFAULT_VIBRATE
                    | Notification.DEFAULT_LIGHTS;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }

        builder.autoCancel = true;
        // The notification is posted under type.notificationId, the same id that dismissSession
        // later updates.
        NotificationHelper.postNotification(type.notificationId, builder.build());
    }

}
