/*
 * Base class for a monitoring session, with two state machines at its core: the monitoring machine
 * over BillingState in stateFsm and the peer-group machine in peersFsm. Both report into the
 * shared activityLog. startMonitoring resets the session token, the message counter and the
 * traffic counters, and starts the UI watchdog. It then calls the subclass's initStateMachine and
 * enters WAITING_FOR_PEERS, so stateFsm must exist by that point. Incoming SessionMessages go
 * through handleMessage, which creates or merges parent records, tracks link health and hands
 * child and acknowledgement cases to overridable hooks. stopMonitoringAndRestore moves the machine
 * to DONE, and stopMonitoring shuts the peer machine down and unregisters the nine ServiceLocator
 * listeners that registerListeners added.
 */
package com.dortavan.dormi.session.impl;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.common.android.AndroidValidate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.UiThreadWatchdog;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.MonitoringSettings;
import unnamed.NotificationActionHandler;
import unnamed.ActivePeerSession;
import unnamed.BatteryState;
import unnamed.BufferingSender;
import unnamed.CallbackDispatcher;
import unnamed.Connection;
import unnamed.InterfaceAddressSet;
import unnamed.ContactKeyPeerSession;
import unnamed.PeerEvent2;
import unnamed.PeerEvent;
import unnamed.ControlType;
import unnamed.CounterPair;
import unnamed.EnumStateMachine;
import unnamed.EventDispatcher;
import unnamed.HandshakeCapabilities;
import unnamed.LinkInfo;
import unnamed.LinkQuality;
import unnamed.LogEntry;
import unnamed.ConnectionEventType;
import unnamed.Logger2;
import unnamed.MessageFactory;
import unnamed.MessageSequence;
import unnamed.ModeChangeListener;
import unnamed.BillingState;
import unnamed.NetworkListener;
import unnamed.NotificationHelper;
import unnamed.DeviceInfo3;
import unnamed.ExtraData;
import unnamed.PeerInfo5;
import unnamed.PeerGroupStateMachine;
import unnamed.PeerLinkInfo;
import unnamed.PeerListener;
import unnamed.PeerProfile;
import unnamed.PeerRole;
import unnamed.PeerSelectionListener;
import unnamed.PeerState;
import unnamed.PeerType;
import unnamed.PingWorker;
import unnamed.PlaybackListener;
import unnamed.PurchaseStatus;
import unnamed.PurchaseTier;
import unnamed.RandomProvider;
import unnamed.RemoteActionHandler;
import unnamed.RunnableAction;
import unnamed.RunnableTransitionListener;
import unnamed.ScanSession;
import unnamed.ScreenTimeoutHandler;
import unnamed.ServiceLocator;
import unnamed.RunState;
import unnamed.PostTask;
import unnamed.PeerGroupBase;
import unnamed.SessionCallbackWrapper;
import unnamed.SessionCallbacks;
import unnamed.SessionEventForwarder;
import unnamed.SessionListenerAdapter;
import unnamed.SessionMessage;
import unnamed.SessionStateListener;
import unnamed.SessionStats;
import unnamed.SettingsCallbackStore;
import unnamed.SleepListener;
import unnamed.Slot;
import unnamed.StateMachine;
import unnamed.StreamState;
import unnamed.StreamingMode;
import unnamed.StringResourceIds;
import unnamed.ThreadUtil;
import unnamed.TimeListener;
import unnamed.TimeSource;
import unnamed.SessionEventHandler;
import unnamed.UiThread;
import unnamed.ViewRunnable;

public abstract class SessionController
{
  /**
   * Registered and unregistered together with the final listeners below, but unlike them it is not
   * final and gets no value in this class.
   */
  public PlaybackListener                     connectivityListener;
  /**
   * getElapsedMinutes counts from this wall-clock time while it is non-null.
   */
  public Long                                 startTimeMillis;                                   // UTC
  /**
   * Read by getElapsedMinutes only when startTimeMillis is null and the state is DONE.
   */
  public Integer                              lastDurationMinutes;
  /**
   * Null until initStateMachine2 builds it; getState and onAlarmChanged check for that, while most
   * other methods dereference it directly.
   */
  public EnumStateMachine                     stateFsm;
  public PeerGroupStateMachine                peersFsm;
  public AudioFocusRequest                    audioFocusRequest;
  /**
   * Sixteen fresh random bytes for each startMonitoring call.
   */
  public byte[]                               sessionToken;
  public final Logger2                        log                    = new Logger2(getClass());
  /**
   * Cache filled on first use by getAudioManager.
   */
  public AudioManager                         audioManager           = null;
  /**
   * startAlarm sets this and then returns early on every later call.
   */
  public boolean                              babyCryingChecked      = false;
  /**
   * Uptime millis, compared by startAlarm against a 30 second window.
   */
  public long                                 lastBabyCryTime        = 0L;
  /**
   * onPowerStateChanged only flips this between TRUE and FALSE; while it is null, no charger or
   * battery entry is logged and it stays null.
   */
  public Boolean                              onCharger              = null;
  /**
   * The battery fitness value seen on the previous power update, so BATTERY_BELOW_15 is logged
   * only when the value changes to 2.
   */
  public int                                  lastBatteryLevel       = 0;
  /**
   * startMonitoring clears it just before entering WAITING_FOR_PEERS.
   */
  public boolean                              initialized            = false;

  /**
   * Each listener is bound to this controller; registerListeners and unregisterListeners handle
   * these together with connectivityListener.
   */
  public final SessionEventForwarder          bluetoothListener      = new SessionEventForwarder(this);
  public final SessionListenerAdapter         audioListener          = new SessionListenerAdapter(this);
  public final TimeListener                   timeListener           = new TimeListener(this);
  public final SessionCallbackWrapper         chargerListener        = new SessionCallbackWrapper(this, (byte) 1);
  public final SessionCallbacks               peerListener           = new SessionCallbacks(this, (byte) 0);
  public final CallbackDispatcher             batteryListener        = new CallbackDispatcher(this, (byte) 0);
  public final NetworkListener                networkListener        = new NetworkListener(this);
  public final SleepListener                  sleepListener          = new SleepListener(this, (byte) 0);
  /**
   * Shared sink for LogEntry events; both state machines get it as their recorder when they are
   * built.
   */
  public final BufferingSender                activityLog;

  /**
   * Fails fast unless called on the UI thread; activityLog is the only field the constructor
   * assigns.
   */
  public SessionController( final ScanSession chronometer ) {
    AndroidValidate.runningOnUiThread();
    this.activityLog = new BufferingSender(chronometer, this);
  }

  /** Attaches watchers to the stop and failure transitions of {@code fsm}. */
  public static void watchServiceStop( final PeerGroupBase fsm, final Runnable runnable ) {
    // The same watcher is added for the transition into STOPPED (looked up with a null source
    // state) and for RUNNING to FAILED; a failure while PREPARING gets its own watcher built with
    // tag 1.
    final PostTask watcher = new PostTask(fsm, runnable, (byte) 0);
    fsm.getTransitionActions(null, RunState.STOPPED).add(watcher);
    fsm.getTransitionActions(RunState.RUNNING, RunState.FAILED).add(watcher);
    final PostTask preparingWatcher = new PostTask(fsm, runnable, (byte) 1);
    fsm.getTransitionActions(RunState.PREPARING, RunState.FAILED).add(preparingWatcher);
  }

  public static UUID toUuid( final PeerLinkInfo link ) {
    // Rebuilds the peer UUID from its most and least significant 64-bit halves, the same way
    // handleMessage does for presence events.
    return new UUID(link.getPeerIdM(), link.getPeerIdL());
  }

  public void showConnectionWarning( final LogEntry event ) {
    final BillingState state = getState();

    // Ordinals 18 and 19 post the connection-warning notification in slot 5 and return without
    // touching the primary state. Ordinals 1–4, 12 and 20 fall through and re-show the primary
    // notification. Every other ordinal does nothing.
    switch ( event.type.ordinal() ) {
    case 1:
    case 2:
    case 3:
    case 4:
    case 12:
    case 20:
      break;
    case 18:
    case 19:
      NotificationHelper.updateState(5,
          BmApp.app.getString(StringResourceIds.notifservice_connectionwarning_detail),
          BmApp.app.getString(StringResourceIds.notifservice_connectionwarning_ticker), false, false);
      return;
    default:
      return;
    }
    // An UNKNOWN state leaves the primary notification unchanged.
    if (state != BillingState.UNKNOWN) {
      NotificationHelper.setPrimaryState(state, false);
    }
  }

  public PeerGroupStateMachine getPeersFsm() {
    return (ContactKeyPeerSession) peersFsm;
  }

  /*** abstract methods ***/

  public abstract SessionMessage buildStartMessage();

  public abstract SessionMessage buildStopMessage();

  public abstract void startSession();

  /**
   * Hook with no action here; handleMessage calls it for presence messages whose sender is not a
   * parent.
   */
  public void onPeerPresenceChanged() { }

  /**
   * The steps run in this order: the peer machine shuts down, the session stats are marked
   * inactive, the listeners are removed, and then the watchdog stops. The reason argument is not
   * used here.
   */
  public void stopMonitoring( final BillingState reason ) {
    ((StateMachine) peersFsm).shutdown();
    SessionStats.active = false;
    unregisterListeners();

    // Uses the same class lock that startMonitoring takes to create the watchdog, so creating and
    // tearing it down cannot interleave. Clearing instance lets the next start build a new thread.
    synchronized (UiThreadWatchdog.class) {
      final UiThreadWatchdog watchdog = UiThreadWatchdog.instance;
      if (watchdog != null) {
        watchdog.running = false;
        ThreadUtil.stopThread(UiThreadWatchdog.instance, 5000L, true, 200L, false);
        UiThreadWatchdog.instance = null;
      }
    }
  }

  /**
   * Passing false leaves the notification untouched.
   */
  public void updateNotifications( final boolean active ) {
    if (active) {
      NotificationHelper.setPrimaryState(getState(), false);
    }
  }

  /**
   * Mirrored one-for-one by unregisterListeners; each listener is registered with the flag true.
   */
  public void registerListeners() {
    ServiceLocator.register(bluetoothListener, true);
    ServiceLocator.register(batteryListener, true);
    ServiceLocator.register(networkListener, true);
    ServiceLocator.register(sleepListener, true);
    ServiceLocator.register(audioListener, true);
    ServiceLocator.register(timeListener, true);
    ServiceLocator.register(connectivityListener, true);
    ServiceLocator.register(chargerListener, true);
    ServiceLocator.register(peerListener, true);
  }

  /**
   * The map must really be a HashMap because it is cast to one, and the same map is returned. Each
   * of the four keys gets null when its source is missing: the state before initialisation, the
   * client when none is connected, and the peer machine and its parent count when peersFsm is
   * null.
   */
  public Map addDiagnostics( final Map map ) {
    final BillingState state = getState();
    final HashMap diagnostics = (HashMap) map;
    diagnostics.put("state", state);
    final Connection connection = getConnectedClient();
    final Map connectedClient;
    if (connection == null) {
      connectedClient = null;
    } else {
      connectedClient = connection.mergeHeaders(new HashMap<>());
    }
    diagnostics.put("connectedClient", connectedClient);
    final PeerGroupStateMachine peers = this.peersFsm;
    diagnostics.put("peersFsm", peers == null ? null : ((StateMachine) peers).state);
    final PeerGroupStateMachine peerCount = this.peersFsm;
    diagnostics.put("peers", peerCount != null
        ? Integer.valueOf(Collections.unmodifiableMap(peerCount.parents).size())
        : null);
    return map;
  }

  public final void notifyParentLeft( final UUID parentId, final short linkId, final boolean online, final boolean wasActive ) {
    // The peer is looked up before removeLink runs, so its name stays available even if removing
    // the link drops the parent.
    final PeerInfo5 peer = (PeerInfo5) Collections.unmodifiableMap(peersFsm.parents).get(parentId);

    // Nothing is logged unless the parent is known and removeLink reports a removal, so a repeated
    // leave for the same link writes no second entry.
    if (peer != null && peersFsm.removeLink(parentId, linkId)) {
      final String name = peer.deviceName;
      final LogEntry entry = new LogEntry(ConnectionEventType.PARENT_LEFT);
      entry.peerName = name;
      entry.sessionId = parentId;
      entry.isPrimary = online;
      entry.isRead = wasActive;
      activityLog.add(entry);
    }
  }

  /**
   * The device's own id always resolves to its own name. A CHILD id is resolved only when this
   * side plays PARENT, through the peer machine's single peersState; a CHILD id on the child side
   * gives null. Every other peer type is looked up in the parents map.
   */
  public final String getPeerName( final PeerType peerType, final UUID peerId ) {
    if (peerId.equals(BmApp.settings.peerId)) {
      return BmApp.settings.deviceName;
    }
    if (peerType == PeerType.CHILD) {
      if (getRole() == PeerRole.PARENT) {
        final PeerInfo5 parent = ((ActivePeerSession) peersFsm).peersState;
        if (parent != null) {
          return parent.deviceName;
        }
        return null;
      }
    } else {
      final PeerInfo5 parent = (PeerInfo5) Collections.unmodifiableMap(peersFsm.parents).get(peerId);
      if (parent != null) {
        return parent.deviceName;
      }
    }
    return null;
  }

  public void requestResume() {
    final StateMachine fsm = this.stateFsm;
    // Valid only from SNOOZED. The state moves to RESUME_REQUESTED before the request is sent, so
    // the state changes even when sendMessage drops the message for lack of a client.
    if (fsm.state == BillingState.SNOOZED) {
      fsm.transitionTo(BillingState.RESUME_REQUESTED);
      final UUID me = BmApp.settings.peerId;
      // Gives 0 when no client is connected or the client has no code.
      final short volume = readChildVolume(false);
      sendMessage((SessionMessage) MessageFactory.newMessage(
          ControlType.SNOOZE_RESUME_REQUEST, me, volume, PeerType.PARENT).build(), false);
      return;
    }
    log.warn("ignoring resume request"
        + ", not in SNOOZED state, but state = " + this.stateFsm.state);
  }

  public final void sendMessage( final SessionMessage message, final boolean ackWanted ) {
    // With no connected client the message is dropped silently.
    final Connection conn = getConnectedClient();
    if (conn != null) {
      conn.send(message, true, ackWanted);
    }
  }

  public final void sendPendingMessage() {
    // A subclass may return null, in which case nothing is sent.
    final SessionMessage startMessage = buildStartMessage();

    if (startMessage != null) {
      sendMessage(startMessage, false /* ackWanted */);
    }
  }

  public final void sendStopMessage() {
    sendMessage(buildStopMessage(), false /* ackWanted */);
  }

  public final void postEvent( final int what, final boolean on, final boolean restore ) {
    // Hands the scheduler the fixed first argument 2 and a null payload along with the caller's
    // values.
    BmApp.app.getScheduler().schedule(2, what, null, on, restore);
  }

  public abstract void onRemoteCommand( final InterfaceAddressSet event );

  public abstract void onStop();

  public final AudioManager getAudioManager() {
    // Looks up the "audio" system service once and keeps it for later calls.
    AudioManager manager = this.audioManager;
    if (manager == null) {
      manager = (AudioManager) BmApp.app.getSystemService("audio");
      this.audioManager = manager;
    }
    return manager;
  }

  /** Builds the session's state machines; startMonitoring calls it before entering WAITING_FOR_PEERS. */
  public abstract void initStateMachine();

  /** Builds the monitoring state machine ("MonitoringStateFsm"). */
  public void initStateMachine2() {
    // The machine reports transitions to activityLog; the handlers below attach to specific entry
    // and exit points.
    final EnumStateMachine fsm = this.stateFsm = new EnumStateMachine(
        "MonitoringStateFsm", BillingState.class, activityLog);

    fsm.onEnter(BillingState.WAITING_FOR_PEERS, new SessionEventHandler(this, (byte) 3));

    // One dispatcher instance serves the exits from both WAITING_FOR_PEERS and UNKNOWN.
    final EventDispatcher dispatcher = new EventDispatcher(this, (byte) 0);
    for (final BillingState phase : new BillingState[] {
        BillingState.WAITING_FOR_PEERS,
        BillingState.UNKNOWN }) {
      stateFsm.onExit(phase, dispatcher);
    }

    // The ViewRunnable with tag 8 also runs on the peer machine's PEERS_OK entry and exit.
    stateFsm.transitionListeners.add(new RunnableTransitionListener(new ViewRunnable(this, (byte) 8), (byte) 2));

    // SNOOZED gets a paired entry handler and exit handler; requestResume leaves SNOOZED through
    // RESUME_REQUESTED.
    stateFsm.onEnter(BillingState.SNOOZED, new SessionEventHandler(this, (byte) 4));
    stateFsm.onExit(BillingState.SNOOZED, new NotificationActionHandler((byte) 0));

    stateFsm.addListener(new ModeChangeListener());
    // stopMonitoringAndRestore enters DONE with the MONITORING_STOPPED entry as the transition
    // argument.
    stateFsm.onEnter(BillingState.DONE, new SessionEventHandler(this, (byte) 0));
    stateFsm.addListener(new SessionStateListener(this, (byte) 0));
  }

  public void initPeersFsm() {
    // Built through the overridable createPeersFsm, so a subclass picks the concrete machine,
    // which also reports to activityLog.
    final PeerGroupStateMachine peers = this.peersFsm = createPeersFsm(this.activityLog);
    ((StateMachine) peers).onEnter(PeerState.PEERS_OK, new SessionEventHandler(this, (byte) 1));
    ((StateMachine) peersFsm).onEnter(PeerState.PEERS_OK,
        new RunnableAction(new ViewRunnable(this, (byte) 8), (byte) 3));
    ((StateMachine) peersFsm).onExit(PeerState.PEERS_OK,
        new EventDispatcher(new ViewRunnable(this, (byte) 8), (byte) 2));
    ((StateMachine) peersFsm).addListener(new SessionStateListener(this, (byte) 1));
    ((StateMachine) peersFsm).onEnter(PeerState.CHILD_WAITING_FOR_NONEXPIRED_PEER,
        new SessionEventHandler(this, (byte) 2));
    ((StateMachine) peersFsm).onExit(PeerState.CHILD_WAITING_FOR_NONEXPIRED_PEER,
        new NotificationActionHandler((byte) 1));
  }

  public abstract void scheduleWakeUp( long delayMs );

  public final short readChildVolume( final boolean refresh ) {
    // The refresh flag is passed straight to the connection's getCode.
    final Connection conn = getConnectedClient();
    final Short volume;
    if (conn != null) {
      volume = conn.getCode(refresh);
    } else {
      volume = null;
    }
    // A null code from the connection is mapped to 0 rather than unboxed.
    if (volume != null) {
      return volume;
    }
    return 0;
  }

  public void startMonitoring() {
    // A new random token marks each monitoring run.
    final byte[] token = new byte[16];
    RandomProvider.get().nextBytes(token);
    this.sessionToken = token;
    // Outgoing message numbering restarts at 0 for each session.
    MessageSequence.counter.set(0);

    synchronized (UiThreadWatchdog.class) {
      // A watchdog is created only when none is running; stopMonitoring clears the instance under
      // the same lock.
      if (UiThreadWatchdog.instance == null) {
        (UiThreadWatchdog.instance = new UiThreadWatchdog(Looper.getMainLooper(), UiThreadWatchdog.lock)).start();
      }
    }

    // Both halves of the outgoing and incoming counter pairs are zeroed before the stats are
    // marked active.
    final CounterPair outgoing = SessionStats.outgoing;
    ((AtomicLong) outgoing.second).set(0L);
    ((AtomicLong) outgoing.first).set(0L);
    final CounterPair incoming = SessionStats.incoming;
    ((AtomicLong) incoming.second).set(0L);
    ((AtomicLong) incoming.first).set(0L);
    SessionStats.active = true;

    // Must assign stateFsm, since the next transition dereferences it without a check.
    initStateMachine();

    // Cleared before the transition, so any handler the WAITING_FOR_PEERS entry runs sees false.
    initialized = false;
    this.stateFsm.transitionTo(BillingState.WAITING_FOR_PEERS);
  }

  public abstract Connection getConnectedClient();

  public abstract void onMonitoringStopped();

  public final void stopMonitoringAndRestore( final boolean wasON ) {
    final LogEntry stopped = new LogEntry(ConnectionEventType.SESSION_STATE_MONITORING_STOPPED);
    stopped.isChild = wasON;
    // The stop entry travels as the transition argument, with isChild carrying wasON.
    stateFsm.transitionTo(BillingState.DONE, new Object[] { stopped });

    final List entries = activityLog.getItems();
    // A log of exactly STARTING followed by STOPPED means the run recorded nothing else, so the
    // buffered log is released. For example, starting and then stopping at once leaves two entries
    // and triggers the release, while a PARENT_FOUND in between makes three entries and the log is
    // kept.
    if ( entries.size() == 2
        && ((LogEntry) entries.get(0)).type == ConnectionEventType.SESSION_STATE_MONITORING_STARTING
        && ((LogEntry) entries.get(1)).type == ConnectionEventType.SESSION_STATE_MONITORING_STOPPED )
    {
      this.log.info("restoring previous activity log");

      activityLog.release();
    }
  }

  /**
   * An alarm was raised or stopped (AlarmPlayer): the main text and the screen handling follow the
   * alarm state. Before initStateMachine has run there is nothing to update.
   */
  public void onAlarmChanged() {
    if (stateFsm != null) {
      // The subclass's onStop runs first, then scheduleStatusCheck re-evaluates canShowUi.
      onStop();
      scheduleStatusCheck();
    }
  }

  public final boolean isActive() {
    // Any state whose code is not 3 counts as active; handleMessage uses the same test to ignore
    // messages.
    return getState().code != 3;
  }

  /**
   * Removes the same nine listeners that registerListeners adds.
   */
  public void unregisterListeners() {
    ServiceLocator.unregister(bluetoothListener);
    ServiceLocator.unregister(batteryListener);
    ServiceLocator.unregister(networkListener);
    ServiceLocator.unregister(sleepListener);
    ServiceLocator.unregister(audioListener);
    ServiceLocator.unregister(timeListener);
    ServiceLocator.unregister(connectivityListener);
    ServiceLocator.unregister(chargerListener);
    ServiceLocator.unregister(peerListener);
  }

  public boolean canShowUi() {
    // All three conditions must hold: the monitoring state has code 2, the peers are PEERS_OK and
    // the handler queue targets MAIN_UI.
    return ((BillingState) stateFsm.state).code == 2
        && ((StateMachine) peersFsm).state == PeerState.PEERS_OK
        && BmApp.app.getHandlerQueue().target == UiThread.MAIN_UI;
  }

  /**
   * Subclasses override this; the role decides name lookup in getPeerName, how disconnect ordinal
   * 0 is handled, and whether a new parent is pinged.
   */
  public PeerRole getRole() {
    return PeerRole.CHILD;
  }

  public void sendKeepAlive() {
    final PeerGroupStateMachine peers = this.peersFsm;
    // A stop message is sent only when a peer machine exists and checkExpired returns true for the
    // current time.
    if (peers != null && peers.checkExpired(TimeSource.INSTANCE.now())) {
      sendStopMessage();
    }
  }

  public final void startAlarm() {
    if (babyCryingChecked) {
      return;
    }

    babyCryingChecked = true;

    // The entry is logged only after more than 30000 ms of uptime since lastBabyCryTime and only
    // in RUNNING. For example, lastBabyCryTime 0 with an uptime of 45000 logs, but an uptime of
    // 20000 does not.
    if (SystemClock.uptimeMillis() - lastBabyCryTime > 30000L
        && getState() == BillingState.RUNNING)
    {
      activityLog.add(new LogEntry(ConnectionEventType.BABY_CRYING));
    }
    final MonitoringSettings settings = SettingsCallbackStore.instance;
    final Slot noiseDetected = settings.noiseDetected;
    // The pending value is cleared and the flag is set to true before the listeners hear it,
    // whether or not a log entry was written; BabyCryingTask clears it the same way.
    noiseDetected.third = null;
    noiseDetected.second = Boolean.TRUE;
    settings.refreshStates();
  }

  public final int getElapsedMinutes() {
    if (startTimeMillis != null) {
      // Integer division truncates; 179999 ms gives 179 s and then 2 minutes.
      return (int) ((System.currentTimeMillis() - startTimeMillis) / 1000L / 60L);
    }
    // Before a start time exists, the stored duration is reported only in DONE; otherwise the
    // result is 0.
    if (lastDurationMinutes != null && getState() == BillingState.DONE) {
      return lastDurationMinutes;
    }
    return 0;
  }

  public final BillingState getState() {
    final StateMachine fsm = this.stateFsm;
    if (fsm != null) {
      // Returns null until initStateMachine2 has created the machine.
      return (BillingState) fsm.state;
    }
    return null;
  }

  public PeerGroupStateMachine createPeersFsm( final BufferingSender recorder ) {
    // The default peer machine is an ActivePeerSession started at the current TimeSource time.
    return new ActivePeerSession(TimeSource.INSTANCE.now(), recorder);
  }

  public final void scheduleStatusCheck() {
    // The handler is created lazily on the calling thread's looper and stored on the app, so later
    // calls reuse it.
    final BmApp app = BmApp.app;
    ScreenTimeoutHandler handler = app.appEvents;

    if (handler == null) {
      handler = new ScreenTimeoutHandler(Looper.myLooper());
      app.appEvents = handler;
    }
    if (canShowUi()) {
      // The delayed message 101 is queued only from handler state 1, and setting state 2 stops
      // repeated calls from queueing duplicates.
      if (handler.state != 1) {
        return;
      }
      handler.sendEmptyMessageDelayed(101, 5000L);
      handler.state = 2;
      return;
    }
    // When the UI cannot be shown, the handler processes its current state instead.
    handler.processState();
  }

  public BillingState getActiveState() {
    final BillingState state = (BillingState) stateFsm.state;
    // A state with code 2 is returned as is; any other state is reported as RUNNING.
    if (state.code == 2) {
      return state;
    }
    return BillingState.RUNNING;
  }

  public Object[] getExtraData() {
    // Subclasses may supply extra data; the base has none.
    return null;
  }

  public boolean handleMessage( final SessionMessage message ) {
    // In a code-3 state every message is swallowed with true. Otherwise only unrecognised type
    // ordinals return false, and every break reaches the final return of true.
    if (((BillingState) this.stateFsm.state).code != 3) {
      switch (message.getType().ordinal()) {
      case 1: {
        final PeerLinkInfo sender = message.getSenderInfo();
        final UUID peerId = toUuid(sender);
        // Echoes of this device's own id and senders without a link id are ignored.
        if (!peerId.equals(BmApp.settings.peerId) && sender.hasPeerLinkId()) {
          final PeerProfile profile = message.getHello();
          final PeerType peerType = sender.getPeerType();
          final DeviceInfo3 streamInfo = DeviceInfo3.fromProto(message.hasDeviceInfo() ? message.getDeviceInfo() : null);

          if (peerType == PeerType.PARENT) {
            final short linkId = (short) sender.getPeerLinkId();
            final Short boxedLinkId = linkId;
            final String name = profile.getPeerName();
            final PurchaseStatus tier = profile.getPurchaseStatus();
            // Holds the sender's app version code, or -1 when the hello has none.
            final int volume = profile.hasAppVersionCode() ? profile.getAppVersionCode() : -1;
            final HandshakeCapabilities capabilities;
            if (profile.hasPeerEncryptionInfo()) {
              capabilities = profile.getPeerEncryptionInfo();
            } else {
              capabilities = null;
            }
            final List addresses = profile.getIpAddressesList();

            // PARENT_FOUND is logged only the first time this id appears. isSent is true for a
            // direct link, meaning one not routed through the server.
            if (!this.peersFsm.parents.containsKey(peerId)) {
              final LogEntry found = new LogEntry(ConnectionEventType.PARENT_FOUND);
              found.peerName = name;
              found.sessionId = peerId;
              found.connectivity = streamInfo.connectionType;
              found.isSent = !streamInfo.connectedThroughServer;
              activityLog.add(found);
            }

            final PeerGroupStateMachine peers = this.peersFsm;
            // A fresh record is built from the hello; it is then either merged into an existing
            // parent or inserted as a new one.
            final PeerInfo5 parent = new PeerInfo5();
            parent.peerUuid = peerId;
            parent.deviceName = name;
            parent.purchaseStatus = tier;
            parent.appVersionCode = volume;
            parent.endpoint = capabilities == null ? null : new ExtraData(capabilities);
            parent.certificate = streamInfo;
            // The hello carries no stream limits, so a parent allows all streams at full quality.
            parent.linkQuality = new LinkQuality(StreamingMode.ALL.code, StreamState.HIGH_QUALITY.value);
            final HashMap links = new HashMap<>(3);
            parent.sessions = links;
            // The link type is 1 (LOCAL) for a direct link and 2 (GLOBAL) through the server.
            links.put(boxedLinkId, new LinkInfo(parent, linkId, streamInfo.connectedThroughServer ? 2 : 1, streamInfo.connectionType));

            // linkParents and disabledLinkParents both refer to parentLinksUnstable, and the link
            // id is put into that map on both branches below.
            final HashMap linkParents = peers.parentLinksUnstable;
            final HashMap parents = peers.parents;
            final UUID parentId = parent.peerUuid;
            final LinkInfo firstLink = parent.getFirstSession();
            // A hello on a link clears it from the server-unstable set, and if the link map
            // already ties this link to the same parent, the link is marked healthy with
            // notification.
            peers.serverLinkUnstableLinkId.remove(firstLink.linkId);
            final HashMap disabledLinkParents = peers.parentLinksUnstable;
            final short firstLinkId = firstLink.linkId;
            final PeerInfo5 disabledParent = (PeerInfo5) disabledLinkParents.get(firstLinkId);
            if (disabledParent != null && disabledParent.peerUuid.equals(parentId)) {
              peers.markLinkHealthy(parentId, firstLinkId, true);
            }

            // For a known parent, the new link is rebuilt with the existing record as owner. It
            // replaces the stored entry when the parent holds more than one link or the stored
            // entry is missing or differs; if the parent holds no links, nothing is added.
            final PeerInfo5 before = (PeerInfo5) parents.get(parentId);
            if (before != null) {
              final PurchaseStatus oldTier = before.purchaseStatus;
              final HashMap beforeLinks = before.sessions;
              Validate.isTrue(links.size() <= 1);
              final LinkInfo after = parent.getFirstSession();
              if (after != null) {
                final short afterLinkId = after.linkId;
                if (beforeLinks.size() > 0) {
                  final LinkInfo merged = new LinkInfo(before, afterLinkId,
                      parent.certificate.isConnectedThroughServer() ? 2 : 1, parent.certificate.getConnectionType());
                  final LinkInfo previous = (LinkInfo) beforeLinks.get(afterLinkId);
                  if (beforeLinks.size() > 1 || (previous == null || !previous.equals(merged))) {
                    beforeLinks.put(afterLinkId, merged);
                  }
                }
              }
              // update reports whether any field changed. Listeners hear about it only then, and
              // notifyPurchasedPeer runs only when the PurchaseTier ordinal rises, for example
              // from 0 to 1 but not from 1 to 1.
              final boolean updated = before.update(parent.deviceName, parent.purchaseStatus, parent.appVersionCode,
                  parent.endpoint, parent.certificate);
              linkParents.put(firstLinkId, before);
              if (updated) {
                final PurchaseStatus newTier = before.purchaseStatus;
                if (newTier != null) {
                  if (PurchaseTier.fromValue(oldTier).ordinal() < PurchaseTier.fromValue(newTier).ordinal()) {
                    peers.notifyPurchasedPeer(before);
                  }
                }
                ((PeerListener) ServiceLocator.get(PeerListener.class)).onStreamInfoChanged(
                    PeerRole.PARENT, parentId, parent.certificate);
              }
              // Every branch that changes parent data recomputes the derived flags in this same
              // order and then the limits.
              peers.updateAnyStreamActive();
              peers.updateStreamingQuality();
              peers.updateStreamingActive();
              peers.updateConnected();
              peers.recomputeLimits(false);
            } else {
              parents.put(parentId, parent);
              linkParents.put(firstLinkId, parent);
              // updatePurchasedPeer reports whether the new parent became the selected one; the
              // selection listener is told only then.
              final boolean selected = peers.updatePurchasedPeer(true, parent);
              peers.onLinkAdded(parent);
              ((PeerListener) ServiceLocator.get(PeerListener.class)).onParentAdded(parent);
              if (selected) {
                ((PeerSelectionListener) ServiceLocator.get(PeerSelectionListener.class)).onParentSelected(parentId);
              }
              peers.updateAnyStreamActive();
              peers.updateStreamingQuality();
              peers.updateStreamingActive();
              peers.updateConnected();
              peers.recomputeLimits(false);

              // Only a child with a direct link, addresses in the hello and local interface
              // addresses pings the parent. Each address is queued three times, so two addresses
              // add six queue entries and raise activeCount by six.
              if (getRole() == PeerRole.CHILD && !streamInfo.connectedThroughServer && !addresses.isEmpty()) {
                synchronized (PingWorker.class) {
                  if (!BmApp.app.appExecutor.currentInterfaceSet.addresses.isEmpty()) {
                    // every address is queued three times
                    for (int round = 1; round <= 3; round++) {
                      for (final String address : (List<String>) addresses) {
                        try {
                          PingWorker.addressQueue.put(address);
                          PingWorker.activeCount.incrementAndGet();
                        } catch (InterruptedException e) {
                        }
                      }
                    }
                    final AtomicReference activeThread = PingWorker.worker;
                    // compareAndSet lets at most one pinger start. If another thread sets the
                    // worker first, the loop ends and the thread built here is never started.
                    if (activeThread.get() == null) {
                      final Thread thread = new PingWorker("ParentPinger_" + PingWorker.createdCount.incrementAndGet());
                      do {
                        if (activeThread.compareAndSet(null, thread)) {
                          thread.start();
                          break;
                        }
                      } while (activeThread.get() == null);
                    }
                  }
                }
              }
            }
          } else {
            // Hellos from non-parents go to the onChildMessage hook with the decoded stream info.
            onChildMessage(message, profile, sender, streamInfo);
          }
        }
        break;
      }
      case 3: {
        // The presence event's type ordinal picks the reaction; each handled ordinal returns true
        // itself, and a break falls through to the final true.
        final PeerEvent2 peerEvent = message.getPresenceChange();
        final PeerEvent eventType = peerEvent.getType();

        switch (eventType.ordinal()) {
        // Ordinal 0 is ignored in the CHILD role; any other role answers with a stop message.
        case 0:
          if (getRole() == PeerRole.CHILD) {
            break;
          }
          sendStopMessage();
          return true;
        case 1: {
          final UUID endpoint = new UUID(peerEvent.getPeerIdM(), peerEvent.getPeerIdL());
          // A disconnect naming this device's own id is answered with a stop message instead of
          // removing a link.
          if (endpoint.equals(BmApp.settings.peerId)) {
            log.info("received DISCONNECT(me) - no no nooooo, I am here!");
            sendStopMessage();
            return true;
          }
          if (!peerEvent.hasPeerLinkId()) {
            break;
          }
          // The properly-closed flag is passed as wasActive, and online is false.
          notifyParentLeft(endpoint, (short) peerEvent.getPeerLinkId(), false, peerEvent.getProperlyClosedConnection());
          return true;
        }
        // Ordinal 2 sends a stop message, clears the intra-server flag and tells listeners the
        // peers were reset.
        case 2:
          sendStopMessage();
          getPeersFsm().intraServerLinkUnstable = false;
          ((PeerListener) ServiceLocator.get(PeerListener.class)).onPeersReset();
          return true;
        case 3: {
          final boolean enabled = peerEvent.getProperlyClosedConnection();
          // The properly-closed flag is passed straight to removeAllLinks.
          getPeersFsm().removeAllLinks(enabled);
          return true;
        }
        case 4: {
          final UUID endpoint = new UUID(peerEvent.getPeerIdM(), peerEvent.getPeerIdL());
          if (!peerEvent.hasPeerLinkId()) {
            break;
          }
          final short disabledLinkId = (short) peerEvent.getPeerLinkId();
          // Marks the link unstable with notification; events without a link id are skipped.
          getPeersFsm().markLinkUnstable(endpoint, disabledLinkId, true);
          return true;
        }
        case 5: {
          final UUID endpoint = new UUID(peerEvent.getPeerIdM(), peerEvent.getPeerIdL());
          if (!peerEvent.hasPeerLinkId()) {
            break;
          }
          final short enabledLinkId = (short) peerEvent.getPeerLinkId();
          // Marks the link healthy with notification; events without a link id are skipped.
          getPeersFsm().markLinkHealthy(endpoint, enabledLinkId, true);
          return true;
        }
        case 6: {
          final PeerGroupStateMachine peers = getPeersFsm();
          final HashSet removedConnections = peers.serverLinkUnstableLinkId;
          removedConnections.clear();
          peers.intraServerLinkUnstable = true;

          // Uses the same coding as hellos, 1 for direct and 2 for server. With connectedDirectly
          // true, every type-2 link is marked unstable without notification and its id is
          // remembered for ordinal 7.
          final int expectedLinkType = peers.connectedDirectly.booleanValue() ? 1 : 2;

          for (final PeerInfo5 link : (Collection<PeerInfo5>) peers.parents.values()) {
            for (final LinkInfo linkInfo : (Collection<LinkInfo>) link.sessions.values()) {
              final int linkType = linkInfo.linkType;
              final short removedLink = linkInfo.linkId;

              if (linkType != expectedLinkType) {
                peers.markLinkUnstable(link.peerUuid, removedLink, false);
                removedConnections.add(removedLink);
              }
            }
          }
          ((PeerListener) ServiceLocator.get(PeerListener.class)).onNetworkRestricted();
          return true;
        }
        case 7: {
          final PeerGroupStateMachine peers = getPeersFsm();
          final HashSet removedConnections = peers.serverLinkUnstableLinkId;
          peers.intraServerLinkUnstable = false;
          for (final PeerInfo5 link : (Collection<PeerInfo5>) peers.parents.values()) {
            for (final LinkInfo linkInfo : (Collection<LinkInfo>) link.sessions.values()) {
              // Only links recorded by ordinal 6 are marked healthy again, and the set is emptied
              // afterwards.
              if (removedConnections.contains(linkInfo.linkId)) {
                peers.markLinkHealthy(link.peerUuid, linkInfo.linkId, false);
              }
            }
          }

          removedConnections.clear();

          ((PeerListener) ServiceLocator.get(PeerListener.class)).onNetworkRestored();
          return true;
        }
        default:
          // Unknown presence types are logged and still consumed.
          log.warn("unrecognized type: " + eventType);
          return true;
        }
        break;
      }
      case 4: {
        final PeerLinkInfo sender = message.getSenderInfo();
        // Stream info from a non-parent goes to the onParentAck hook.
        if (sender.getPeerType() != PeerType.PARENT) {
          onParentAck(DeviceInfo3.fromProto(message.getDeviceInfo()));
          return true;
        }
        if (sender.hasPeerLinkId()) {
          final UUID peerId = toUuid(sender);
          final DeviceInfo3 streamInfo = DeviceInfo3.fromProto(message.getDeviceInfo());
          final PeerGroupStateMachine peers = getPeersFsm();
          final PeerInfo5 parent = (PeerInfo5) peers.parents.get(peerId);
          if (parent != null) {
            final DeviceInfo3 current = parent.certificate;
            final boolean changed;
            // A parent without stream info takes the new object directly, which counts as a
            // change; otherwise updateFrom reports whether any field changed.
            if (current == null) {
              parent.certificate = streamInfo;
              changed = true;
            } else {
              changed = current.updateFrom(streamInfo);
            }
            if (changed) {
              ((PeerListener) ServiceLocator.get(PeerListener.class)).onStreamInfoChanged(
                  PeerRole.PARENT, peerId, parent.certificate);
              peers.updateAnyStreamActive();
              peers.updateStreamingQuality();
              peers.updateStreamingActive();
              peers.updateConnected();
              peers.recomputeLimits(false);
              return true;
            }
          }
        }
        break;
      }
      // These ordinals are consumed without any action.
      case 5:
      case 26:
      case 27:
      case 28:
        break;
      case 13: {
        final PeerLinkInfo sender = message.getSenderInfo();
        final PeerType peerType = sender.getPeerType();
        SystemClock.uptimeMillis();
        // A non-parent sender only triggers onPeerPresenceChanged.
        if (peerType != PeerType.PARENT) {
          toUuid(sender);
          onPeerPresenceChanged();
          return true;
        }
        if (sender.hasPeerLinkId()) {
          // A parent leaving through this message is treated as online and was active.
          notifyParentLeft(toUuid(sender), (short) sender.getPeerLinkId(), true, true);
          return true;
        }
        break;
      }
      case 30:
        ((RemoteActionHandler) ServiceLocator.get(RemoteActionHandler.class)).handle();
        return true;
      default:
        return false;
      }
    }
    return true;
  }

  public PeerState getPeersState() {
    // Casts the peer machine's raw state to PeerState.
    return (PeerState) ((StateMachine) peersFsm).state;
  }

  /**
   * Hook with no action here, called for stream info from non-parent senders.
   */
  public void onParentAck( final DeviceInfo3 link ) { }

  /**
   * Hook with no action here, called for hellos whose sender is not a parent.
   */
  public void onChildMessage( final SessionMessage message, final PeerProfile profile, final PeerLinkInfo link, final DeviceInfo3 streamInfo ) { }

  public void onPowerStateChanged( final BatteryState batteryState ) {
    final int currentBatteryLevel = batteryState.getFitness();
    final boolean charging = batteryState.onCharger;
    final LogEntry event;

    // A charger change takes precedence over the level check. Because lastBatteryLevel is still
    // updated, a drop to 2 that arrives together with a charger change is never logged as
    // BATTERY_BELOW_15.
    if ( charging
        && onCharger != null
        && !onCharger )
    {
      event = new LogEntry(ConnectionEventType.ON_CHARGER);
      onCharger = Boolean.TRUE;
    }
    else if ( !charging
        && onCharger != null
        && onCharger )
    {
      event = new LogEntry(ConnectionEventType.ON_BATTERY);
      onCharger = Boolean.FALSE;
    }
    else if ( currentBatteryLevel == 2
        && lastBatteryLevel != currentBatteryLevel )
    {
      event = new LogEntry(ConnectionEventType.BATTERY_BELOW_15);
    }
    else
    {
      event = null;
    }

    lastBatteryLevel = currentBatteryLevel;
    if (event != null)
    {
      activityLog.add(event);
    }
  }
}
