/*
 * Builds the process-wide state when Android creates the app and exposes it through static fields
 * and lazily created helpers. onCreate runs first: it registers the error reporter, starts the
 * "BmApp" worker thread behind mainHandler, installs the crash handler, and loads AppSettings from
 * preferences, migrating old keys and writing defaults with one batched editor. It then loads the
 * referral store and registers listeners with ServiceLocator. If the terms were already accepted,
 * it calls initialize, which restores crash-persisted values, creates the monitors, waits for the
 * pairing secrets to load and picks how to recover a session that ended abruptly. Later calls to
 * initialize return at once because of the initialized flag.
 */
package com.dortavan.dormi;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dortavan.common.Validate;
import com.dortavan.dormi.billing.BillingProviderImpl;
import com.dortavan.dormi.crash.DormiRestartReceiver;
import com.dortavan.dormi.ipc.CompanionLifecycleReceiver;
import com.dortavan.dormi.session.impl.SessionController;

import io.netty.util.internal.logging.InternalLoggerFactory;
import io.netty.util.internal.logging.JdkLoggerFactory;

import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.MonitoringState;
import unnamed.DiscountInfo;
import unnamed.Logger2;
import unnamed.SessionManager;
import unnamed.WorkerThread;
import unnamed.MonitoringServiceController;
import unnamed.CallbackDispatcher;
import unnamed.EdgeTreatment;
import unnamed.SubscriptionManager;
import unnamed.BillingTaskManager;
import unnamed.ServiceLocator;
import unnamed.BillingState;
import unnamed.ReferralStore;
import unnamed.ProtoUtil;
import unnamed.LightSensorListener;
import unnamed.BooleanDispatcher;
import unnamed.SensorHolder;
import unnamed.DisplayState;
import unnamed.NightMode;
import unnamed.MediaCache;
import unnamed.ActionTask;
import unnamed.Logger3;
import unnamed.ErrorReporter;
import unnamed.CrashRestoreStore;
import unnamed.ArrayUtil;
import unnamed.PassiveBindingManager;
import unnamed.LifecycleCallback;
import unnamed.CameraMonitor;
import unnamed.PurchaseStatus;
import unnamed.DispatchRunnable2;
import unnamed.BillingManager;
import unnamed.BillingTask;
import unnamed.ScreenTimeoutHandler;
import unnamed.Environment;
import unnamed.LogHolder;
import unnamed.TaskExecutor;
import unnamed.ApiClient;
import unnamed.ActivityLogHandler;
import unnamed.AlarmPlayer;
import unnamed.JoinGroupRequestListener;
import unnamed.PendingEntry;
import unnamed.RecordingDuration;
import unnamed.StreamState;
import unnamed.ChildSession;
import unnamed.DelayedExitThread;
import unnamed.DelegatingWrapper;
import unnamed.AppInfo;
import unnamed.PushToTalkController;
import unnamed.TemperatureScale;
import unnamed.AppSettings;
import unnamed.SessionConfig;
import unnamed.ContentInfoWrapper;
import unnamed.UiThread;
import unnamed.PeerRole;
import unnamed.BatteryMonitor;
import unnamed.RecoveryState;
import unnamed.AmbientTemperatureSensor;
import unnamed.Cancellable;
import unnamed.KillCounter;
import unnamed.BeepTone;
import unnamed.CallStateMonitor;
import unnamed.RoleController;
import unnamed.MessageDispatcher;
import unnamed.SubscriptionStore2;
import unnamed.LocaleChangeReceiver;
import unnamed.LegacyCallStateMonitor;
import unnamed.ProtoSerializer;
import unnamed.MonitoringStateListener;
import unnamed.NotificationHelper;
import unnamed.AmbientTemperatureMonitor;
import unnamed.PaidStatusBroadcaster;
import unnamed.Constants2;
import unnamed.LayoutStateSwitcher;
import unnamed.Base64DecodeException;
import unnamed.ServiceRecoveryListener;
import unnamed.ParentSession;
import unnamed.PairingSecretStore;
import unnamed.CryptoUtil;

/**
 * Main app object.
 */
public class BmApp extends Application {
    /**
     * Handler of the "BmApp" worker thread started in onCreate, not of the main looper; uiHandler
     * below is the main-looper one.
     */
    public static Handler mainHandler;
    /**
     * Set first thing in onCreate, because helpers reached during startup (settings, crash
     * recovery, permission checks) read BmApp.app.
     */
    public static BmApp app;
    /**
     * Values kept across process death; filled from the "CrashRestore" preferences at the start of
     * initialize and read there for alarm volume and session recovery.
     */
    public static CrashRestoreStore crashRestore;
    public static AppSettings settings;
    /**
     * Referral and discount state read from the "MIC_CONF_PARAMS" preferences in onCreate.
     */
    public static ReferralStore micConfig;
    /**
     * Created in onCreate before any work is posted to the worker; initialize blocks on its
     * initLatch until its loading finishes.
     */
    public static PairingSecretStore secretsPrefs;
    public static SessionConfig sessionConfig;
    public static CameraMonitor startupState;
    /**
     * Display density copied from the resources in onCreate; displayScale starts at 1 and takes
     * the same value there.
     */
    public static float density;
    public static float displayScale = 1f;
    /**
     * Unmodifiable map from a runtime permission name to its permission group, built once in the
     * static initializer.
     */
    public static final Map<String, String> permissionGroups;

    static {
        // Logger2 is configured before any Logger2 instance is built, including the static logger
        // below, so every tag and filter sees these values.
        Logger2.packageName = BmApp.class.getPackage().getName();
        Logger2.appTag = "dormi".toUpperCase(Locale.ROOT);

        // A raw generic array is needed because Java cannot create an array of a parameterized
        // type, hence the unchecked warning suppression.
        @SuppressWarnings("unchecked")
        final Map.Entry<String, String>[] entries = new Map.Entry[] {
                new AbstractMap.SimpleEntry<>("android.permission.RECORD_AUDIO",
                        "android.permission-group.MICROPHONE"),
                new AbstractMap.SimpleEntry<>("android.permission.POST_NOTIFICATIONS",
                        "android.permission-group.NOTIFICATIONS"),
                new AbstractMap.SimpleEntry<>("android.permission.CAMERA",
                        "android.permission-group.CAMERA"),
                new AbstractMap.SimpleEntry<>("android.permission.READ_PHONE_STATE",
                        "android.permission-group.PHONE"),
                new AbstractMap.SimpleEntry<>("android.permission.ACCESS_LOCAL_NETWORK",
                        "android.permission-group.NEARBY_DEVICES")
        };
        // Capacity 5 matches the five entries above; they are copied one by one so null names fail
        // fast and duplicates are reported.
        final Map<String, String> keyPairs = new HashMap<>(5);
        for (Map.Entry<String, String> entry : entries) {
            final String key = entry.getKey();
            Objects.requireNonNull(key);
            final String value = entry.getValue();
            Objects.requireNonNull(value);
            // put returns the previous value, so a non-null result means the name appeared twice;
            // it is logged and the later group wins.
            if (keyPairs.put(key, value) != null) {
                Logger3.errorWithValue(key, "duplicate key: ");
            }
        }
        permissionGroups = Collections.unmodifiableMap(keyPairs);
    }

    public static final Logger2 logger = new Logger2(BmApp.class);
    /**
     * True when the calling thread runs the main looper; a thread without a looper gets null from
     * myLooper and so yields false.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /** Shows the error message (a string resource) as a long toast, on the UI thread. */
    public static void reportError(final int messageResId) {
        // Posting to uiHandler lets any thread call this; the toast is built later on the main
        // thread with the application context.
        uiHandler.post(() -> android.widget.Toast.makeText(app, messageResId,
                android.widget.Toast.LENGTH_LONG).show());
    }

    /**
     * Whether streaming forces the ringer to normal: when the app manages do-not-disturb, so the
     * alarm sounds are heard.
     */
    public final boolean forceRingerNormal() {
        // Reads the zen_enabled setting loaded in onCreate, so settings must be loaded before this
        // is called.
        return settings.zenEnabled;
    }

    /** The countdown notices of the main text (pause, automation start, ...). */
    public final MediaCache getNotifier() {
        // Same lazily created MediaCache instance that getMediaCache returns.
        return getMediaCache();
    }

    /**
     * Called when a monitoring session starts: counts it and clears the notice of an earlier
     * sudden death.
     */
    public final void onMonitoringStart() {
        // Both the counter and the flag change in memory first and are then persisted together;
        // apply writes them without blocking the caller.
        final AppSettings appSettings = settings;
        appSettings.totalMonitoringSessions++;
        appSettings.suddenDeathDetected = false;
        appSettings.getPreferences().edit()
                .putInt("total_monitoring_sessions", appSettings.totalMonitoringSessions)
                .putBoolean("sudden_death_detected", false).apply();
    }

    /**
     * Shared by every session created in switchMode, so child and parent sessions log to the same
     * handler across mode changes.
     */
    public ActivityLogHandler stateCache;

    /**
     * Created on the first call and cached in the field; later calls return that same instance.
     * The other lazy getters in this class follow the same pattern.
     */
    public final ActivityLogHandler getStateCache() {
        final ActivityLogHandler oldInstance = stateCache;
        if (oldInstance != null) {
            return oldInstance;
        }
        final ActivityLogHandler newInstance = new ActivityLogHandler();
        stateCache = newInstance;
        return newInstance;

    }

    public AlarmPlayer stateMachine;

    public final AlarmPlayer getStateMachine() {
        final AlarmPlayer oldInstance = stateMachine;
        if (oldInstance != null) {
            return oldInstance;
        }
        final AlarmPlayer newInstance = new AlarmPlayer();
        stateMachine = newInstance;
        return newInstance;
    }

    /**
     * Follows configState, its sensor holder and its light listener, returning null if any of them
     * is missing.
     */
    public final Float getSensorReading() {
        final SensorHolder sensorHolder = configState.sensorHolder;
        if(sensorHolder != null) {
            final LightSensorListener listener = sensorHolder.listener;
            if(listener != null) {
                final float value = listener.lastValue;
                // Float.MAX_VALUE is the listener's marker for no reading yet, so it is turned
                // into null rather than returned as a value.
                if(value != Float.MAX_VALUE)
                    return value;
            }
        }
        return null;
    }

    public MediaCache cameraHelper;

    public final MediaCache getMediaCache() {
        final MediaCache oldInstance = cameraHelper;
        if (oldInstance != null) {
            return oldInstance;
        }
        final MediaCache newInstance = new MediaCache();
        cameraHelper = newInstance;
        return newInstance;
    }

    public SessionManager resourceCache;

    public final SessionManager getResourceCache() {
        final SessionManager oldInstance = resourceCache;
        if (oldInstance != null) {
            return oldInstance;
        }
        final SessionManager newInstance = new SessionManager();
        resourceCache = newInstance;
        return newInstance;

    }

    /**
     * Never assigned in this class; the screen timeout restore in initialize goes through the
     * static ScreenTimeoutHandler method instead.
     */
    public ScreenTimeoutHandler appEvents;

    public SubscriptionStore2 recorderState;

    public final SubscriptionStore2 getRecorderState() {
        final SubscriptionStore2 oldInstance = recorderState;
        if (oldInstance != null) {
            return oldInstance;
        }
        final SubscriptionStore2 newInstance = new SubscriptionStore2();
        recorderState = newInstance;
        return newInstance;

    }

    public DisplayState scheduler;

    public BatteryMonitor networkHelper;

    public LayoutStateSwitcher mainController;

    public MonitoringServiceController serviceMonitor;

    /**
     * Current monitoring session, replaced in switchMode; isSessionActive and isChildSessionActive
     * read its role and state.
     */
    public SessionController activeSession;

    /**
     * Set by initialize on its first run so that later calls do nothing.
     */
    public boolean initialized;

    /**
     * Assigned once in initialize, choosing a call-state monitor by SDK level; Validate.isNull
     * there rejects a second assignment.
     */
    public Cancellable permissionChecker;

    /**
     * Cached result of isPhoneDevice; null until that method first runs.
     */
    public Boolean isPhone;

    /**
     * Created in initialize; onCreate asks it to sync only after initialize has run, so it is
     * never null at that call.
     */
    public SubscriptionManager commandRouter;

    /**
     * Created in initialize and read by getSensorReading, which returns null for a missing sensor
     * holder.
     */
    public AmbientTemperatureMonitor configState;

    /**
     * Registered with ServiceLocator in onCreate and enabled by initialize only when the handler
     * queue reports the UI as active.
     */
    public final PassiveBindingManager eventBus = new PassiveBindingManager();

    /**
     * Declared before apiClient so it is already set when apiClient's initializer passes it to the
     * ApiClient constructor.
     */
    public final ContentInfoWrapper keyProvider = new ContentInfoWrapper((byte) 26);

    public MessageDispatcher handlerQueue;

    /**
     * Registered with ServiceLocator in onCreate with the flag true, unlike the other
     * registrations there.
     */
    public final JoinGroupRequestListener bootProgress = new JoinGroupRequestListener();

    /** Watches the network interfaces while monitoring runs; created in initialize. */
    public TaskExecutor appExecutor;

    /** Client of the app's web API (account, purchases, consent). */
    public ApiClient apiClient = new ApiClient(keyProvider);

    /**
     * A new DisplayState starts active, with lastEventTime at -1 and zero accumulated time, before
     * it is cached.
     */
    public final DisplayState getScheduler() {
        final DisplayState oldInstance = scheduler;
        if (oldInstance != null) {
            return oldInstance;
        }
        final DisplayState newInstance = new DisplayState();
        newInstance.active = true;
        newInstance.lastEventTime = -1L;
        newInstance.accumulatedTime = 0L;
        scheduler = newInstance;

        return newInstance;
    }

    /**
     * The dispatcher runs on the main looper and starts with target UiThread.OFF; initialize
     * checks isUiActive on it to decide whether to enable eventBus.
     */
    public final MessageDispatcher getHandlerQueue() {
        final MessageDispatcher oldInstance = handlerQueue;
        if (oldInstance != null) {
            return oldInstance;
        }
        final MessageDispatcher newInstance = new MessageDispatcher(Looper.getMainLooper());
        newInstance.target = UiThread.OFF;
        handlerQueue = newInstance;
        return newInstance;
    }


    /**
     * Built in the static initializer on the main looper, so reportError and the restart timeout
     * can post to the UI thread from any thread.
     */
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());


    /**
     * Runs once per process: onCreate calls it when the terms are already accepted, and the flag
     * makes later calls return at once. It relies on onCreate having set mainHandler, secretsPrefs
     * and KillCounter.installed.
     */
    public final void initialize() {
        if (!initialized) {
            initialized = true;
        } else {
            return;
        }

        // restore the values that were persisted before the process died
        final CrashRestoreStore store = new CrashRestoreStore();
        // The lock guards the entry maps, which the loading loop fills and later getValue, remove2
        // and saveAsync calls use.
        store.lock = new Object();
        new Logger2(CrashRestoreStore.class, "CrashRestore");
        store.app = this;
        crashRestore = store;
        // A store constructed just above has not been initialized yet, so this check passes on a
        // normal start.
        if (store.initialized) {
            Logger3.errorWithName(CrashRestoreStore.class.getCanonicalName(), "Init already called for ");
            return;
        }
        store.initialized = true;
        store.entries = new HashMap<>(5);
        store.removedEntries = new HashMap<>(5);
        // Each persisted value is kept as two keys, NAME_timestamp and NAME_value; the loop walks
        // only the timestamp keys and finds the value by name.
        final SharedPreferences crashPrefs = ((BmApp) store.app).getSharedPreferences("CrashRestore", 0);
        synchronized (store.lock) {
            final Map<String, ?> all = crashPrefs.getAll();
            for (String key : all.keySet()) {
                if (!key.endsWith("_timestamp")) {
                    continue;
                }
                final long timestamp = (Long) all.get(key);
                // Strips the 10-character "_timestamp" suffix: "ALARM_VOLUME_timestamp" gives
                // "ALARM_VOLUME", whose value is then read from "ALARM_VOLUME_value".
                final String name = key.substring(0, key.length() - 10);
                final Object value = all.get(name.concat("_value"));
                final HashMap entries = (HashMap) store.entries;
                final PendingEntry entry = new PendingEntry();
                entry.value = value;
                entry.timeMillis = timestamp;
                // Restored entries start hidden and locked, keeping the saved time in timeMillis
                // for the recovery checks below.
                entry.visible = false;
                entry.locked = true;
                entries.put(name, entry);
            }
        }

        // A stored alarm volume means the process died while the app had changed the alarm stream;
        // the saved level is put back and the entry is dropped.
        final Object alarmObj = crashRestore.getValue("ALARM_VOLUME");
        if (alarmObj != null) {
            try {
                final AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, (Integer) alarmObj, 0 /* flags */);
            } catch (SecurityException e) {
                // setStreamVolume can throw SecurityException; it is reported, and the entry is
                // still removed so the restore is not tried again.
                ErrorReporter.report(e, null);
            }
            // The removal is persisted right away with saveAsync so the restore is not repeated
            // after another restart.
            crashRestore.remove2("ALARM_VOLUME", false);
            crashRestore.saveAsync();
        }

        // Puts back a screen timeout that a previous run may have changed, the same way the alarm
        // volume is restored above.
        ScreenTimeoutHandler.restoreScreenTimeout();

        Validate.isNull(permissionChecker);
        final int sdkInt = Build.VERSION.SDK_INT;
        // Android 12 (S, API 31) and later use CallStateMonitor; older releases use the legacy
        // monitor.
        if(sdkInt >= Build.VERSION_CODES.S) {
            permissionChecker = new CallStateMonitor();
        } else {
            permissionChecker = new LegacyCallStateMonitor();
        }
        configState = new AmbientTemperatureMonitor();
        networkHelper = new BatteryMonitor();
        // Shares the worker thread's looper, so its callbacks run on the same thread as tasks
        // posted to mainHandler.
        appExecutor = new TaskExecutor(mainHandler.getLooper());
        EdgeTreatment.instance = new EdgeTreatment();
        commandRouter = new SubscriptionManager();

        // loads LogHolder before the backfill thread starts
        final Logger2 registryLogger = LogHolder.log;
        // A daemon thread, so it does not keep the process alive; it runs in parallel with the
        // rest of initialize.
        final Thread backfillThread = new Thread(new ActionTask((byte) 22), "RegistryBackfill");
        backfillThread.setDaemon(true);
        backfillThread.start();

        final Constants2 constants = new Constants2();
        // Installs the shared Constants2 instance under the class lock; Validate.isNull fails if
        // one was already installed.
        synchronized (Constants2.class) {
            Validate.isTrue(true);
            Validate.isNull(Constants2.instance);
            Constants2.instance = constants;
        }

        final ProtoSerializer codec = new ProtoSerializer();
        // Installs the shared ProtoSerializer the same way, one instance per process.
        synchronized (ProtoSerializer.class) {
            Validate.isTrue(true);
            Validate.isNull(ProtoSerializer.current);
            ProtoSerializer.current = codec;
        }

        // Routes Netty's logging to java.util.logging, whose root level onCreate set to WARNING,
        // so Netty messages below warning are dropped.
        InternalLoggerFactory.setDefaultFactory(JdkLoggerFactory.INSTANCE);
        System.setProperty("io.netty.noKeySetOptimization", "true");
        System.setProperty("io.netty.noJavassist", "true");
        // Netty reads these properties when its classes load, so they must be set before any event
        // loop exists. Threads are the processor count clamped to 2 through 4: 8 processors give
        // 4, 1 gives 2, 3 give 3.
        System.setProperty("io.netty.eventLoopThreads", Integer.toString(
                Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()))));

        // wait until the secrets store has been loaded on its worker thread
        final PairingSecretStore secrets = secretsPrefs;
        // Guards against waiting twice; a repeat call logs and stops here, leaving the rest of
        // initialize undone.
        if (secrets.initAwaited) {
            Logger3.errorWithName(PairingSecretStore.class.getCanonicalName(), "awaitInit already called for ");
            return;
        }
        secrets.initAwaited = true;
        try {
            // Blocks the calling thread, the main thread when reached from onCreate, until the
            // worker thread that loads the secrets counts the latch down.
            secrets.initLatch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before returning, so callers further up can still see
            // the interrupt.
            Thread.currentThread().interrupt();
            Logger3.errorWithCause("interrupted waiting for SecretsPrefs init", e);
            return;
        }
        // A failure recorded by the worker stops initialization here, so the listeners and crash
        // recovery below are skipped.
        final Throwable initError = secrets.failure;
        if (initError != null) {
            Logger3.errorWithCause("SecretsPrefs init failed on worker", initError);
            return;
        }

        ServiceLocator.register(new BooleanDispatcher(this, (byte) 1), false);

        if (getHandlerQueue().isUiActive()) {
            eventBus.setEnabled2(true);
        }

        ServiceLocator.register(new LifecycleCallback(this, (byte) 1), false);

        // decide how to recover a session that did not end cleanly
        Validate.isTrue(KillCounter.installed);
        final String crashedModeName = (String) crashRestore.getValue("SESSION_CRASHED_MODE");
        final PeerRole crashedMode;
        if (crashedModeName == null) {
            crashedMode = null;
        } else {
            // valueOf throws IllegalArgumentException for a stored name that no PeerRole constant
            // matches.
            crashedMode = PeerRole.valueOf(crashedModeName);
        }
        KillCounter.crashedMode = crashedMode;
        if (crashedMode != null) {
            final Logger2 crashLogger = KillCounter.logger;
            final Long lastCrashTime = crashRestore.getTimestamp("CRASH_COUNT");
            final Long sessionTime = crashRestore.getTimestamp("SESSION_CRASHED_MODE");
            final RecoveryState restartType;
            // A crash timestamp at or after the session-mode timestamp means a crash recorded
            // during that session; otherwise the process ended without a recorded crash and is
            // treated as a sudden death.
            if (lastCrashTime != null && sessionTime <= lastCrashTime) {
                // Recent means under 20000 ms ago: a crash 5 s before this start is recent, one 30
                // s before is not.
                if (lastCrashTime > 0L && System.currentTimeMillis() - lastCrashTime < 20000L) {
                    final int crashCount = KillCounter.getCrashCount();
                    // After three or more counted crashes no restart is attempted; with fewer, the
                    // required permissions are checked before a recent-crash restart.
                    if (crashCount >= 3) {
                        crashLogger.warn("Recent crash detected, but there were #" + crashCount + " crashes already. Too many.");
                        restartType = RecoveryState.TOO_MANY_CRASHES;
                    } else {
                        crashLogger.warn("Recent crash detected.");
                        if (crashedMode == PeerRole.CHILD
                                && app.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
                            crashLogger.warn("But we no longer have required RECORD_AUDIO permission!");
                            restartType = RecoveryState.CHILD_NO_MIC;
                        } else if (sdkInt >= 37
                                && app.checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") != 0) {
                            crashLogger.warn("But we no longer have required ACCESS_LOCAL_NETWORK permission!");
                            restartType = RecoveryState.NO_LOCAL_NETWORK;
                        } else {
                            restartType = RecoveryState.RECENT_CRASH;
                        }
                    }
                } else {
                    crashLogger.warn("The crash was not recent...");
                    restartType = RecoveryState.NOT_RECENT_CRASH;
                }
            } else if (crashedMode == PeerRole.CHILD
                    && app.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
                crashLogger.warn("Sudden death - and we no longer have required RECORD_AUDIO permission!");
                restartType = RecoveryState.CHILD_NO_MIC;
            } else if (sdkInt >= 37
                    && app.checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") != 0) {
                crashLogger.warn("Sudden death - and we no longer have required ACCESS_LOCAL_NETWORK permission!");
                restartType = RecoveryState.NO_LOCAL_NETWORK;
            } else {
                final Integer versionCode = (Integer) crashRestore.getValue("SESSION_APP_VERSION_CODE");
                // With no stored version code the death counts as an update whenever a crashed
                // mode is stored; otherwise any code other than 1001 counts as an update.
                if (versionCode == null
                        ? (String) crashRestore.getValue("SESSION_CRASHED_MODE") != null
                        : versionCode.intValue() != 1001) {
                    crashLogger.warn("Sudden death detected - result of apk update");
                    restartType = RecoveryState.UPDATE;
                } else {
                    crashLogger.warn("Sudden death detected. The app did not crash, it was killed by the system - report user to manufacturer tweaks");
                    // Only a plain system kill increases the persisted kill count, by one over the
                    // value KillCounter holds.
                    final int killCount = KillCounter.getKillCount() + 1;
                    crashRestore.put2("KILL_COUNT", killCount, true);
                    restartType = RecoveryState.DEATH;
                }
            }
            KillCounter.restartType = restartType;
            crashLogger.info("sessionRestartType=" + KillCounter.restartType + " mode=" + KillCounter.crashedMode);

            // Cancels a pending restart alarm made for the same action, receiver and request code
            // 1, whatever the recovery type is.
            final AlarmManager alarmManager = (AlarmManager) app.getSystemService("alarm");
            final Intent restartIntent = new Intent("com.dortavan.dormi.action.RESTART_APP");
            restartIntent.setClass(app, DormiRestartReceiver.class);
            alarmManager.cancel(PendingIntent.getBroadcast(app, 1, restartIntent, 1275068416));

            final RecoveryState type = KillCounter.restartType;
            // The recovery type decides whether the app waits for the system to restart the
            // service; restartTimeoutTask runs on the UI thread after the delay, so a delay of 5 s
            // posts it 5000 ms later.
            if (type.autoRestart) {
                final byte delaySecs = type.restartDelaySecs;
                crashLogger.info("System might restart the service automatically, giving it " + (int) delaySecs + "s.");
                uiHandler.postDelayed(KillCounter.restartTimeoutTask, delaySecs * 1000L);
            } else {
                // Without automatic restart the interrupted session is abandoned: the stored mode
                // and info are cleared, the ongoing notification is dropped and the crash count
                // starts over. A parent that crashed raises the "monitoring crashed" alarm, whose
                // text the main screen shows.
                if (crashedMode == PeerRole.PARENT) {
                    app.getStateMachine().raiseAlarm(1);
                }
                KillCounter.storeSessionMode(null, false);
                KillCounter.storeSessionInfo(null);
                crashRestore.saveAsync();
                NotificationHelper.updateOngoing(false);
                KillCounter.resetCrashCount();
            }
        }
    }

    /**
     * True only when the current session is a child session whose state exists and has a code
     * other than 3.
     */
    public final boolean isChildSessionActive() {
        if (activeSession != null) {
            if (PeerRole.CHILD == activeSession.getRole()) {
                final BillingState status = activeSession.getState();
                return status != null && status.code != 3;
            }
        }
        return false;
    }

    /**
     * Same state test as isChildSessionActive, for a session of any role.
     */
    public final boolean isSessionActive() {
        if (activeSession != null) {
            final BillingState status = activeSession.getState();
            return status != null && status.code != 3;
        }
        return false;
    }

    public final boolean isPhoneDevice() {
        // Computed once and cached; true when no TelephonyManager is available or it reports
        // PHONE_TYPE_NONE.
        if (isPhone == null) {
            final TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            isPhone = telephonyManager == null
                    || TelephonyManager.PHONE_TYPE_NONE == telephonyManager.getPhoneType();
        }
        return isPhone;
    }

    /**
     * Precondition: any current session must have no state or a state with code 3, which
     * Validate.isTrue enforces before that session's startSession is called.
     */
    public final void switchMode(final PeerRole newRole, boolean streamToFolder) {
        if (activeSession != null) {
            final BillingState status = this.activeSession.getState();
            Validate.isTrue(status == null || status.code == 3);
            this.activeSession.startSession();
        }
        // Any role other than CHILD, including null, gets a ParentSession; streamToFolder applies
        // only to a child session.
        if (PeerRole.CHILD == newRole) {
            ChildSession childSession = new ChildSession(getStateCache());
            childSession.streamingAllowed = streamToFolder;
            this.activeSession = childSession;
        } else {
            this.activeSession = new ParentSession(getStateCache());
        }
        // Monitoring starts on the new session only after it has replaced the old one in
        // activeSession.
        this.activeSession.startMonitoring();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The ongoing notification is rebuilt only if the locale changed, so its text follows the
        // new language.
        NotificationHelper.refreshIfLocaleChanged();
    }


    @Override
    public final void onCreate() {
        super.onCreate();

        // Must come first: later code in onCreate and in initialize reads the static app field.
        app = this;

        final Logger3 reporter = new Logger3((byte) 7);
        // The reporter is installed under the ServiceLocator class lock, and Validate.isNull
        // rejects a second one.
        synchronized (ServiceLocator.class) {
            Validate.isNull(ServiceLocator.reporter);
            ServiceLocator.reporter = reporter;
        }

        final SharedPreferences appPrefs = this.getSharedPreferences(getPackageName() + "_preferences", 0);
        // These return values are discarded; Android caches each store by name, so the calls
        // obtain the stores ahead of their later use.
        this.getSharedPreferences("sibling_registry_v1", Context.MODE_PRIVATE);
        this.getSharedPreferences("MIC_CONF_PARAMS", 0);
        this.getSharedPreferences("CrashRestore", 0);
        this.getSharedPreferences("secrets_v1", Context.MODE_PRIVATE);
        this.getSharedPreferences("accounting", Context.MODE_PRIVATE);

        // Sets the root java.util.logging level, which every JDK logger inherits unless it sets
        // its own level.
        Logger.getLogger("").setLevel(Level.WARNING);

        mainHandler = WorkerThread.startWorker("BmApp").handler;
        secretsPrefs = new PairingSecretStore(this);
        // Work posted here runs on the worker in order, after secretsPrefs is set on the line
        // above.
        mainHandler.post(new DispatchRunnable2(appPrefs, (byte) 5));

        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // KillCounter wraps the previous default handler, which it is given, so the crash is
        // recorded before the earlier handling runs.
        Thread.setDefaultUncaughtExceptionHandler(new KillCounter(defaultHandler));

        // Creates and starts the exit thread at most once per process, under the class lock, in a
        // suspended state with no exit requested.
        synchronized (DelayedExitThread.class) {
            if (DelayedExitThread.instance == null) {
                final DelayedExitThread exitThread = new DelayedExitThread();
                exitThread.exitRequested = false;
                exitThread.exitAtMillis = 0L;
                exitThread.exitStatus = 0;
                exitThread.suspended = true;
                DelayedExitThread.instance = exitThread;
                exitThread.start();
            }
        }

        AppInfo.environmentCode = Environment.LIVE.channelCode;
        density = this.getResources().getDisplayMetrics().density;
        displayScale = density;

        final AppSettings appSettings = new AppSettings(this);
        settings = appSettings;
        // A new AppSettings has not been initialized yet, so this check passes; the preferences
        // are read into it below.
        if (appSettings.initialized) {
            Logger3.errorWithName(AppSettings.class.getCanonicalName(), "Init already called for ");
            return;
        }
        appSettings.initialized = true;
        final SharedPreferences preferences = appSettings.getPreferences();
        appSettings.termsAccepted = preferences.getBoolean("termsok", false);
        appSettings.termsConsiderForConsent = preferences.getBoolean("terms_consider_for_consent", false);
        // One editor is created only when a value must be written and shared by every later
        // change, then applied once at the end.
        SharedPreferences.Editor editor = null;
        appSettings.flagSetTime = preferences.getLong("n4rls", -1L);
        // When n4rls is missing (-1) but n4rs is true, the current time is taken as the set time
        // and persisted.
        if (appSettings.flagSetTime == -1L && preferences.getBoolean("n4rs", false)) {
            appSettings.flagSetTime = System.currentTimeMillis();
            editor = preferences.edit();
            editor.putLong("n4rls", appSettings.flagSetTime);
        }
        appSettings.flagCheckTime = preferences.getLong("n4rlr", -1L);
        appSettings.totalMonitoringTime = preferences.getInt("total_monitoring_time", 0);
        appSettings.totalMonitoringSessions = preferences.getInt("total_monitoring_sessions", 0);
        appSettings.do1 = preferences.getBoolean("do1", false);
        appSettings.creditType = ProtoUtil.parseCreditType(
                preferences.getString("credit_type", "NEW_USER_CREDIT_AWARD_NONE"));
        appSettings.creditAmount = preferences.getInt("credit_amount", 0);
        appSettings.deviceName = preferences.getString("pref_device_name", null);
        appSettings.childMicAutoSensitivity = preferences.getBoolean("child_mic_auto_sensitivity", true);
        appSettings.childMicSensitivity = preferences.getInt("child_mic_sens_man_val", 50);
        appSettings.parentMicAutoSensitivity = preferences.getBoolean("parent_mic_auto_sensitivity", true);
        appSettings.parentMicSensitivity = preferences.getInt("parent_mic_sens_man_val", 50);
        // A stored true is forced to false on a device without the sensor; with no stored value
        // the default follows sensor support.
        if (preferences.contains("ambient_temperature_enabled")) {
            appSettings.ambientTemperatureEnabled = preferences.getBoolean("ambient_temperature_enabled", false);
            if (appSettings.ambientTemperatureEnabled && !AmbientTemperatureSensor.isSupported()) {
                appSettings.ambientTemperatureEnabled = false;
            }
        } else {
            appSettings.ambientTemperatureEnabled = AmbientTemperatureSensor.isSupported();
        }
        appSettings.exposureControlEnabled = preferences.getBoolean("exposure_control_enabled", true);

        final String toneName = preferences.getString("beep_on_baby_crying_tone", null);
        BeepTone tone = null;
        if (toneName != null) {
            try {
                tone = BeepTone.valueOf(toneName);
            } catch (IllegalArgumentException e) {
                // unknown tone names fall back to the default tone
            }
        }
        if (tone == null) {
            // Any missing or unknown tone name ends with BEEP_BEEP.
            tone = BeepTone.valueOf("BEEP_BEEP");
        }
        appSettings.beepTone = tone;

        // Beeping during calls also needs READ_PHONE_STATE granted, so a revoked permission turns
        // it off even when it is stored as enabled.
        if (preferences.contains("beep_during_call_enabled")) {
            appSettings.beepDuringCallEnabled = preferences.getBoolean("beep_during_call_enabled", false)
                    && app.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0;
        } else {
            appSettings.beepDuringCallEnabled = app.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0;
        }
        appSettings.vibrateOnCryingEnabled = preferences.getBoolean("vibrate_on_baby_crying_enabled", true);

        // An unparsable stored id is treated like a missing one: a random UUID replaces it and is
        // written back.
        final String peerIdString = preferences.getString("peer_id", null);
        if (peerIdString != null) {
            try {
                appSettings.peerId = UUID.fromString(peerIdString);
            } catch (IllegalArgumentException e) {
                appSettings.peerId = null;
            }
        }
        if (appSettings.peerId == null) {
            appSettings.peerId = UUID.randomUUID();
            if (editor == null) {
                editor = preferences.edit();
            }
            editor.putString("peer_id", appSettings.peerId.toString());
        }
        if (appSettings.deviceName == null) {
            appSettings.deviceName = AppSettings.defaultDeviceName();
            if (editor == null) {
                editor = preferences.edit();
            }
            editor.putString("pref_device_name", appSettings.deviceName);
        }
        // Names over 20 characters are cut to 20 in memory only; the stored string is left as read
        // or as generated.
        if (appSettings.deviceName.length() > 20) {
            appSettings.deviceName = appSettings.deviceName.substring(0, 20);
        }

        final String scaleName = preferences.getString("temperature_scale", null);
        if (scaleName == null) {
            String simCountryIso;
            try {
                // Any failure reading the SIM country falls back to the default locale's country.
                simCountryIso = ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
            } catch (Exception e) {
                simCountryIso = Locale.getDefault().getCountry().toUpperCase(Locale.getDefault());
            }
            // A case-insensitive match on any of these codes selects Fahrenheit; every other
            // country, or an empty code, keeps Celsius. The choice is saved so the lookup runs
            // once.
            final String[] fahrenheitCountries = {"US", "UK", "BZ", "JM"};
            TemperatureScale scale = TemperatureScale.CELSIUS;
            for (String country : fahrenheitCountries) {
                if (country.equalsIgnoreCase(simCountryIso)) {
                    scale = TemperatureScale.FAHRENHEIT;
                    break;
                }
            }
            appSettings.temperatureScale = scale;
            if (editor == null) {
                editor = preferences.edit();
            }
            editor.putString("temperature_scale", appSettings.temperatureScale.name());
        } else {
            appSettings.temperatureScale = TemperatureScale.valueOf(scaleName);
        }

        final int lastModeIndex = preferences.getInt("last_mode", 0);
        final PeerRole[] roles = PeerRole.values();
        // The stored value is a PeerRole ordinal; an index past the end of the values gives a null
        // mode.
        appSettings.lastMode = lastModeIndex < roles.length ? roles[lastModeIndex] : null;
        appSettings.videoEnabled = preferences.getBoolean("video_enabled", true);
        appSettings.cameraPermissionGranted = app.checkSelfPermission("android.permission.CAMERA") == 0;
        appSettings.videoViaRoaming = preferences.getBoolean("video_via_roaming", false);
        appSettings.videoViaMobile = preferences.getBoolean("video_via_mobile", false);
        appSettings.hqVideoViaWifi = preferences.getBoolean("hq_video_via_wifi", false);
        if (preferences.contains("zen_enabled")) {
            appSettings.zenEnabled = preferences.getBoolean("zen_enabled", false);
        } else {
            appSettings.zenEnabled = NotificationHelper.defaultZenEnabled();
        }
        appSettings.zenHintShown = preferences.getBoolean("zen_hint_shown", false);
        appSettings.cameraId = preferences.getInt("camera_id", -1);
        if (preferences.contains("wake_up_device_on_streaming")) {
            appSettings.wakeUpDeviceOnStreaming = preferences.getBoolean("wake_up_device_on_streaming", false);
        } else {
            appSettings.wakeUpDeviceOnStreaming = NotificationHelper.canTurnScreenOn()
                    && NotificationHelper.isWakeUpSupported();
        }
        final int consentIndex = preferences.getInt("uid_consent", 2);
        final int[] consentValues = ProtoUtil.ordinals(3);
        // Default index 2; an index past the three values falls back to 0.
        appSettings.uidConsent = consentIndex < consentValues.length ? consentValues[consentIndex] : 0;
        appSettings.uidRequestEea = preferences.getBoolean("uid_request_eea", true);
        appSettings.uidRequestEeaSet = preferences.getBoolean("uid_request_eea_set", false);
        appSettings.lastUsedAudioSource = preferences.getInt("last_used_audio_source", 0);
        appSettings.alarmRingtoneUri = preferences.getString("alarm_ringtone_uri", null);

        final int connLostSecs = preferences.getInt("connlost_timeout_secs", 60);
        RecordingDuration connLostTimeout = RecordingDuration.DEFAULT;
        // Only an exact match on seconds is kept: a stored 60 picks the entry with 60 seconds if
        // there is one, and any unmatched value gives DEFAULT.
        for (RecordingDuration candidate : RecordingDuration.values()) {
            if (candidate.seconds == connLostSecs) {
                connLostTimeout = candidate;
                break;
            }
        }
        appSettings.connectionLostTimeout = connLostTimeout;

        appSettings.alphabetStatus = preferences.getBoolean("alphabet_status", false);
        appSettings.alphabetStatus2 = preferences.getBoolean("alphabet_status2", true);
        // The stored value is used directly as a NightMode ordinal, 2 by default.
        appSettings.nightMode = NightMode.values()[preferences.getInt("night_mode", 2)];
        appSettings.videoRecordingKia = preferences.getBoolean("video_recording_kia", false);
        appSettings.videoPlaybackKia = preferences.getBoolean("video_playback_kia", false);
        appSettings.audioErrorDuringLastSession = preferences.getBoolean("audio_err_during_last_session", false);
        appSettings.audioErrorCode = preferences.getInt("audio_err_during_last_session_ec", -1);
        appSettings.suddenDeathDetected = preferences.getBoolean("sudden_death_detected", false);

        // migrate values stored by older preference versions
        final int prefVersion = preferences.getInt("pref_ver", appSettings.termsAccepted ? 1 : 8);
        // Each step runs only for versions below its bound: version 3 runs all three, 5 runs the
        // last two, and 7 only records the new version.
        if (prefVersion != 8) {
            if (prefVersion < 4) {
                final StreamState mobileQuality = StreamState.fromValue(preferences.getInt("video_stream_q_via_mobile", 0));
                final StreamState wifiQuality = StreamState.fromValue(preferences.getInt("video_stream_q_via_wifi_v2", 1));
                appSettings.videoViaMobile = mobileQuality != StreamState.NO_STREAM;
                appSettings.hqVideoViaWifi = wifiQuality == StreamState.HIGH_QUALITY;
            }
            if (prefVersion < 6) {
                // Versions before 6 stored a "bindingkeys" preferences file, which is deleted
                // outright.
                appSettings.context.deleteSharedPreferences("bindingkeys");
            }
            if (prefVersion < 7 && preferences.contains("beep_on_baby_crying_enabled")) {
                appSettings.beepTone = preferences.getBoolean("beep_on_baby_crying_enabled", true)
                        ? BeepTone.BEEP : BeepTone.NONE;
            }
            if (editor == null) {
                editor = preferences.edit();
            }
            editor.putInt("pref_ver", 8);
            // Migrated values are written under their current keys so the next start reads them
            // directly.
            if (prefVersion < 4) {
                editor.putBoolean("video_via_mobile", appSettings.videoViaMobile);
                editor.putBoolean("hq_video_via_wifi", appSettings.hqVideoViaWifi);
            }
            if (prefVersion < 7) {
                editor.putString("beep_on_baby_crying_tone", appSettings.beepTone.name());
                editor.remove("beep_on_baby_crying_enabled");
            }
        }
        // Writes every change gathered above in a single asynchronous apply.
        if (editor != null) {
            editor.apply();
        }
        // Video quality for the secrets store follows the Wi-Fi high-quality setting, low
        // otherwise.
        secretsPrefs.quality = appSettings.hqVideoViaWifi ? StreamState.HIGH_QUALITY : StreamState.LOW_QUALITY;
        mainHandler.post(new DispatchRunnable2(appSettings, (byte) 2));
        // onLoaded runs after every field is loaded and the post above is queued.
        settings.onLoaded();

        ServiceLocator.register(bootProgress, true);
        ServiceLocator.register(eventBus, false);
        Validate.isFalse(KillCounter.installed);
        // Validate.isFalse ensures the flag is set once; initialize relies on it being set before
        // it runs.
        KillCounter.installed = true;

        final BillingTaskManager taskManager = BillingManager.provider.getHelper();
        // The purchased-inventory query is queued only when the billing helper reports completed
        // task state 0.
        if (taskManager.getCompletedTaskState() == 0) {
            taskManager.enqueueTask(BillingTask.GET_PURCHASED_INVENTORY, null);
        }

        if (settings.lastMode == PeerRole.CHILD) {
            // A device last used in child mode queues its startup task on the worker thread.
            mainHandler.post(new ActionTask((byte) 3));
        }

        final SessionConfig config = new SessionConfig();
        config.enabled = true;
        sessionConfig = config;

        final ReferralStore helper2 = new ReferralStore();
        helper2.dirty = false;
        final SharedPreferences micPrefs = getSharedPreferences("MIC_CONF_PARAMS", 0);
        helper2.m1c = micPrefs.getBoolean("M1C", false);
        helper2.enabled = micPrefs.getBoolean("M0C", false);
        helper2.installReferred = micPrefs.getBoolean("M0B", false);
        helper2.uid = micPrefs.getString("M0A", null);

        helper2.accountId = micPrefs.getString("M2C", null);

        helper2.m3c = micPrefs.getBoolean("M3C", false);

        helper2.m4c = micPrefs.getString("M4C", null);
        helper2.lastUpdateMillis = micPrefs.getLong("M5C", 0L);
        helper2.referrerValue = micPrefs.getLong("M6C", -1L);


        // The stored text is decoded with CryptoUtil and read as UTF-8; the default applies when
        // nothing is stored.
        final String y0 = micPrefs.getString("M7C", ReferralStore.DEFAULT_M7C);
        String newDesc;
        try {
            final byte[] array = y0.getBytes();
            final byte[] bytes = CryptoUtil.decode(array, array.length, CryptoUtil.decodeTable);
            newDesc = new String(bytes, Charset.forName("UTF-8"));
        } catch (Base64DecodeException e) {
            Logger3.error(ProtoUtil.concat("FixMe: didnt think UTF-8 can be missing on an android device: ", e.getMessage()));
            // On a decode failure onCreate returns here, so nothing after this point runs,
            // including initialize and the receiver registrations.
            return;
        }

        // The text is a list of pieces separated by "|", each holding two colon-separated
        // integers: "10:20|30:40" gives two entries, (10, 20) and (30, 40). Integer.parseInt
        // throws on a non-numeric part.
        final StringTokenizer st1 = new StringTokenizer(newDesc, "|");
        final ArrayList<DiscountInfo> newPercentages = new ArrayList<>();
        while (st1.hasMoreElements()) {
            StringTokenizer st2 = new StringTokenizer((String) st1.nextElement(), ":");
            newPercentages.add(new DiscountInfo(
                    Integer.parseInt((String) st2.nextElement()),
                    Integer.parseInt((String) st2.nextElement())));
        }
        helper2.discounts = newPercentages;

        ServiceLocator.register(new CallbackDispatcher(helper2, (byte) 2), false);
        micConfig = helper2;
        // The store is published to micConfig and registered for callbacks before start, so code
        // reached from start can see it.
        helper2.start();

        startupState = new CameraMonitor();

        MonitoringServiceController serviceMonitor = new MonitoringServiceController();
        // The controller starts stopped; the recovery and state listeners are registered before it
        // is published in the field.
        serviceMonitor.state = MonitoringState.STOPPED;
        MonitoringServiceController.setVerboseLogging(false);
        ServiceLocator.register(new ServiceRecoveryListener(serviceMonitor), false);
        ServiceLocator.register(new MonitoringStateListener(serviceMonitor), false);
        this.serviceMonitor = serviceMonitor;

        // initialize is skipped until the terms are accepted; the sync runs only after it, since
        // initialize creates commandRouter.
        if (settings.termsAccepted) {
            initialize();
            if (settings.termsConsiderForConsent && micConfig.shouldSync()) {
                app.commandRouter.requestSync();
            }
        }

        final PaidStatusBroadcaster paidStatusBroadcaster = new PaidStatusBroadcaster();
        new Logger2(PaidStatusBroadcaster.class);
        ServiceLocator.register(paidStatusBroadcaster, false);
        final BillingProviderImpl provider = BillingManager.provider;
        // 1 means the inventory query finished and the item is purchased, 2 that it finished
        // without a purchase, and 3 that the helper is missing or the query has not finished.
        PaidStatusBroadcaster.lastStatus = provider.helper != null && BillingTask.GET_PURCHASED_INVENTORY.done
                ? provider.getStore() == PurchaseStatus.PURCHASED ? 1 : 2
                : 3;

        final IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a package: URI, so the filter needs the "package" data scheme
        // to match them.
        packageFilter.addDataScheme("package");
        registerReceiver(new CompanionLifecycleReceiver(), packageFilter);

        final LayoutStateSwitcher switcher = new LayoutStateSwitcher();
        final RoleController modeController;
        // The controller follows the last used mode: a child device gets DelegatingWrapper, any
        // other mode PushToTalkController. It is initialized before the switcher is registered.
        if (settings.lastMode == PeerRole.CHILD) {
            modeController = new DelegatingWrapper(null);
        } else {
            modeController = new PushToTalkController(null, false);
        }
        switcher.fragment = modeController;
        modeController.initialize();
        ServiceLocator.register(switcher, false);
        mainController = switcher;

        final LocaleChangeReceiver localeChangeReceiver = new LocaleChangeReceiver();
        final IntentFilter localeChangeIntentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        // Android 13 (TIRAMISU) and later take the RECEIVER_NOT_EXPORTED flag directly; older
        // releases guard the receiver with a permission named after the package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(localeChangeReceiver, localeChangeIntentFilter, null /* broadcastPermission */, null /* scheduler */, Context.RECEIVER_NOT_EXPORTED);
        } else {
            String broadcastPermission = getApplicationContext().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            if (PackageManager.PERMISSION_GRANTED == ArrayUtil.checkPermission(this, broadcastPermission)) {
                registerReceiver(localeChangeReceiver, localeChangeIntentFilter, broadcastPermission, null /* scheduler */);
            } else {
                // Below Android 10 (Q) there is no second name to try, so the missing permission
                // is logged and onCreate ends.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    Logger3.error(ProtoUtil.concatThree("Permission ", broadcastPermission, " is required by your application to receive broadcasts, please add it to your manifest"));
                    return;
                }
                // From Android 10 the op package name is tried as the permission prefix; if that
                // is not granted either, only the error is logged.
                broadcastPermission = getOpPackageName() +".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
                if(PackageManager.PERMISSION_GRANTED == ArrayUtil.checkPermission(this, broadcastPermission)) {
                    registerReceiver(localeChangeReceiver, localeChangeIntentFilter, broadcastPermission, null /* scheduler */);
                } else {
                    Logger3.error(ProtoUtil.concatThree("Permission ", broadcastPermission, " is required by your application to receive broadcasts, please add it to your manifest"));
                }
            }
        }
    }
}
