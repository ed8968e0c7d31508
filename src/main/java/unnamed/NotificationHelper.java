package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.service.MonitoringService;
import com.dortavan.dormi.service.NotificationActionReceiver;
import com.dortavan.dormi.session.impl.SessionController;
import com.dortavan.dormi.ui.BmActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds and posts the app's notifications on the channels of {@link NotificationChannelType}.
 * Id 100 is the ongoing notification of the foreground MonitoringService; it shows the session
 * state set through setPrimaryState/updateState. Fixed ids 101 (join group request), 102/103
 * (battery alerts), 105 (discount) and 110+ (critical notices) are posted by the callers; missed
 * calls and SMS take fresh ids from {@link #nextNotificationId}.
 * <p>
 * Posts run on a handler thread of their own. A post that is still pending when a newer one for
 * the same id arrives is dropped, so only the latest content reaches the system.
 */
public abstract class NotificationHelper {
    public static final Logger2 log = new Logger2(NotificationHelper.class);

    /** Id of the ongoing notification of the monitoring service. */
    public static final int ONGOING_ID = 100;

    /** Ongoing notification kinds: starting, running, crying, parent lost, paused, connection. */
    public static final int KIND_STARTING = 0;
    public static final int KIND_RUNNING = 1;
    public static final int KIND_PAUSED = 4;

    /** Request codes for pending intents; each one is new, so FLAG_UPDATE_CURRENT hits no other. */
    public static final AtomicInteger requestCodeCounter = new AtomicInteger(1);

    /** Ids for notifications that stack (missed calls, SMS). */
    public static int nextNotificationId = 1000;

    /** Posts not yet run on {@link #handler}, by notification id. Guarded by itself. */
    public static final HashMap<Integer, Runnable> pendingRunnables = new HashMap<>();

    /** Thread of the posts; null until ensureHandler(). */
    public static Handler handler;

    /** Uptime at which the current pause ends, or -1 when not paused. */
    public static long pauseUntil = -1;

    /** Ticks the pause countdown in the ongoing notification. */
    public static final ActionTask countdownTask = new ActionTask((byte) 21);

    /** Locale the channel names were made in; null before the first ensureChannels(). */
    public static Locale channelsLocale;

    // What the ongoing notification shows at present.
    public static int currentKind = KIND_STARTING;
    public static String currentDetail;
    public static String currentTicker;
    public static boolean currentSilent = true;
    public static boolean currentWithActions;
    public static boolean canStream;

    /** Per ongoing kind: small icon, detail text and ticker text. */
    public static int[] kindIcons() {
        return new int[] {DrawableIds.ic_stat_connecting, DrawableIds.ic_stat_default,
                DrawableIds.ic_stat_noise, DrawableIds.ic_stat_alert, DrawableIds.ic_stat_pause,
                DrawableIds.ic_stat_alert};
    }

    public static int[] kindDetails() {
        return new int[] {StringResourceIds.notifservice_starting_detail,
                StringResourceIds.notifservice_running_detail, StringResourceIds.notifservice_crying_detail,
                StringResourceIds.notifservice_parentlost_detail, StringResourceIds.notifservice_paused_detail_simple,
                StringResourceIds.notifservice_connectionwarning_detail};
    }

    public static int[] kindTickers() {
        return new int[] {StringResourceIds.notifservice_starting_ticker,
                StringResourceIds.notifservice_running_ticker, StringResourceIds.notifservice_crying_ticker,
                StringResourceIds.notifservice_parentlost_ticker, StringResourceIds.notifservice_paused_ticker,
                StringResourceIds.notifservice_connectionwarning_ticker};
    }

    public static NotificationManager manager() {
        return (NotificationManager) BmApp.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized void ensureHandler() {
        if (handler == null) {
            final HandlerThread thread = new HandlerThread("Notifications");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /**
     * Creates the channel groups and channels, or renames them when the locale changed since the
     * last call. Below API 26 there are no channels.
     */
    public static synchronized void ensureChannels() {
        final Locale locale = currentLocale();
        if (locale.equals(channelsLocale) || Build.VERSION.SDK_INT < 26) {
            channelsLocale = locale;
            return;
        }
        final NotificationManager nm = manager();
        final HashSet<String> groups = new HashSet<>();
        for (NotificationChannelType type : NotificationChannelType.values()) {
            // A group is named after the first channel in it.
            if (groups.add(type.groupName)) {
                nm.createNotificationChannelGroup(new NotificationChannelGroup(type.groupName,
                        BmApp.app.getString(type.nameRes)));
            }
        }
        for (NotificationChannelType type : NotificationChannelType.values()) {
            final NotificationChannel channel = new NotificationChannel(type.channelId,
                    BmApp.app.getString(type.nameRes), type.importance);
            channel.setDescription(BmApp.app.getString(type.descRes));
            channel.setGroup(type.groupName);
            channel.enableVibration(type.vibrate);
            channel.setShowBadge(type.showBadge);
            if (type.silent) {
                channel.setSound(null, null);
            }
            nm.createNotificationChannel(channel);
        }
        channelsLocale = locale;
    }

    @SuppressWarnings("deprecation")
    public static Locale currentLocale() {
        final android.content.res.Configuration configuration = BmApp.app.getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0) : configuration.locale;
    }

    /** Renames the channels and redraws the ongoing notification after a locale change. */
    public static void refreshIfLocaleChanged() {
        final Locale locale = currentLocale();
        if (channelsLocale != null && !channelsLocale.equals(locale)) {
            ensureChannels();
            refreshNotification();
        }
    }

    public static boolean hasPostNotificationsPermission() {
        return Build.VERSION.SDK_INT < 33
                || BmApp.app.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    /** From API 34 the user can withdraw the right to full-screen intents. */
    public static boolean canShowFullScreenIntent() {
        return Build.VERSION.SDK_INT < 34 || manager().canUseFullScreenIntent();
    }

    /**
     * Opens the system screen for the full-screen intent right (API 34 and newer). With
     * onlyIfDenied it opens only when the right is missing. Returns whether the screen was opened.
     */
    public static boolean ensureFullScreenPermission(Activity activity, boolean onlyIfDenied) {
        if (Build.VERSION.SDK_INT < 34 || (onlyIfDenied && canShowFullScreenIntent())) {
            return false;
        }
        final Intent intent = new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT",
                Uri.parse("package:" + BmApp.app.getPackageName()));
        return startSettings(activity, intent);
    }

    /** Low-RAM devices have no Do Not Disturb access for apps. */
    public static boolean isPolicyApiSupported() {
        return !((ActivityManager) BmApp.app.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }

    public static boolean hasPolicyAccess() {
        return manager().isNotificationPolicyAccessGranted();
    }

    /** Opens the Do Not Disturb access screen; returns whether it was opened. */
    public static boolean openPolicySettings(Activity activity) {
        return startSettings(activity, new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
    }

    public static boolean startSettings(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            log.warn("No settings screen for " + intent.getAction());
            return false;
        }
    }

    /** Do Not Disturb during monitoring is on by default once the app may set it. */
    public static boolean defaultZenEnabled() {
        return isPolicyApiSupported() && hasPolicyAccess();
    }

    /** Whether a wake lock can switch the screen on here. */
    public static boolean canTurnScreenOn() {
        return ((PowerManager) BmApp.app.getSystemService(Context.POWER_SERVICE))
                .isWakeLockLevelSupported(PowerManager.FULL_WAKE_LOCK);
    }

    /** Waking the device shows the app over the lock screen, which needs full-screen intents. */
    public static boolean isWakeUpSupported() {
        return canShowFullScreenIntent();
    }

    /**
     * Silences the device during monitoring (alarms and media still play) and restores the
     * previous Do Not Disturb mode afterwards. The previous mode is kept in the preferences, so a
     * restart after a crash can still restore it.
     */
    public static void setMonitoringZenRule(boolean on) {
        final NotificationManager nm = manager();
        if (!nm.isNotificationPolicyAccessGranted()) {
            return;
        }
        final SharedPreferences prefs = BmApp.settings.getPrefs();
        if (on) {
            if (!prefs.contains("zen_previous_filter")) {
                prefs.edit().putInt("zen_previous_filter", nm.getCurrentInterruptionFilter()).apply();
            }
            nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS);
        } else if (prefs.contains("zen_previous_filter")) {
            nm.setInterruptionFilter(prefs.getInt("zen_previous_filter", NotificationManager.INTERRUPTION_FILTER_ALL));
            prefs.edit().remove("zen_previous_filter").apply();
        }
    }

    /**
     * Queues the notification for posting. A still pending post for the same id is replaced.
     */
    public static void postNotification(int id, Notification notification) {
        ensureHandler();
        final Runnable[] self = new Runnable[1];
        final DeferredAction post = new DeferredAction(id, self, notification);
        self[0] = post;
        synchronized (pendingRunnables) {
            final Runnable previous = pendingRunnables.put(id, post);
            if (previous != null) {
                handler.removeCallbacks(previous);
            }
        }
        handler.post(post);
    }

    /** Drops a pending post for the id and removes the notification, in posting order. */
    public static void postStateUpdate(final int id) {
        ensureHandler();
        synchronized (pendingRunnables) {
            final Runnable previous = pendingRunnables.remove(id);
            if (previous != null) {
                handler.removeCallbacks(previous);
            }
        }
        handler.post(() -> new CompatNotifier(BmApp.app).notificationManager.cancel(null, id));
    }

    /** Shows (true) or drops (false) the ongoing notification. */
    public static void updateOngoing(boolean show) {
        if (show) {
            refreshNotification();
        } else {
            postStateUpdate(ONGOING_ID);
        }
    }

    /** The notification that MonitoringService starts in the foreground with. */
    public static Notification createInitialNotification() {
        ensureChannels();
        currentKind = KIND_STARTING;
        currentDetail = null;
        currentTicker = null;
        currentSilent = true;
        currentWithActions = false;
        return buildOngoing().build();
    }

    /**
     * Shows the session phase in the ongoing notification. In SNOOZED the pause countdown runs;
     * canStream makes a tap open the main screen.
     */
    public static void setPrimaryState(BillingState state, boolean canStream) {
        NotificationHelper.canStream = canStream;
        BmApp.uiHandler.removeCallbacks(countdownTask);
        pauseUntil = -1;
        final int kind;
        switch (state) {
            case UNKNOWN:
            case DONE:
                // Nothing to show; at DONE the service and its notification go away.
                return;
            case WAITING_FOR_PEERS:
                kind = KIND_STARTING;
                break;
            case RUNNING:
                kind = KIND_RUNNING;
                break;
            default:
                kind = KIND_PAUSED;
                if (state == BillingState.SNOOZED) {
                    final SessionController session = BmApp.app.activeSession;
                    // A negative deadline means none.
                    final long deadline = session == null ? -1 : session.stateFsm.getSnoozeEndTime();
                    pauseUntil = deadline < 0 ? -1 : deadline;
                }
                break;
        }
        updateState(kind, null, null, true, kind != KIND_STARTING);
        if (pauseUntil != -1) {
            startCountdown(pauseUntil - SystemClock.uptimeMillis() > 150 * 1000);
        }
    }

    /**
     * Sets what the ongoing notification shows. A null detail or ticker takes the kind's own
     * text; silent updates do not alert again; withActions adds pause / resume / +5 min buttons.
     */
    public static void updateState(int kind, String detail, String ticker, boolean silent, boolean withActions) {
        currentKind = kind;
        currentDetail = detail;
        currentTicker = ticker;
        currentSilent = silent;
        currentWithActions = withActions;
        refreshNotification();
    }

    /** Posts the ongoing notification again with its current content. */
    public static void refreshNotification() {
        final MonitoringServiceController controller = BmApp.app.serviceMonitor;
        final MonitoringService service = controller == null ? null : controller.monitoringService;
        // Without a foreground service the ongoing notification would linger on its own; the
        // channels are still made, now that notifications may be posted (ActionTask 20).
        if (service == null || !service.foregroundStarted) {
            BmApp.uiHandler.post(new ActionTask((byte) 20));
            return;
        }
        ensureChannels();
        postNotification(ONGOING_ID, buildOngoing().build());
    }

    /**
     * Redraws the pause countdown and ticks again, each minute while more than 150 s are left
     * (minutes), else each second, until the pause ends.
     */
    public static void startCountdown(boolean minutes) {
        BmApp.uiHandler.removeCallbacks(countdownTask);
        if (currentKind == KIND_PAUSED && currentDetail == null) {
            refreshNotification();
        }
        if (pauseUntil - SystemClock.uptimeMillis() > 0) {
            BmApp.uiHandler.postDelayed(countdownTask, minutes ? 60 * 1000L : 1000L);
        }
    }

    public static String pausedDetail() {
        final long left = pauseUntil - SystemClock.uptimeMillis();
        if (pauseUntil == -1 || left <= 0) {
            return BmApp.app.getString(StringResourceIds.notifservice_paused_detail_simple);
        }
        if (left > 150 * 1000) {
            return BmApp.app.getString(StringResourceIds.notifservice_paused_minutes_detail,
                    Long.valueOf((left + 59999) / 60000));
        }
        return BmApp.app.getString(StringResourceIds.notifservice_paused_exact_detail,
                DateUtils.formatElapsedTime((left + 999) / 1000));
    }

    public static NotificationBuilder buildOngoing() {
        final BmApp app = BmApp.app;
        final NotificationBuilder builder = new NotificationBuilder(app, NotificationChannelType.SESSION.channelId);
        final int icon = kindIcons()[currentKind];
        builder.notification.icon = icon;
        builder.contentTitle = app.getString(StringResourceIds.notifservice_all_title);
        builder.contentText = NotificationBuilder.limitCharSequenceLength(currentDetail != null ? currentDetail
                : currentKind == KIND_PAUSED ? pausedDetail() : app.getString(kindDetails()[currentKind]));
        builder.ticker = currentTicker != null ? currentTicker : app.getString(kindTickers()[currentKind]);
        builder.onlyAlertOnce = currentSilent;
        builder.ongoing = true;
        builder.category = Notification.CATEGORY_SERVICE;
        final Intent intent = new Intent(app, BmActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (canStream) {
            intent.putExtra("SHOW_MAIN_SCREEN", true);
        }
        builder.contentIntent = PendingIntent.getActivity(app, requestCodeCounter.incrementAndGet(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (currentWithActions) {
            if (currentKind == KIND_RUNNING) {
                builder.addAction(new NotificationAction(DrawableIds.ic_stat_action_pause,
                        app.getString(StringResourceIds.notification_action_pause),
                        NotificationActionReceiver.createPendingIntent(null, NotificationActionReceiver.NotificationAction.SNOOZE, false)));
            } else if (currentKind == KIND_PAUSED) {
                builder.addAction(new NotificationAction(DrawableIds.ic_stat_action_resume,
                        app.getString(StringResourceIds.notification_action_resume),
                        NotificationActionReceiver.createPendingIntent(null, NotificationActionReceiver.NotificationAction.UNSNOOZE, false)));
                builder.addAction(new NotificationAction(DrawableIds.ic_stat_action_plus,
                        app.getString(StringResourceIds.notification_action_plus_5_m),
                        NotificationActionReceiver.createPendingIntent(null, NotificationActionReceiver.NotificationAction.DELAY, false)));
            }
        }
        setLargeIcon(builder, icon);
        return builder;
    }

    /**
     * A notification on the channel that opens the activity of the intent when tapped and then
     * goes away.
     */
    public static NotificationBuilder buildActivityNotification(NotificationChannelType channel, Intent intent, int icon,
                                                                String title, String text, String ticker) {
        ensureChannels();
        final NotificationBuilder builder = new NotificationBuilder(BmApp.app, channel.channelId);
        builder.notification.icon = icon;
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
        builder.contentText = NotificationBuilder.limitCharSequenceLength(text);
        builder.ticker = NotificationBuilder.limitCharSequenceLength(ticker);
        builder.contentIntent = PendingIntent.getActivity(BmApp.app, requestCodeCounter.incrementAndGet(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.autoCancel = true;
        setLargeIcon(builder, icon);
        return builder;
    }

    /**
     * Adds "call back" and "message" buttons for the number. They act on the notification that
     * took the last id from {@link #nextNotificationId}, which the receiver removes after a tap.
     */
    public static void addCallActions(NotificationBuilder builder, String number) {
        if (number == null) {
            return;
        }
        final int notificationId = nextNotificationId - 1;
        final Intent dial = new Intent("com.dortavan.dormi.action.NOTIFICATION_ACTION", Uri.parse("tel:" + number));
        dial.putExtra("nid", notificationId);
        builder.addAction(new NotificationAction(DrawableIds.ic_stat_action_call,
                BmApp.app.getString(StringResourceIds.notification_action_callback),
                NotificationActionReceiver.createPendingIntent(dial, NotificationActionReceiver.NotificationAction.DIAL, false)));
        final Intent message = new Intent("com.dortavan.dormi.action.NOTIFICATION_ACTION", Uri.parse("smsto:" + number));
        message.putExtra("nid", notificationId);
        builder.addAction(new NotificationAction(DrawableIds.ic_stat_action_msg,
                BmApp.app.getString(StringResourceIds.notification_action_message),
                NotificationActionReceiver.createPendingIntent(message, NotificationActionReceiver.NotificationAction.UPGRADE, false)));
    }

    /** Sets the large icon that belongs to the small status icon, drawn at the system's size. */
    public static void setLargeIcon(NotificationBuilder builder, int smallIcon) {
        final int[] small = {DrawableIds.ic_stat_alert, DrawableIds.ic_stat_connecting, DrawableIds.ic_stat_default,
                DrawableIds.ic_stat_discount, DrawableIds.ic_stat_join, DrawableIds.ic_stat_noise,
                DrawableIds.ic_stat_pause, DrawableIds.ic_stat_phone, DrawableIds.ic_stat_sms};
        final int[] large = {DrawableIds.ic_large_alert, DrawableIds.ic_large_connecting, DrawableIds.ic_large_default,
                DrawableIds.ic_large_discount, DrawableIds.ic_large_join, DrawableIds.ic_large_noise,
                DrawableIds.ic_large_pause, DrawableIds.ic_large_phone, DrawableIds.ic_large_sms};
        for (int i = 0; i < small.length; i++) {
            if (small[i] == smallIcon) {
                final Resources res = BmApp.app.getResources();
                final int width = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                final int height = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
                final Drawable drawable = BmApp.app.getDrawable(large[i]);
                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(new Canvas(bitmap));
                builder.largeIcon = bitmap;
                return;
            }
        }
    }
}
