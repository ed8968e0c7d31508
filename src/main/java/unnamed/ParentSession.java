/*
 * Runs the parent end of a monitoring session with a child device, reaching it over a direct LAN
 * link and a global link and keeping one of them as activeLink. initStateMachine builds the
 * connection, LAN, global and LAN discovery machines and hooks callbacks to their states.
 * registerListeners and unregisterListeners attach the listeners and move the UI fragment to the
 * streaming controller and back. Child messages arrive through handleMessage and onChildMessage,
 * which update the child's monitoring state, the peer group, the audio level and the LAN
 * addresses. Snooze, start, status and BYE messages go the other way. Link changes end in
 * selectActiveLink, which prefers the direct link and publishes the choice.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;
import com.dortavan.dormi.ui.BmActivity;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Parent-side of the Parent/Child communication.
 */
public final class ParentSession extends SessionController {
    /**
     * Built on first use by getSessionPoker and reused after that. pokeDeviceIfNeeded sends
     * discovery requests through it, and sendKeepAlive2 flushes it.
     */
    public ProtocolChannel sessionPoker;
    /**
     * Overall connection machine with STOPPED, CONNECTING and CONNECTED states. onPeersConnected
     * sets CONNECTED, stopMonitoring sets STOPPED and shuts it down, and canConnectWithLan allows
     * new attempts only while it is CONNECTING.
     */
    public StateMachine connectionFsm;
    /**
     * Holds the child's advertised LAN addresses, which onChildMessage adds from each status
     * message, and a pending queue that retryLanIfNeeded checks before preparing a new attempt.
     */
    public LanConnectionFsm lanConnection;
    /**
     * Whether this machine and lanConnection are both RUNNING decides, in onPeersConnected,
     * whether the global link is dropped in favour of the direct one.
     */
    public GlobalConnectionFsm globalConnection;
    /**
     * selectActiveLink clears the connectingSocket of each connector whose link is null.
     */
    public SessionConnectionListener lanConnector;
    public SessionConnectionListener globalConnector;
    /**
     * A held message. resumeMonitoringIfPossible replays it only over the direct link.
     * startSession, stopMonitoring and stopDirectConnection discard it.
     */
    public SessionMessage pendingMessage;
    /**
     * Last level passed to updateVolume. It is compared with Objects.equals, so going from null to
     * null counts as no change.
     */
    public Float lastVolume;
    /**
     * Null until applyAudioLevel first runs. applyAudioLevel compares it by reference, which works
     * because autoboxed booleans are the cached Boolean.TRUE and Boolean.FALSE.
     */
    public Boolean audioActive;
    /**
     * Captured from the handler queue in registerListeners and sent with every device status that
     * buildSessionConfig builds.
     */
    public UiThread uiState;
    /**
     * App version code from the child's last status message, or null when the message has none.
     * registerListeners resets it.
     */
    public Integer remoteSequence;
    /**
     * startMonitoring replaces it with a fresh instance whose flags are all cleared.
     * stopMonitoring stops it and sets it back to null.
     */
    public PendingSnooze pendingSnoozeState;
    /**
     * sendKeepAlive clears it and notifies SessionManager3 once the store reports a status other
     * than FREE_NO_ALLOWANCE.
     */
    public boolean freeTrialPending;
    /** Whether the session was announced to SessionManager3 since the connection came up. */
    public boolean sessionRegistered;
    /** Whether streaming to all parents runs; streamingStoppedAt is its last stop (uptime ms). */
    public boolean streamingActive;
    public long streamingStoppedAt;
    /**
     * Tracks whether a LAN discovery is running. pokeDeviceIfNeeded starts one only while it is
     * inactive, and sendKeepAlive2 flushes the poker only while it is active. addDiagnostics reads
     * it directly, so initStateMachine must have built it before then.
     */
    public StateMachine lanDiscoveryFsm = null;
    /**
     * Links are destroyed and set to null when stopped. selectActiveLink only ever sets activeLink
     * to directLink, globalLink or null. They are volatile so reads on other threads see the
     * latest assignment.
     */
    public volatile StateDelegatingChannel globalLink = null;
    public volatile StateDelegatingChannel directLink = null;
    public volatile StateDelegatingChannel activeLink = null;
    /**
     * When true, onStop shows the silent-stream text in alarm state 0 instead of the talk and
     * noise texts.
     */
    public boolean audioSilent = false;
    /**
     * resumeMonitoringIfPossible posts it on stateFsm with a 3000 ms delay while the peer link
     * state is still 3.
     */
    public final ActionRunnable3 retryTask = new ActionRunnable3(this, (byte) 1);
    /**
     * Last values passed to setMonitoringLevel. stopMonitoring resets them to 0 and false.
     */
    public int monitoringLevel = 0;
    public boolean monitoringFlag = false;
    /**
     * Registered and unregistered together with linkListener and networkListener2.
     */
    public final SleepListener connectivityListener2 = new SleepListener(this, (byte) 1);
    /**
     * The callback handed to each discovery request that pokeDeviceIfNeeded sends.
     */
    public final DiscoveryListener pokeCallback = new DiscoveryListener(this);
    public final ActionRunnable3 heartbeatTask = new ActionRunnable3(this, (byte) 5);
    public final LinkListener linkListener = new LinkListener(this);
    /** The inherited listener: registering it again is a no-op, so a change sends one HELLO. */
    public final NetworkListener networkListener2 = networkListener;
    /**
     * scheduleLanPoke cancels it on lanConnection at the start of every call.
     */
    public final ActionRunnable3 lanChangedTask = new ActionRunnable3(this, (byte) 7);
    /**
     * scheduleLanPoke posts it on the UI handler after the requested delay when canConnectWithLan
     * allows.
     */
    public final ActionRunnable3 lanRetryTask = new ActionRunnable3(this, (byte) 2);

    /**
     * Posted on lanConnection for 3000 ms, tied to RunState.RUNNING, when a status message adds
     * new child addresses.
     */
    public final ConnectionStateTask lanDisconnectTask = new ConnectionStateTask(this, (byte) 0);
    /**
     * The same task is wrapped and added to the RUNNING to FAILED transition of both the LAN and
     * the global machine.
     */
    public final ConnectionStateTask globalDisconnectTask = new ConnectionStateTask(this, (byte) 1);

    /**
     * Posted once, at the end of initStateMachine.
     */
    public final ConnectionStateTask directDisconnectTask = new ConnectionStateTask(this, (byte) 2);
    public final ActionRunnable3 reconnectTask = new ActionRunnable3(this, (byte) 3);
    /**
     * The child's monitoring state as last reported in onChildMessage. getActiveState returns it.
     * handleMessage case 14 promotes a code 1 value to RUNNING.
     */
    public BillingState monitoringState = null;
    /**
     * After onChildMessage it holds one boxed long, the snooze timeout, when the state is SNOOZED,
     * and is null otherwise. getExtraData returns it only while monitoringState is set.
     */
    public Object[] monitoringStateArgs = new Object[0];
    /**
     * unregisterListeners sets it to null. canShowUi, addDiagnostics and selectActiveLink check
     * for null, while the message handlers and onStop use it directly.
     */
    public StreamingPlaybackController childSession = new StreamingPlaybackController(this, new DiscoveryListener(this), this);
    /** Beeps (and vibrates) while the child's noise is streamed to all parents. */
    public final AlarmPlayer2 alarmMonitor = new AlarmPlayer2();

    /**
     * Replaces the inherited connectivityListener with a SessionCallback2 bound to this session.
     */
    public ParentSession(ScanSession mainActivity) {
        super(mainActivity);
        connectivityListener = new SessionCallback2(this, (byte) 1);
    }

    /**
     * Uses the same notification id 5 that showConnectionWarning updates for type ordinal 18, so
     * the error text and the warning text replace each other in one notification. It also raises
     * alarm 2 on the app state machine.
     */
    public static void showConnectionErrorNotification() {
        NotificationHelper.updateState(5,
                BmApp.app.getString(StringResourceIds.notifservice_connectionerror_detail),
                BmApp.app.getString(StringResourceIds.notifservice_connectionerror_ticker),
                false, false);
        BmApp.app.getStateMachine().raiseAlarm(2);
    }

    @Override
    public final void showConnectionWarning(LogEntry entry) {
        // The base class handles the entry first. Only the type ordinals below add notifications
        // of their own.
        super.showConnectionWarning(entry);
        switch (entry.type.ordinal()) {
            case 7: {
                // missed call
                String number = entry.details;
                String contactName = entry.sender;
                // Each missed call takes a new id from the shared counter, so calls stack up
                // instead of replacing each other. The detail reads "name (number)", or the number
                // alone when there is no contact name.
                int id = NotificationHelper.nextNotificationId++;
                Intent intent = new Intent(BmApp.app, BmActivity.class);
                intent.setAction("com.dortavan.dormi.action.show-activity-log");
                NotificationBuilder r0 = NotificationHelper.buildActivityNotification(NotificationChannelType.SESSION_RELATED, intent, DrawableIds.ic_stat_phone,
                        BmApp.app.getString(StringResourceIds.notification_title_missed_call),
                        BmApp.app.getString(StringResourceIds.notification_detail_missed_call,
                                contactName != null ? contactName + " (" + number + ")" : number),
                        BmApp.app.getString(StringResourceIds.notification_title_missed_call));
                NotificationHelper.addCallActions(r0, number);
                // A fresh request code from the counter keeps this PendingIntent distinct from
                // earlier ones with the same intent.
                r0.contentIntent = PendingIntent.getActivity(BmApp.app, NotificationHelper.requestCodeCounter.incrementAndGet(), intent, 1275068416);
                NotificationHelper.postNotification(id, r0.build());
                break;
            }
            case 8: {
                // new SMS
                String number = entry.details;
                String contactName = entry.sender;
                String text = entry.extra;
                int id = NotificationHelper.nextNotificationId++;
                Intent intent = new Intent(BmApp.app, BmActivity.class);
                intent.setAction("com.dortavan.dormi.action.show-activity-log");
                NotificationBuilder r0 = NotificationHelper.buildActivityNotification(NotificationChannelType.SESSION_RELATED, intent, DrawableIds.ic_stat_sms,
                        BmApp.app.getString(StringResourceIds.notification_title_new_sms),
                        BmApp.app.getString(StringResourceIds.notification_detail_new_sms,
                                contactName != null ? contactName + " (" + number + ")" : number, LogEntry.ellipsize(text)),
                        BmApp.app.getString(StringResourceIds.notification_title_new_sms));
                NotificationHelper.addCallActions(r0, number);
                NotificationHelper.postNotification(id, r0.build());
                break;
            }
            case 10: {
                // Child-of-parent battery alerts use the fixed id 102, and ordinal 11 posts a
                // state update for the same id. Ordinals 23 and 24 pair the same way on id 103.
                Intent intent = new Intent(BmApp.app, BmActivity.class);
                NotificationHelper.postNotification(102,
                        NotificationHelper.buildActivityNotification(NotificationChannelType.SESSION_RELATED, intent, DrawableIds.ic_stat_alert,
                                BmApp.app.getString(StringResourceIds.alog_t_battery_below_15),
                                BmApp.app.getString(StringResourceIds.alog_d_battery_below_15),
                                BmApp.app.getString(StringResourceIds.alog_t_battery_below_15)).build());
                break;
            }
            case 11:
                NotificationHelper.postStateUpdate(102);
                break;
            case 18:
                NotificationHelper.updateState(5,
                        BmApp.app.getString(StringResourceIds.notifservice_connectionwarning_detail),
                        BmApp.app.getString(StringResourceIds.notifservice_connectionwarning_ticker),
                        false, false);
                break;
            case 23: {
                Intent intent = new Intent(BmApp.app, BmActivity.class);
                NotificationHelper.postNotification(103,
                        NotificationHelper.buildActivityNotification(NotificationChannelType.SESSION_RELATED, intent, DrawableIds.ic_stat_alert,
                                BmApp.app.getString(StringResourceIds.alog_t_child_battery_below_15),
                                BmApp.app.getString(StringResourceIds.alog_d_child_battery_below_15),
                                BmApp.app.getString(StringResourceIds.alog_t_child_battery_below_15)).build());
                break;
            }
            case 24:
                NotificationHelper.postStateUpdate(103);
                break;
            default:
                break;
        }
    }

    @Override
    public final PeerGroupStateMachine getPeersFsm() {
        // Casts the inherited peersFsm, so it fails with ClassCastException if that machine is of
        // another type.
        return (ActivePeerSession) peersFsm;
    }

    @Override
    public final SessionMessage buildStartMessage() {
        // readChildVolume(true) supplies the client link id. A value of 0 means no link, and no
        // message is built.
        final short clientLinkId = readChildVolume(true);
        if (clientLinkId != 0) {
            final UUID uuid = BmApp.settings.peerId;
            final SessionConfig extraBuilder = buildSessionConfig();
            final GeneratedMessageBuilder2 b = MessageFactory.newMessage(ControlType.DEVICE_INFO, uuid, clientLinkId, PeerType.PARENT);
            // The builder must be mutable before device info is set on its instance.
            b.ensureMutable();
            ((SessionMessage) b.instance).setDeviceInfo((DeviceStatus2) extraBuilder.build());
            return (SessionMessage) b.build();
        } else {
            return null;
        }
    }

    @Override
    public final SessionMessage buildStopMessage() {
        // The status message carries the current interface addresses and the local device status
        // from buildSessionConfig.
        final ArrayList events = BmApp.app.appExecutor.currentInterfaceSet.getAddresses();
        final short clientLinkId = readChildVolume(true);
        GeneratedMessageBuilder2 b = null;
        SessionMessage result;
        // With link id 0 the method returns null. An IllegalStateException is reported unless the
        // state is known and has code 3. For example, a null state is reported as "null" and
        // nothing is sent.
        if (clientLinkId == 0) {
            final BillingState state = getState();
            if (state == null || state.code != 3) {
                ErrorReporter.report(new IllegalStateException("cannot send HELLO, clientLinkId is 0, monitoringState? " +
                        (state == null ? "null" : String.valueOf(state.ordinal()))), null);
            }
            result = null;
        } else {
            final AppSettings settings = BmApp.settings;
            final UUID uuid = settings.peerId;
            final String deviceName = settings.deviceName;
            PurchaseStatus licenseType;
            // Maps the tier ordinal to the license sent: 0 is FREE_NO_ALLOWANCE, 1 is
            // FREE_WITH_ALLOWANCE, 2 is PURCHASED. Any other ordinal throws
            // IncompatibleClassChangeError.
            switch (peersFsm.tier.ordinal()) {
                case 0:
                    licenseType = PurchaseStatus.FREE_NO_ALLOWANCE;
                    break;
                case 1:
                    licenseType = PurchaseStatus.FREE_WITH_ALLOWANCE;
                    break;
                case 2:
                    licenseType = PurchaseStatus.PURCHASED;
                    break;
                default:
                    throw new IncompatibleClassChangeError();
            }
            final SessionConfig config = buildSessionConfig();
            // The protocol version comes from the stored secret, and sessionToken is passed as the
            // message secret.
            final int protocolVersion = BmApp.secretsPrefs.secret.version;
            final byte[] secret = this.sessionToken;
            result = null;
            b = MessageFactory.newStatusMessage(
                    uuid,
                    clientLinkId,
                    PeerType.PARENT,
                    deviceName,
                    licenseType,
                    events,
                    null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null,
                    config.builder,
                    null, null,
                    protocolVersion,
                    secret,
                    null, null
            );
        }
        // b is set only in the branch where the link id is non-zero, so otherwise the null result
        // is returned.
        return b != null ? (SessionMessage) b.build() : result;
    }

    @Override
    public final void startSession() {
        // Drops the held message, closes the LAN connection, then destroys and clears both links.
        pendingMessage = null;
        lanConnection.close();
        if (globalLink != null) {
            globalLink.destroy();
            globalLink = null;
        }
        if (directLink != null) {
            directLink.destroy();
            directLink = null;
        }
    }

    @Override
    public final void onPeerPresenceChanged() {
        final ActivePeerSession peers = (ActivePeerSession) this.peersFsm;
        // Acts only while linked, so repeated calls after the child has left record CHILD_LEFT
        // just once.
        if (peers.isLinked()) {
            peers.setLinked(false);
            peers.onGroupEmpty();
            final LogEntry entry = new LogEntry(ConnectionEventType.CHILD_LEFT);
            entry.isPrimary = true;
            activityLog.record(entry);
        }
    }

    @Override
    public final void stopMonitoring(BillingState newState) {
        // The held message and alarm are cleared before the base stop runs. Afterwards the
        // connection machine enters STOPPED and is shut down, the snooze state is stopped, and the
        // level is reset, which also notifies IndexToggleListener.
        pendingMessage = null;
        alarmMonitor.stop();
        super.stopMonitoring(newState);
        connectionFsm.setState(ConnectionState2.STOPPED);
        connectionFsm.shutdown();
        final PendingSnooze snooze = pendingSnoozeState;
        if (snooze != null) {
            snooze.stop();
            pendingSnoozeState = null;
        }
        setMonitoringLevel(0, false);
    }

    @Override
    public final void registerListeners() {
        // uiState is captured before the base registration so buildSessionConfig has it. Then the
        // three listeners are registered and the UI fragment is handed to the streaming
        // controller, which is started. unregisterListeners undoes these steps in the other
        // direction.
        uiState = (UiThread) BmApp.app.getHandlerQueue().target;
        remoteSequence = null;
        super.registerListeners();
        ServiceLocator.register(linkListener, true);
        ServiceLocator.register(networkListener2, true);
        ServiceLocator.register(connectivityListener2, true);
        BmApp app = BmApp.app;
        StreamingPlaybackController streamingSession = childSession;
        LayoutStateSwitcher controllers = app.mainController;
        controllers.fragment.handOverTo(streamingSession);
        controllers.fragment.replaceBy(streamingSession);
        streamingSession.start();
    }

    @Override
    public final Map addDiagnostics(Map logData) {
        final Enum freshLanState = lanDiscoveryFsm.state;
        final HashMap data = (HashMap) logData;
        data.put("lanDiscoveryState", freshLanState);
        // Reports which link is in use. For example, activeLink == directLink gives "direct". A
        // non-null link matching neither field gives "other".
        data.put("connection", activeLink == null ? "none" : globalLink == activeLink ? "global" : directLink == activeLink ? "direct" : "other");

        // Each connection machine dumps into its own fresh map, stored under "gConn" and "lConn".
        HashMap tmpState = new HashMap<>();
        globalConnection.dumpState(tmpState);
        data.put("gConn", tmpState);
        tmpState = new HashMap<>();
        lanConnection.dumpState(tmpState);
        data.put("lConn", tmpState);

        final StreamingPlaybackController m = childSession;
        if (m != null) {
            // Added only while the streaming controller exists. "onDemand" is true when its
            // streaming state kind is 1.
            data.put("crying", m.canStream());
            data.put("onDemand", childSession.streamingState.kind == 1);
        }

        super.addDiagnostics(logData);
        return logData;
    }

    @Override
    public final void onRemoteCommand(final InterfaceAddressSet n) {
        // This resets the LAN connection and schedules a poke with the reconnect delay. The shared
        // poker is flushed only without a LAN, where the poke cannot find the child.
        final boolean lanAvailable = n.lanAvailable;
        lanConnection.reset();
        scheduleLanPoke(getReconnectDelay(0L));
        if (!lanAvailable) {
            sendKeepAlive2();
        }
        // If the interface carrying the active link is marked losing, that link is stopped with
        // force. Both stop methods end in selectActiveLink, which can fall back to the other link
        // if it is still active.
        if (activeLink != null && activeLink.isActive()) {
            final NetworkInterfaceInfo activeInterface = ArrayUtil.findActiveInterface(n);
            if (activeInterface != null && activeInterface.losing) {
                if (activeLink == directLink) {
                    stopDirectConnection(true);
                } else {
                    stopGlobalConnection(true);
                }
            }
        }
    }

    @Override
    public final void onStop() {
        // Picks the main status text. The checks run in order: waiting for a non-expired peer,
        // code 1 discovering, child temporarily unavailable, then unknown state or link state 3
        // (lost child). Otherwise the text follows the alarm state. Nothing is posted once the
        // state is DONE.
        final BillingState startState = (BillingState) stateFsm.state;
        final PeerGroupStateMachine peers = this.peersFsm;
        final PeerState remoteState = (PeerState) ((StateMachine) peers).state;
        if (startState != BillingState.DONE) {
            if (remoteState == PeerState.CHILD_WAITING_FOR_NONEXPIRED_PEER) {
                postEvent(StringResourceIds.main_text_waiting_for_nonexpired_peer, true, true);
            } else if (startState.code == 1) {
                postEvent(StringResourceIds.main_text_discovering_child, false, true);
            } else if (remoteState == PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE) {
                postEvent(StringResourceIds.main_text_discovering_child, true, true);
            } else if (startState == BillingState.UNKNOWN || ((ActivePeerSession) peers).getLinkState() == 3) {
                postEvent(StringResourceIds.main_text_discovering_lost_child, true, true);
            } else {
                // Alarm states 1, 3 and 4 show crash, no-audio-with-alarm and playback-failed
                // texts. State 0 is the normal case. Any other state posts nothing.
                int code = BmApp.app.getStateMachine().alarmState;
                switch (code) {
                    case 1:
                        postEvent(StringResourceIds.main_text_session_crashed, true, false);
                        break;
                    case 3:
                        postEvent(StringResourceIds.main_text_no_audio_stream_w_alarm, true, false);
                        break;
                    case 4:
                        postEvent(StringResourceIds.main_text_audio_playback_failed, true, false);
                        break;
                    case 0:
                        // In state 0 the first match wins: a silent stream, someone talking,
                        // on-demand noise, noise the controller can stream, and finally the
                        // in-progress text.
                        if (audioSilent) {
                            BmApp.app.getScheduler().schedule(1, StringResourceIds.main_text_no_audio_stream_silent, null, false, false);
                        } else {
                            final StreamingPlaybackController childSession = this.childSession;
                            final UUID parentId = childSession.remoteDeviceId;
                            if (parentId != null) {
                                // A remote id equal to this device's own peerId means this parent
                                // is talking. Otherwise the talker is looked up among the known
                                // parents, and an unknown id shows nothing.
                                if (BmApp.settings.peerId.equals(parentId)) {
                                    BmApp.app.getScheduler().schedule(1, StringResourceIds.main_text_talk_now, null, false, false);
                                } else {
                                    PeerInfo5 talker = (PeerInfo5) Collections.unmodifiableMap(this.peersFsm.parents).get(parentId);
                                    if (talker != null) {
                                        BmApp.app.getScheduler().schedule(1, StringResourceIds.main_text_parent_talking,
                                                new String[]{talker.deviceName}, false, false);
                                    }
                                }
                            } else if (childSession.streamingState.kind == 1) {
                                BmApp.app.getScheduler().schedule(1, StringResourceIds.main_text_noise_from_child_room, null, false, false);
                            } else if (childSession.canStream()) {
                                BmApp.app.getScheduler().schedule(2, StringResourceIds.main_text_noise_in_child_room, null, false, false);
                            } else {
                                // The in-progress text is not shown while a snooze or resume
                                // request is pending, nor over the paused text while snoozed.
                                if (startState.code == 2 && startState != BillingState.SNOOZED &&
                                        startState != BillingState.SNOOZE_REQUESTED &&
                                        startState != BillingState.RESUME_REQUESTED) {
                                    postEvent(StringResourceIds.main_text_monitoring_in_progress_parent_mode, false, false);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public final void initStateMachine() {
        // Listeners and the base state and peer machine hooks are set up before the connection
        // machines are built. The discovery machine must exist before addDiagnostics or
        // pokeDeviceIfNeeded run.
        registerListeners();
        initStateMachine2();
        initPeersFsm();
        final BufferingSender activityLog = this.activityLog;
        connectionFsm = new StateMachine("AbstractConnectionFsm",
                ConnectionState2.class, activityLog);
        connectionFsm.onEnter(ConnectionState2.STOPPED, new ParentStateAction(this, (byte) 7));
        connectionFsm.onEnter(ConnectionState2.CONNECTING, new ParentStateAction(this, (byte) 8));
        connectionFsm.onEnter(ConnectionState2.CONNECTED, new ParentStateAction(this, (byte) 9));

        // The LAN connector is built with true and the global connector with false. The LAN
        // machine also gets a state listener.
        lanConnection = new LanConnectionFsm(activityLog);
        lanConnection.stateListener = new ActionRunnable3(this, (byte) 7);
        lanConnector = new SessionConnectionListener(lanConnection, true, this);
        lanConnection.onEnter(RunState.PREPARING, new ParentStateAction(this, (byte) 10));
        lanConnection.onEnter(RunState.FAILED, new ParentStateAction(this, (byte) 11));
        // Losing a running LAN link runs the same task as losing a running global link.
        lanConnection.transitionsFrom(RunState.RUNNING, RunState.FAILED).add(
                new RunnableAction(globalDisconnectTask, (byte) 3));
        // Two actions run on entering LAN RUNNING: a state action and a wrapped ActionRunnable3.
        lanConnection.onEnter(RunState.RUNNING, new ParentStateAction(this, (byte) 1));
        lanConnection.onEnter(RunState.RUNNING,
                new RunnableAction(new ActionRunnable3(this, (byte) 0), (byte) 3));

        globalConnection = new GlobalConnectionFsm("GlobalConnectionFsm", activityLog);
        globalConnector = new SessionConnectionListener(globalConnection, false, this);
        globalConnection.onEnter(RunState.PREPARING, new ParentStateAction(this, (byte) 0));
        globalConnection.onEnter(RunState.FAILED, new ParentStateAction(this, (byte) 4));
        globalConnection.transitionsFrom(RunState.RUNNING, RunState.FAILED).add(
                new RunnableAction(globalDisconnectTask, (byte) 3));
        globalConnection.onEnter(RunState.RUNNING, new ParentStateAction(this, (byte) 5));

        // The discovery machine has only a FAILED hook. Its other states are read, not reacted to.
        lanDiscoveryFsm = new StateMachine("LanDiscoveryFsm", RunState.class, activityLog);
        lanDiscoveryFsm.onEnter(RunState.FAILED, new ParentStateAction(this, (byte) 6));
        // The connection machine starts in STOPPED after all hooks are attached.
        connectionFsm.setState(ConnectionState2.STOPPED);
        // Once the machines are built, the session starts connecting to the child.
        BmApp.uiHandler.post(directDisconnectTask);
    }

    @Override
    public final void initStateMachine2() {
        super.initStateMachine2();
        // Adds an action on entering UNKNOWN and a listener that runs on every state change.
        stateFsm.onEnter(BillingState.UNKNOWN, new ParentStateAction(this, (byte) 2));
        stateFsm.onAnyState(new StateChangeListener2(this, (byte) 0));
    }

    @Override
    public final void initPeersFsm() {
        super.initPeersFsm();

        ((StateMachine) peersFsm).onEnter(PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE, new ParentStateAction(this, (byte) 3));
        ((StateMachine) peersFsm).onEnter(PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE, new NotificationActionHandler((byte) 3));
        // the child is back: the alarm raised while it was missing stops
        ((StateMachine) peersFsm).onExit(PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE, BmApp.app.getStateMachine().stopTask);
        // One EventDispatcher instance serves both WAITING_FOR_KEY_PEER and
        // KEY_PEER_TEMPORARILY_UNAVAILABLE.
        final EventDispatcher listener = new EventDispatcher(this, (byte) 1);
        final StateMachine peers = (StateMachine) peersFsm;
        for (PeerState state : new PeerState[]{PeerState.WAITING_FOR_KEY_PEER, PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE}) {
            peers.onEnter(state, listener);
        }
        // Separate actions run when the peers become OK and when they stop being OK.
        peers.onEnter(PeerState.PEERS_OK, new ParentStateAction(this, (byte) 12));
        peers.onExit(PeerState.PEERS_OK, new ParentStateAction(this, (byte) 13));
    }

    @Override
    public final void scheduleWakeUp(long v) {
        final StateMachine stateFsm = this.stateFsm;
        final BillingState state = (BillingState) stateFsm.state;
        if (state != BillingState.RUNNING && state != BillingState.SNOOZED) {
            log.warn("ignoring SNOOZE request (in illegal monitoring state = " + state + ")");
            return;
        }
        // The state moves to SNOOZE_REQUESTED before sending. The child's snooze message
        // (handleMessage ordinal 7) then sets SNOOZED.
        stateFsm.setState(BillingState.SNOOZE_REQUESTED);
        final UUID uuid = BmApp.settings.peerId;
        final short clientLinkId = readChildVolume(false);
        // The long is narrowed by a cast, so values above Integer.MAX_VALUE wrap around.
        int minutes = (int) v;
        final AppServices services = AppServices.getInstance();
        final GeneratedMessageBuilder2 b = MessageFactory.newMessage(ControlType.SNOOZE_REQUEST, uuid, clientLinkId, PeerType.PARENT);
        // The shared builder is created once and cleared before each use, so no field from an
        // earlier request is carried over.
        SnoozeDetailsBuilder snoozeBuilder = services.snoozeBuilder;
        if (snoozeBuilder == null) {
            snoozeBuilder = SnoozeDetails.newBuilder();
            services.snoozeBuilder = snoozeBuilder;
        }
        snoozeBuilder.clear();
        snoozeBuilder.ensureMutable();
        ((SnoozeDetails) snoozeBuilder.message).setDuration(minutes);
        b.ensureMutable();
        ((SessionMessage) b.message).setSnoozeDetails((SnoozeDetails) snoozeBuilder.build());
        sendMessage((SessionMessage) b.build(), false);
    }

    @Override
    public final void startMonitoring() {
        // Every monitoring run starts with a fresh snooze record whose flags are false and whose
        // since is 0.
        super.startMonitoring();
        PendingSnooze nas = new PendingSnooze();
        nas.pending = false;
        nas.acknowledged = false;
        nas.expired = false;
        nas.since = 0L;
        pendingSnoozeState = nas;
    }

    @Override
    public final StateDelegatingChannel getConnectedClient() {
        // May be null when no link is active.
        return activeLink;
    }

    @Override
    public final void onMonitoringStopped() {
        // BYE is sent only when a link exists. The restore step runs either way.
        if (activeLink != null) {
            final UUID uuid = BmApp.settings.peerId;
            final short clientLinkId = readChildVolume(false);
            sendMessage(
                    (SessionMessage) MessageFactory.newMessage(ControlType.BYE, uuid, clientLinkId, PeerType.PARENT).build(),
                    true);
        }
        stopMonitoringAndRestore(false);
    }

    @Override
    public final void unregisterListeners() {
        // After the listeners are removed, the fragment takes control back and is restarted, and
        // childSession is set to null.
        super.unregisterListeners();
        ServiceLocator.unregister(linkListener);
        ServiceLocator.unregister(networkListener2);
        ServiceLocator.unregister(connectivityListener2);
        BmApp app = BmApp.app;
        StreamingPlaybackController streamingSession = childSession;
        LayoutStateSwitcher controllers = app.mainController;
        streamingSession.handOverTo(controllers.fragment);
        streamingSession.replaceBy(controllers.fragment);
        controllers.fragment.start();
        childSession = null;
    }

    @Override
    public final boolean canShowUi() {
        // True only when no streaming notification is showing, the base class allows it, and the
        // state is RUNNING.
        final StreamingPlaybackController session = childSession;
        return (session == null || session.notificationId == null)
                && super.canShowUi() && stateFsm.state == BillingState.RUNNING;
    }

    @Override
    public final PeerRole getRole() {
        return PeerRole.PARENT;
    }

    @Override
    public final void sendKeepAlive() {
        // Runs the base keep-alive first, then checks whether the store has left
        // FREE_NO_ALLOWANCE.
        super.sendKeepAlive();
        if (freeTrialPending &&
                BillingManager.provider.getStore() != PurchaseStatus.FREE_NO_ALLOWANCE) {
            freeTrialPending = false;
            ((SessionManager3) ServiceLocator.get(SessionManager3.class)).onPremiumChanged();
        }
    }

    /**
     * Builds one entry per advertised IP, all using the management port. An address that throws
     * UnknownHostException is logged and skipped, so the list can be shorter than the input or
     * empty.
     */
    public final LinkedList buildPeerAddressList(PeerProfile peerInfo) {
        LinkedList list = new LinkedList<>();
        final int port = peerInfo.getManagementPort();
        for (String ip : (Iterable<String>) peerInfo.getIpAddressesList()) {
            try {
                list.add(new CriteriaRule(ip, port));
            } catch (UnknownHostException e) {
                log.error("error adding received address to list: " + e.getMessage(), e);
            }
        }
        return list;
    }

    /**
     * True only while connecting, with no active global attempt and with at least one network
     * interface. scheduleLanPoke uses it to gate both the delayed retry and the immediate global
     * PREPARING.
     */
    public final boolean canConnectWithLan() {
        return connectionFsm.state == ConnectionState2.CONNECTING &&
                !((RunState) globalConnection.state).isActive() &&
                BmApp.app.appExecutor.currentInterfaceSet.hasInterfaces();
    }

    public final void retryLanIfNeeded() {
        // Prepares a new LAN attempt only when none is active, addresses are queued, and an
        // interface exists.
        if (!((RunState) lanConnection.state).isActive() && !lanConnection.pending.isEmpty()) {
            if (BmApp.app.appExecutor.currentInterfaceSet.hasInterfaces()) {
                lanConnection.setState(RunState.PREPARING);
            }
        }
    }

    /* Collects the local device status sent to the child. */
    public final SessionConfig buildSessionConfig() {
        // Fails through Validate when battery state has not been initialised.
        final BatteryState batteryState = BmApp.app.networkHelper.batteryState;
        Validate.notNull("forgot to call init()?", batteryState);
        final byte batteryPercent = batteryState.batteryPercent;
        final boolean charging = batteryState.onCharger;

        final InterfaceAddressSet n = BmApp.app.appExecutor.currentInterfaceSet;
        final NetworkInterfaceInfo activeInterface = ArrayUtil.findActiveInterface(n);
        final ConnectivityType connectionType = ConnectionType.toConnectivityType(activeInterface != null ? activeInterface.type : null);

        // The reported snoozed flag is true whenever the LAN machine is not RUNNING. The same flag
        // feeds the stream quality choice.
        final boolean snoozed = lanConnection.state != RunState.RUNNING;
        final boolean videoEnabled = BmApp.settings.videoEnabled;
        final PriorityLevel streamPriority = StreamQuality.qualityFor(n, snoozed);
        // No quality gives NO_STREAM, HIGH gives HIGH_QUALITY, and any other level gives
        // LOW_QUALITY.
        StreamState streamType =
                streamPriority == null ?
                        StreamState.NO_STREAM :
                        streamPriority == PriorityLevel.HIGH ?
                                StreamState.HIGH_QUALITY : StreamState.LOW_QUALITY;

        final boolean wakeOnStreaming = BmApp.settings.keepScreenOnWhileStreaming();
        return new SessionConfig(MessageFactory.newDeviceStatus(
                batteryPercent, charging, snoozed, connectionType,
                videoEnabled, streamType, uiState, wakeOnStreaming));
    }

    public final void stopGlobalConnection(boolean force) {
        // Only an active global link is torn down: the machine is asked to reconnect, then the
        // link is destroyed and cleared. selectActiveLink runs even when nothing was stopped, so
        // activeLink and the connectors are refreshed either way.
        if (globalLink != null && globalLink.isActive()) {
            globalConnection.reconnect(force, "do-reconnect");
            globalLink.destroy();
            globalLink = null;
        }
        selectActiveLink();
    }

    public final void stopDirectConnection(boolean force) {
        if (directLink != null && directLink.isActive()) {
            // The held message is dropped because it can only be replayed over the direct link.
            pendingMessage = null;
            lanConnection.reconnect(force, "do-reconnect");
            directLink.destroy();
            directLink = null;
        }
        selectActiveLink();
    }

    public final long getReconnectDelay(final long v) {
        // A metered network always gets 200 ms. Otherwise v is used if the LAN has addresses, and
        // 0 if not. For example, onRemoteCommand passes 0, so it gets 0 or 200. Only 200 takes the
        // delayed path in scheduleLanPoke.
        if (BmApp.app.appExecutor.currentInterfaceSet.isMetered) {
            return 200L;
        }
        return !(lanConnection.addresses.isEmpty()) ? v : 0L;
    }

    public final ProtocolChannel getSessionPoker() {
        // Built once, from the stored secret's digest, a PARENT protocol config and a server link.
        // The same port value is passed to both the link and the channel.
        if (sessionPoker == null) {
            byte[] newSecret = BmApp.secretsPrefs.secret.getDigest();
            ProtocolConfig config = new ProtocolConfig();
            config.peerType = PeerType.PARENT;
            config.secret = newSecret;
            config.flags = 0;
            ServerSocketInfo connectionConfig = new ServerSocketInfo();

            ServerLink link = new ServerLink("sessionListener", 12382, connectionConfig);
            sessionPoker = new ProtocolChannel("sessionPoker", link, connectionConfig, config, 12382);
        }
        return sessionPoker;
    }

    @Override
    public final BillingState getActiveState() {
        return monitoringState;
    }

    /** Streaming to all parents started: recorded once per run, as its stop is. */
    public final void onStreamingStarted() {
        // The stats flag is set only on the change from inactive to active.
        if (!streamingActive) {
            streamingActive = true;
            Stats.current.streaming.active = Boolean.TRUE;
        }
    }

    public final void onPeersConnected(final boolean w) {
        final boolean lanConnected = lanConnection.state == RunState.RUNNING;
        final boolean globalConnected = globalConnection.state == RunState.RUNNING;
        // At least one of the two connections must be RUNNING.
        Validate.isTrue(lanConnected || globalConnected);
        if (connectionFsm.state != ConnectionState2.CONNECTED) {
            connectionFsm.setState(ConnectionState2.CONNECTED);
        }
        // With both running, the global link is dropped. When w is false nothing more happens.
        if (lanConnected && globalConnected) {
            if (!w) {
                stopGlobalConnection(false);
                return;
            }
            //keep the direct connection
            stopGlobalConnection(false);
            final Map parents = Collections.unmodifiableMap(this.peersFsm.parents);
            final NetworkInterfaceInfo activeInterface = ArrayUtil.findActiveInterface(BmApp.app.appExecutor.currentInterfaceSet);
            if (activeInterface != null) {
                final LogEntry entry = new LogEntry(ConnectionEventType.RECONNECT);
                entry.connectivity = activeInterface.type;
                entry.isPrimary = true;
                activityLog.record(entry);
            }
            // Records a reconnect, then drops every client link of every known parent. It iterates
            // over copies of the parent list and of each key set, so the loop is unaffected if
            // dropClientLink changes them.
            final ArrayList list = new ArrayList<>(parents.values());
            final ActivePeerSession peers = (ActivePeerSession) this.peersFsm;
            for (Object o : list) {
                final PeerInfo5 peer = (PeerInfo5) o;
                for (Short linkId : new HashSet<Short>(peer.sessions.keySet())) {
                    peers.dropClientLink(peer.peerUuid, linkId);
                }
            }
            peers.resyncPending = true;
            // A code 2 state goes back to UNKNOWN. The next status message in onChildMessage then
            // restores monitoringState into the state machine.
            if (((BillingState) stateFsm.state).code == 2) {
                stateFsm.setState(BillingState.UNKNOWN);
                return;
            }
            resumeMonitoringIfPossible();
            return;
        }
        // With only one connection running, the active link is chosen again.
        selectActiveLink();
    }

    /**
     * Stores the values and notifies IndexToggleListener on every call, even when nothing changed.
     */
    public final void setMonitoringLevel(int level, boolean active) {
        monitoringLevel = level;
        monitoringFlag = active;
        ((IndexToggleListener) ServiceLocator.get(IndexToggleListener.class)).onIndexToggled(level, active);
    }

    public final void resumeMonitoringIfPossible() {
        // Acts only while active with link state 3. Otherwise the held message is dropped.
        if (isActive() && ((ActivePeerSession) peersFsm).getLinkState() == 3) {
            final SessionMessage message = pendingMessage;
            pendingMessage = null;
            if (message != null) {
                // The held message is handled only when the active link is the direct link.
                if (isActive() && activeLink != null && activeLink == directLink) {
                    handleMessage(message);
                }
            }
            // Checked again because handling the message can change the session. While the link
            // state is still 3, a retry is posted in 3000 ms.
            if (isActive() && ((ActivePeerSession) peersFsm).getLinkState() == 3) {
                stateFsm.postDelayed(retryTask, 3000L, null);
            }
        } else {
            pendingMessage = null;
        }
    }

    /**
     * For example, old null with active false counts as a change from null to FALSE, so
     * onMonitoringChanged(false) fires. With old TRUE, new TRUE and level 21.5 after 20.0,
     * onTemperatureChanged(21.5) fires. audioActive is set before updateVolume, which is told not
     * to notify itself.
     */
    public final void applyAudioLevel(Float level, boolean active) {
        Boolean old = audioActive;
        audioActive = active;
        boolean changed = updateVolume(level, false);
        if (old != audioActive) {
            ((AmbientTemperatureSink) ServiceLocator.get(AmbientTemperatureSink.class)).onMonitoringChanged(audioActive);
        } else if (audioActive && changed) {
            ((AmbientTemperatureSink) ServiceLocator.get(AmbientTemperatureSink.class)).onTemperatureChanged(level);
        }
    }

    @Override
    public final Object[] getExtraData() {
        // Returns the snooze arguments only while a child monitoring state is known.
        if (monitoringState != null) {
            return monitoringStateArgs;
        } else {
            return null;
        }
    }

    @Override
    public final boolean handleMessage(final SessionMessage msg) {
        final BillingState running = BillingState.RUNNING;
        final BufferingSender eventLog = activityLog;
        // In link states 3 and 4 these message ordinals are consumed with true before the base
        // handler sees them.
        final int linkState = ((ActivePeerSession) peersFsm).getLinkState();
        if (linkState == 4 || linkState == 3) {
            // in these link states the following message types are accepted without further handling
            switch (msg.getType().ordinal()) {
                case 2:
                case 4:
                case 7:
                case 9:
                case 10:
                case 11:
                case 14:
                    return true;
                default:
                    break;
            }
        }
        // Only messages the base class did not handle reach this switch. Unlisted ordinals, and
        // cases that break, return true at the end.
        if (!super.handleMessage(msg)) {
            final PeerLinkInfo senderInfo = msg.getSenderInfo();
            switch (msg.getType().ordinal()) {
                // These ordinals are not expected here and fail through Validate.illegalState.
                case 0:
                case 1:
                case 3:
                case 4:
                case 5:
                case 12:
                case 13:
                case 18:
                case 27:
                case 30:
                    Validate.illegalState("" + msg.getType());
                    break;
                // A capacitor change updates the monitoring level. A message without one still
                // returns true at the end.
                case 2: {
                    final CapacitorSettings cs = msg.getChildCapacitorChange();
                    if (cs != null) {
                        setMonitoringLevel(cs.getCapacitorValue(), cs.isActive());
                        return true;
                    }
                    break;
                }
                // The requester's name is resolved only when requestor info is present.
                case 7: {
                    final long snoozeDuration = msg.getSnoozeDetails().getDuration();
                    final PeerLinkInfo requestorInfo = msg.hasRequestorInfo() ? msg.getRequestorInfo() : null;
                    String peerName = null;
                    if (requestorInfo != null) {
                        peerName = getPeerName(requestorInfo.getPeerType(),
                                new UUID(requestorInfo.getPeerIdM(), requestorInfo.getPeerIdL()));
                    }

                    // Already snoozed: the deadline moves to now plus the duration. For example,
                    // uptime 100000 plus 600000 gives 700000. The paused notice is reposted with
                    // that time.
                    if (getState() == BillingState.SNOOZED) {
                        long newTimeout = SystemClock.uptimeMillis() + snoozeDuration;
                        stateFsm.snoozeUntil = newTimeout;
                        BmApp.app.getMediaCache().postNotice(2, newTimeout, StringResourceIds.main_text_monitoring_paused, 0, null);
                        return true;
                    }
                    final LogEntry entry = new LogEntry(ConnectionEventType.SESSION_STATE_MONITORING_SNOOZED);
                    entry.peerName = peerName;
                    // Otherwise the state enters SNOOZED with the duration and a log entry naming
                    // the requester.
                    stateFsm.setState(BillingState.SNOOZED, snoozeDuration, entry);
                    return true;
                }
                // Resume sets RUNNING with a log entry, then passes the streaming details to the
                // controller.
                case 9: {
                    final PeerLinkInfo requestorInfo2 = msg.hasRequestorInfo() ? msg.getRequestorInfo() : null;
                    final String peerName2 = requestorInfo2 != null ? getPeerName(requestorInfo2.getPeerType(),
                            new UUID(requestorInfo2.getPeerIdM(), requestorInfo2.getPeerIdL())) : null;
                    final LogEntry entry = new LogEntry(ConnectionEventType.SESSION_STATE_MONITORING_RESUMED);
                    entry.peerName = peerName2;
                    stateFsm.setState(running, entry);
                    childSession.handleStreamingMessage(msg.getStreamingDetails());
                    return true;
                }
                case 11:
                    // Streaming details are taken only from the child. From any other sender the
                    // message still returns true.
                    if (senderInfo.getPeerType() == PeerType.CHILD) {
                        childSession.handleStreamingMessage(msg.getStreamingDetails());
                        return true;
                    }
                    break;
                case 14:
                    // monitoringState is read without a null check, so a child state must be known
                    // before this message.
                    if (monitoringState.code == 1) {
                        monitoringState = running;
                        monitoringStateArgs = null;
                    }
                    ((ActivePeerSession) peersFsm).onPeerStateChanged(null, true, null);
                    return true;
                case 15: {
                    // the child ended the session
                    final NotificationType type = NotificationType.MONITORING_STOPPED_BY_CHILD;
                    int alarmId;
                    // Reserving the alarm id and showing the notification under the class lock
                    // keeps the two together. The UiActionRunnable posted 5 s later gets the same
                    // id.
                    synchronized (SessionAlarmNotifier.class) {
                        alarmId = SessionAlarmNotifier.requestCodes.incrementAndGet();
                        SessionAlarmNotifier.showCriticalNotification("ParentDevice:PresentMonitoringEnd", type, false, false, alarmId);
                    }
                    BmApp.uiHandler.postDelayed(new UiActionRunnable(alarmId, (byte) 1), 5000L);

                    final LogEntry entry = new LogEntry(ConnectionEventType.SESSION_STATE_MONITORING_STOPPED);
                    entry.isChild = true;
                    // The session ends in DONE with a log entry marked as from the child, and the
                    // device vibrates.
                    stateFsm.setState(BillingState.DONE, entry);
                    DeviceCapabilities.vibrate(VibrationPattern.VIBRATE_CHILD_STOPPED_THE_SESSION);
                    return true;
                }
                case 16: {
                    final ContactMessage missedCall = msg.getMissedCall();
                    final String number3 = missedCall.getNumber();
                    final String name3 = missedCall.getContactName();
                    final LogEntry entry = new LogEntry(ConnectionEventType.MISSED_CALL);
                    // Missing name or number become "???". showConnectionWarning later reads
                    // sender as the name and details as the number.
                    entry.sender = name3 == null ? "???" : name3;
                    entry.details = number3 == null ? "???" : number3;
                    eventLog.record(entry);
                    return true;
                }
                case 20: {
                    final TextMessage newSms = msg.getNewSmsMsg();
                    // Unlike missed calls, a missing number or name stays null.
                    // showConnectionWarning then shows the bare number, or "null".
                    final String number4 = newSms.hasNumber() ? newSms.getNumber() : null;
                    final String name4 = newSms.hasContactName() ? newSms.getContactName() : null;
                    final String extra = newSms.getMessageText();
                    final LogEntry entry = new LogEntry(ConnectionEventType.NEW_SMS);
                    entry.sender = name4;
                    entry.details = number4;
                    entry.extra = extra;
                    eventLog.record(entry);
                    return true;
                }
                case 21: {
                    final ClimateSettings temp = msg.getAmbientTemperatureMsg();
                    Validate.notNull(temp);
                    boolean active = temp.getEnabled();
                    // The temperature is passed only when present. Otherwise null is passed with
                    // the enabled flag.
                    applyAudioLevel(temp.hasTemperature() ? Float.valueOf(temp.getTemperature()) : null, active);
                    return true;
                }
                case 23: {
                    final AppSettings settings = BmApp.settings;
                    final boolean autoSensitivity = msg.getChildMicAutoSensitivity();
                    // Copies the child's mic sensitivity settings into the local settings.
                    settings.updateMicSensitivity(msg.getChildMicManualSensitivityValue(), autoSensitivity);
                    return true;
                }
                // The only ordinals for which this switch returns false.
                case 26:
                case 28:
                    log.warn("Y U cryptic?");
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Always stores the level and returns whether it differed. It notifies only when always is
     * true, audioActive is TRUE and the level changed, so audioActive must be non-null when always
     * is true.
     */
    public final boolean updateVolume(Float level, boolean always) {
        boolean equals = Objects.equals(lastVolume, level);
        boolean changed = !equals;
        lastVolume = level;
        if (always && audioActive && !equals) {
            ((AmbientTemperatureSink) ServiceLocator.get(AmbientTemperatureSink.class)).onTemperatureChanged(level);
        }
        return changed;
    }

    public final void scheduleLanPoke(long ms) {
        // A discovery poke is attempted first, and any pending lanChangedTask is cancelled.
        pokeDeviceIfNeeded();
        lanConnection.cancel(lanChangedTask);

        // A positive delay posts the LAN retry. Zero or a negative delay moves the global machine
        // to PREPARING at once. Both paths need canConnectWithLan.
        if (ms > 0L) {
            if (canConnectWithLan()) {
                BmApp.uiHandler.postDelayed(lanRetryTask, ms);
            }
        } else if (canConnectWithLan()) {
            globalConnection.setState(RunState.PREPARING);
        }
    }

    public final void pokeDeviceIfNeeded() {
        // A poke starts only outside the code 3 state, while peers are not settled, on a LAN,
        // and when no discovery is already running.
        if (((BillingState) stateFsm.state).code != 3) {
            PeerState state = (PeerState) ((StateMachine) peersFsm).state;
            if (state != PeerState.CHILD_WAITING_FOR_NONEXPIRED_PEER
                    && state != PeerState.PEERS_OK
                    && BmApp.app.appExecutor.currentInterfaceSet.lanAvailable
                    && !((RunState) lanDiscoveryFsm.state).isActive()) {
                //new poke process is needed
                lanDiscoveryFsm.setState(RunState.PREPARING);

                final ProtocolChannel sessionPoker = getSessionPoker();
                final DiscoveryListener callback = pokeCallback;
                // kind 9: only children of this group are taken
                ((ProtocolChannel) sessionPoker).sendRequest(callback, new Logger3((byte) 9), false);
            }
        }
    }

    public final void sendKeepAlive2() {
        // Flushes only while a discovery is running. Otherwise the poker is not even created.
        if (((RunState) lanDiscoveryFsm.state).isActive()) {
            ((ProtocolChannel) getSessionPoker()).flush();
        }
    }

    public final void selectActiveLink() {
        final StateDelegatingChannel prevLink = activeLink;

        // The direct link wins over the global one whenever both are active.
        if (directLink != null && directLink.isActive()) {
            activeLink = directLink;
        } else if (globalLink != null && globalLink.isActive()) {
            activeLink = globalLink;
        } else {
            activeLink = null;
        }
        if (directLink == null) {
            lanConnector.connectingSocket = null;
        }

        if (globalLink == null) {
            globalConnector.connectingSocket = null;
        }

        short noCode = 0;
        // connectedDirectly is null with no link, TRUE for the direct link and FALSE for the
        // global one. It is updated only on a change.
        if (prevLink != activeLink) {
            ActivePeerSession peersFsm = (ActivePeerSession) this.peersFsm;
            if (activeLink == null) {
                peersFsm.connectedDirectly = null;
            } else {
                peersFsm.connectedDirectly = activeLink == directLink;
            }
        }

        // A new non-null link is published only while the streaming controller exists.
        if (prevLink != activeLink && activeLink != null) {
            InetSocketAddress localAddress = activeLink.getLocalAddress();
            Integer port = activeLink.getId();
            Short clientLinkDevice = activeLink.getCode(true);
            ConnectionInfo linkInfo = new ConnectionInfo(localAddress, port, clientLinkDevice);

            StreamingPlaybackController streamingSession = childSession;
            if (streamingSession != null) {
                ConnectionInfoHub.getInstance().publish(linkInfo);
                // Keeps the low byte of the code, sign-extended. For example, code 300 gives 44
                // and code 200 gives -56. A null code gives 0.
                streamingSession.sequenceNumber = clientLinkDevice != null ? (short) clientLinkDevice.byteValue() : noCode;
            }
        }
    }

    @Override
    public final PeerState getPeersState() {
        return (PeerState) ((StateMachine) peersFsm).state;
    }

    /**
     * Updates the child's device info and reports battery changes.
     */
    @Override
    public final void onParentAck(DeviceInfo3 msg) {
        final ActivePeerSession peers = (ActivePeerSession) this.peersFsm;
        Validate.isTrue(msg != null);
        final BatteryState battery = msg.batteryState;
        final boolean onCharger = battery.onCharger;
        final int level = battery.getFitness();
        // Compares the incoming battery with the stored certificate before updateFrom, so the log
        // records the transition.
        final boolean chargerChanged = peers.peersState.certificate.getBatteryState().onCharger != onCharger;
        LogEntry entry;
        // On a charger change: plugging in logs CHILD_ON_CHARGER, and unplugging logs below-15 at
        // fitness 2 or on-battery at fitness 1. Other levels log nothing.
        if (chargerChanged) {
            if (onCharger) {
                entry = new LogEntry(ConnectionEventType.CHILD_ON_CHARGER);
            } else if (level == 2) {
                entry = new LogEntry(ConnectionEventType.CHILD_BATTERY_BELOW_15);
            } else if (level == 1) {
                entry = new LogEntry(ConnectionEventType.CHILD_ON_BATTERY);
            } else {
                entry = null;
            }
        } else if (!onCharger && level != peers.peersState.certificate.getBatteryState().getFitness() && level == 2) {
            entry = new LogEntry(ConnectionEventType.CHILD_BATTERY_BELOW_15);
        } else {
            entry = null;
        }
        if (entry != null) {
            peers.eventLog.record(entry);
        }
        // Flags are taken before the update so a flip can be detected. Listeners hear of it only
        // when updateFrom reports a change.
        final boolean wasCharging = peers.isChildCharging();
        final boolean wasBatteryLow = peers.isChildBatteryLow();
        if (peers.peersState.certificate.updateFrom(msg)) {
            final PeerListener listener = (PeerListener) ServiceLocator.get(PeerListener.class);
            final PeerInfo5 child = peers.peersState;
            listener.onPeerStatus(PeerRole.CHILD, child.peerUuid, child.certificate);
            ((ServerLinkListener) ServiceLocator.get(ServerLinkListener.class)).onStreamState(child);
            final boolean charging = peers.isChildCharging();
            final boolean batteryLow = peers.isChildBatteryLow();
            if (charging != wasCharging || batteryLow != wasBatteryLow) {
                ((PeerListener) ServiceLocator.get(PeerListener.class)).onBatteryFlagsChanged(charging, batteryLow);
            }
        }
    }

    /**
     * Handles a status message received from the child.
     */
    @Override
    public final void onChildMessage(final SessionMessage msg, final PeerProfile statusMsg, final PeerLinkInfo sender, final DeviceInfo3 msg0) {
        BillingState contact2 = BillingState.SNOOZED;

        final UUID senderId = SessionController.toUuid(sender);

        final DeviceStatus ds = statusMsg.getSessionInfo();
        Validate.notNull(ds);
        final Integer snoozeTimeout = ds.hasSnoozeTimeout() ? Integer.valueOf(ds.getSnoozeTimeout()) : null;

        final BillingState gottenState;
        // State ordinal 0 is WAITING_FOR_PEERS, 1 is RUNNING and 2 is SNOOZED. Any other value
        // fails through Validate.illegalState.
        switch (ds.getState().ordinal()) {
            case 0:
                gottenState = BillingState.WAITING_FOR_PEERS;
                break;
            case 1:
                gottenState = BillingState.RUNNING;
                break;
            case 2:
                gottenState = contact2;
                break;
            default:
                gottenState = (BillingState) Validate.illegalState();
        }

        // While the state is still unknown, a waiting child does not overwrite a remembered
        // running state as long as both devices are linked.
        final BillingState previous = monitoringState;
        final boolean keepPreviousState =
                stateFsm.state == BillingState.UNKNOWN
                        && gottenState != null
                        && gottenState.code == 1
                        && previous != null
                        && previous.code == 2
                        && ((ActivePeerSession) peersFsm).getLinkState() == 3;
        // For SNOOZED, snoozeTimeout is unboxed, so the status must carry a snooze timeout in that
        // case.
        if (!keepPreviousState) {
            monitoringState = gottenState;
            monitoringStateArgs = gottenState == contact2 ?
                    new Object[]{snoozeTimeout.longValue()} : null;
        }

        // Applied from every status message, which also notifies IndexToggleListener.
        setMonitoringLevel(ds.getCapacitorLevel(), ds.isCapacitorConducting());

        if (msg.hasChildMicAutoSensitivity() && msg.hasChildMicManualSensitivityValue()) {
            final AppSettings settings = BmApp.settings;
            final boolean autoSensitivity = msg.getChildMicAutoSensitivity();
            settings.updateMicSensitivity(msg.getChildMicManualSensitivityValue(), autoSensitivity);
        }

        remoteSequence = statusMsg.hasAppVersionCode() ?
                Integer.valueOf(statusMsg.getAppVersionCode()) : null;
        StreamingPlaybackController m = childSession;
        // A missing camera count counts as 0. The controller and listener are told only when the
        // count changes.
        int tmp_streamingStatus = statusMsg.hasCameraCount() ? statusMsg.getCameraCount() : 0;
        if (m.streamingStatus != tmp_streamingStatus) {
            m.streamingStatus = tmp_streamingStatus;
            m.updateState("onStreamingStatusChanged");
            ((StreamingStatusListener) ServiceLocator.get(StreamingStatusListener.class)).onProgress(tmp_streamingStatus);
        }
        childSession.handleStreamingMessage(ds.getStreamingDetails());

        final ActivePeerSession parentFsm = (ActivePeerSession) peersFsm;
        final boolean restored = monitoringState != null && monitoringState.code == 2;
        final String peerName = statusMsg.getPeerName();
        final PurchaseTier deviceState = PurchaseTier.fromValue(statusMsg.getPurchaseStatus());
        final int appVersionCode = statusMsg.hasAppVersionCode() ? statusMsg.getAppVersionCode() : -1;
        final HandshakeCapabilities handshakeMessage =
                statusMsg.hasPeerEncryptionInfo() ?
                        statusMsg.getPeerEncryptionInfo() : null;
        // activeLink is read without a null check, so a link must be active when status arrives.
        final String linkName = activeLink.getName();
        // Taken before registerPeer and linkPeer, so the branches below see whether the child was
        // already linked.
        final boolean peersOk = parentFsm.isLinked();
        parentFsm.registerPeer(senderId, peerName, deviceState, appVersionCode,
                handshakeMessage == null ? null : new ExtraData(handshakeMessage), msg0,
                linkName);
        ((ServerLinkListener) ServiceLocator.get(ServerLinkListener.class)).onStreamState(parentFsm.peersState);
        // resyncPending is read before it is cleared. onPeersConnected sets it after a reconnect.
        final boolean initial = parentFsm.resyncPending;
        parentFsm.handshakePending = false;
        // connectedDirectly is unboxed here, so a link must have been selected.
        if (!parentFsm.connectedDirectly) {
            parentFsm.intraServerLinkUnstable = false;
        }
        parentFsm.resyncPending = false;
        final boolean linked = parentFsm.linkPeer(true, parentFsm.peersState);
        // CHILD_DISCOVERED is logged on a first link or after a resync. onPeerDiscovered fires
        // only on a first link.
        if (!peersOk || initial) {
            final LogEntry entry = new LogEntry(ConnectionEventType.CHILD_DISCOVERED);
            entry.peerName = peerName;
            entry.sessionId = senderId;
            parentFsm.onPeerStateChanged(Boolean.TRUE, restored, entry);
            if (!peersOk) {
                ((PeerListener) ServiceLocator.get(PeerListener.class)).onPeerDiscovered(parentFsm.peersState);
            }
        }

        if (linked) {
            ((UuidCallback) ServiceLocator.get(UuidCallback.class)).onUuidReceived(senderId);
        }

        // The temperature is applied only on first link. Without one, null and inactive are
        // applied.
        if (!peersOk) {
            if (ds.hasAmbientTemperature()) {
                final ClimateSettings temp = ds.getAmbientTemperature();
                Validate.notNull(temp);
                boolean active = temp.getEnabled();
                applyAudioLevel(temp.hasTemperature() ? Float.valueOf(temp.getTemperature()) : null, active);
            } else {
                applyAudioLevel(null, false);
            }
        }

        // Leaving UNKNOWN, the machine takes the child's state and arguments. onPeersConnected
        // relies on this path.
        if (stateFsm.state == BillingState.UNKNOWN) {
            stateFsm.setState(monitoringState, monitoringStateArgs);
        }

        // While the LAN is down, new addresses reset it, try a retry, and post lanDisconnectTask
        // for 3000 ms tied to RUNNING. This happens only when addAddresses reports a change.
        if (lanConnection.state != RunState.RUNNING) {
            LinkedList childAddresses = buildPeerAddressList(statusMsg);
            if (!childAddresses.isEmpty() && lanConnection.addAddresses(childAddresses)) {
                lanConnection.reset();
                retryLanIfNeeded();
                lanConnection.postDelayed(lanDisconnectTask, 3000L, RunState.RUNNING);
            }
        } else {
            // While the LAN is up, addresses are only added. Then the host of the direct link must
            // still be advertised.
            LinkedList childAddresses = buildPeerAddressList(statusMsg);
            if (!childAddresses.isEmpty()) {
                lanConnection.addAddresses(childAddresses);
            }
            String directlyConnectedAddress = directLink != null && directLink.isActive() ?
                    directLink.getName() : null;
            if (directlyConnectedAddress != null) {
                // drop the interface scope suffix before comparing
                int scopeIndex = directlyConnectedAddress.indexOf('%');
                if (scopeIndex >= 0) {
                    directlyConnectedAddress = directlyConnectedAddress.substring(0, scopeIndex);
                }
                boolean advertised = false;
                for (Object address : lanConnection.addresses) {
                    if (directlyConnectedAddress.equals(((CriteriaRule) address).host)) {
                        advertised = true;
                        break;
                    }
                }
                // If the child no longer advertises that host, the direct link is stopped with
                // force. selectActiveLink can then fall back to the global link.
                if (!advertised) {
                    log.warn("Have direct connection to an address the child device no longer advertises - it is about to lose it. Dropping.");
                    stopDirectConnection(true);
                }
            }
        }
    }
}
