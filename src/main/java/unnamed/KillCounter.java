package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.crash.DormiRestartReceiver;

/**
 * Keeps count of crashes and of system kills of monitoring sessions, and what is known about
 * the last session that did not end cleanly. The counts and the session data live in
 * BmApp.crashRestore, so they survive the process. An instance is the app's uncaught-exception
 * handler: it counts the crash, stores a crash report, arms the restart alarm and passes the
 * exception on.
 */
public final class KillCounter implements Thread.UncaughtExceptionHandler {
    public static final Logger2 logger = new Logger2(KillCounter.class);

    /** Set once by BmApp.onCreate when the handler is installed. */
    public static boolean installed;

    /** Role of the session that did not end cleanly, or null. */
    public static PeerRole crashedMode;

    /** How that session is recovered, decided by BmApp.initialize. */
    public static RecoveryState restartType;

    /** Runs when the system did not restart the monitoring service in time. */
    public static final ActionTask restartTimeoutTask = new ActionTask((byte) 6);

    /** Handler that was the default before this one. */
    public final Thread.UncaughtExceptionHandler previous;

    public KillCounter(final Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable e) {
        try {
            final CrashRestoreStore store = BmApp.crashRestore;
            if (store != null) {
                store.put2("CRASH_COUNT", getCrashCount() + 1, false);
                // The process is about to die: write now, not in the background.
                store.saveNow();
            }
            ErrorReporter.write(ReportType.CRASH, e, null);
            // The app is started again shortly (DormiRestartReceiver), so an interrupted session
            // can be resumed; BmApp.initialize cancels this alarm when it decides otherwise.
            final Intent restartIntent = new Intent("com.dortavan.dormi.action.RESTART_APP");
            restartIntent.setClass(BmApp.app, DormiRestartReceiver.class);
            ((AlarmManager) BmApp.app.getSystemService("alarm")).set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + 2000L, PendingIntent.getBroadcast(BmApp.app, 1, restartIntent, 1275068416));
        } catch (Throwable t) {
            logger.error("crash bookkeeping failed", t);
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }

    private static int count(final String key) {
        final CrashRestoreStore store = BmApp.crashRestore;
        final Object value = store == null ? null : store.getValue(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    /** Crashes recorded since the count was last reset. */
    public static int getCrashCount() {
        return count("CRASH_COUNT");
    }

    public static int crashCount() {
        return getCrashCount();
    }

    public static void resetCrashCount() {
        BmApp.crashRestore.remove2("CRASH_COUNT", true);
    }

    /** Monitoring sessions killed by the system. */
    public static int getKillCount() {
        return count("KILL_COUNT");
    }

    public static int getCount() {
        return getKillCount();
    }

    public static int deathCount() {
        return getKillCount();
    }

    /** Counts one more kill. */
    public static void increment() {
        BmApp.crashRestore.put2("KILL_COUNT", getKillCount() + 1, true);
    }

    /**
     * Stores whether the running session had reached its peers; null when no session runs.
     */
    public static void storeSessionMode(final Boolean peersOkReached, final boolean saveNow) {
        final CrashRestoreStore store = BmApp.crashRestore;
        if (peersOkReached == null) {
            store.remove2("SESSION_CRASHED_PEERS_OK_REACHED", saveNow);
        } else {
            store.put2("SESSION_CRASHED_PEERS_OK_REACHED", peersOkReached, saveNow);
        }
    }

    /**
     * Stores the role of the running session and the app version it runs in, so a restart can
     * tell a crash from an update; null when no session runs.
     */
    public static void storeSessionInfo(final PeerRole role) {
        final CrashRestoreStore store = BmApp.crashRestore;
        if (role == null) {
            store.remove2("SESSION_CRASHED_MODE", false);
            store.remove2("SESSION_APP_VERSION_CODE", false);
        } else {
            store.put2("SESSION_CRASHED_MODE", role.name(), false);
            store.put2("SESSION_APP_VERSION_CODE", 1001, false);
        }
    }
}
