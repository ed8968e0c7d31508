/*
 * Runs the child device's side of a monitoring session. It builds the DEVICE_INFO and status
 * messages that describe this device, with its addresses, license, phase, streams, battery and mic
 * settings. It also reacts to control messages from parents. initStateMachine registers listeners
 * and wires the billing, peer, LAN-broadcast and local-server state machines in that order.
 * startMonitoring mutes the alarm stream or enables the zen rule, and finishMonitoring sends
 * END_MONITORING/BYE and restores them. Port mapping and LAN discovery are restarted from
 * onRemoteCommand whenever the interface set changes while the local server runs.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Child-role session controller; as an AmbientTemperatureSink it receives sensor readings in
 * onTemperatureChanged and forwards them to parents while monitoring with parents present.
 */
public final class ChildSession extends SessionController implements AmbientTemperatureSink {
    /**
     * Created in initStateMachine; its RUNNING state gates peer discovery and port-mapping
     * requests in onRemoteCommand, and startMonitoring and stopMonitoring put it into STOPPED.
     */
    public GlobalConnection localServerFsm;
    /**
     * Created on first call to getSessionQueue and reused afterwards; LAN discovery opens it and
     * onRemoteCommand closes it.
     */
    public Slot sessionQueue;
    /**
     * elapsedRealtime of the last NO_STREAMING report; starting at 0, the first report goes out as
     * soon as the device has been up 15 minutes.
     */
    public long lastNoStreamingReportTime;
    /**
     * Null until initStateMachine creates it; addDiagnostics checks for null, while
     * requestPeerDiscovery and onRemoteCommand need it to exist already.
     */
    public PeerGroupBase lanBroadcastFsm = null;
    /**
     * Volatile because getConnectedClient may read it apart from the calls that clear it;
     * startSession and stopMonitoring destroy it and set it to null.
     */
    public volatile StateDelegatingChannel streamer = null;
    /**
     * Copied into the peer state machine when createPeersFsm builds it; later changes here are not
     * copied by this class.
     */
    public boolean streamingAllowed = true;
    /**
     * Shared by status building, diagnostics and onRemoteCommand; its mappingActive flag decides
     * whether the external IPv4 is reported.
     */
    public final PortMapper portMapper = new PortMapper();
    /**
     * Keeps the session server address reported in the status; stopMonitoring halts it and clears
     * the address under its lock.
     */
    public final ServerConnector serverConnector = new ServerConnector(new LocalServerCallback(this));
    public final LocalServerCallback localServerCallback = new LocalServerCallback(this);
    /**
     * Registered with ServiceLocator in registerListeners; unregisterListeners also removes it
     * from DefaultSettings.
     */
    public final MultiAnimatorListener2 micCallback = new MultiAnimatorListener2(this);
    public final LocalServerCallback localCallback = new LocalServerCallback(this);
    public final SessionCallbacks2 sessionCallbacks2 = new SessionCallbacks2(this);
    public final SessionCallbacks sessionCallbacks = new SessionCallbacks(this, (byte) 1);
    public final PnCallback pnCallback = new PnCallback(this);
    /**
     * Each SyncTask runs the action picked by its byte: A watches the local server stopping, B
     * fires when the snooze timer ends, C watches the LAN broadcast stopping and also runs when
     * the local server enters RUNNING.
     */
    public final SyncTask syncTaskA = new SyncTask(this, (byte) 0);
    public final SyncTask syncTaskB = new SyncTask(this, (byte) 1);
    public final SyncTask syncTaskC = new SyncTask(this, (byte) 2);
    /**
     * Not final: unregisterListeners sets it to null, so canShowUi, buildStreamInfo,
     * addDiagnostics and onPowerStateChanged check for null before use.
     */
    public StreamingController childFsm = new StreamingController(this, new LocalServerCallback(this));
    /** The peer that snoozed the monitoring last. */
    public final SnoozeAlarm snooze = new SnoozeAlarm();

    /**
     * The connectivity listener is installed after the base constructor has run, replacing
     * whatever the base set.
     */
    public ChildSession(ScanSession callback) {
        super(callback);
        this.connectivityListener = new SessionCallback2(this, (byte) 0);
    }

    @Override
    public final void showConnectionWarning(LogEntry event) {
        super.showConnectionWarning(event);
        event.type.ordinal();
    }

    /**
     * Builds the DEVICE_INFO message: this device's peer id, version 1, the CHILD type and the
     * device status from buildStreamInfo. onPowerStateChanged resends it on every power change.
     */
    @Override
    public final SessionMessage buildStartMessage() {
        UUID deviceId = BmApp.settings.peerId;
        DeviceStatusBuilder streamInfo = buildStreamInfo();
        GeneratedMessageBuilder2 builder = MessageFactory.newMessage(ControlType.DEVICE_INFO, deviceId, (short) 1, PeerType.CHILD);
        // copyOnWrite is called before each direct write to builder.instance, as the generated
        // builder pattern requires before its instance is changed.
        builder.copyOnWrite();
        ((SessionMessage) builder.instance).setDeviceInfo((DeviceStatus2) streamInfo.build());
        return (SessionMessage) builder.build();
    }

    /**
     * The state that the local server's link reports when it becomes active: the status while the
     * session is waiting, running or snoozed; none (null, which the link skips) once it is done.
     */
    public final SessionMessage buildStateMessage() {
        return this.stateFsm.state == BillingState.DONE ? null : buildStopMessage();
    }

    /**
     * Gathers the full status of this device from the settings, the state machines, the port
     * mapper, the server connector and the streaming controller into one status message.
     */
    @Override
    public final SessionMessage buildStopMessage() {
        // Address strings of the current interfaces; the external IPv4 is appended only while a
        // port mapping is active.
        ArrayList ips = BmApp.app.appExecutor.currentInterfaceSet.getAddresses();
        PortMapper mapper = this.portMapper;
        Inet4Address externalAddress;
        // With no active mapping the external address stays null and nothing is appended, even if
        // an old externalIpv4 value remains.
        if (mapper.mappingActive) {
            externalAddress = mapper.externalIpv4;
        } else {
            externalAddress = null;
        }
        if (externalAddress != null) {
            ips.add(externalAddress.getHostAddress());
        }
        EnumStateMachine fsm = this.stateFsm;
        BillingState phase = (BillingState) fsm.state;
        // Remaining snooze in milliseconds, sent only while SNOOZED: with the end at 500000 and
        // uptime at 380000 it is 120000; in any other phase it is null.
        Integer remainingSnoozeTime = phase == BillingState.SNOOZED
                ? Integer.valueOf((int) (fsm.getSnoozeEndTime() - SystemClock.uptimeMillis()))
                : null;
        // The session server of the local server; null while it has none, as after
        // stopMonitoring clears it.
        ServerAddress2 serverAddress = this.serverConnector.serverAddress;
        final Long cloudStorageTimestamp = AudioEngine.getInstance().getCaptureTimestamp();
        StreamingController controller = this.childFsm;
        AudioSink session;
        Long streamId;
        // The stream id is the camera session's timestamp, reported only while encoding with a
        // camera session; otherwise null.
        if (controller.encoding && (session = controller.cameraSession) != null) {
            streamId = session.timestamp;
        } else {
            streamId = null;
        }
        UUID deviceId = BmApp.settings.peerId;
        String deviceName = BmApp.settings.deviceName;
        // Maps the tier ordinal: 0 to FREE_NO_ALLOWANCE, 1 to FREE_WITH_ALLOWANCE and 2 to
        // PURCHASED; any other ordinal throws IncompatibleClassChangeError.
        int tierOrdinal = this.peersFsm.tier.ordinal();
        PurchaseStatus licenseState;
        if (tierOrdinal != 0) {
            if (tierOrdinal != 1) {
                if (tierOrdinal != 2) {
                    throw new IncompatibleClassChangeError();
                }
                licenseState = PurchaseStatus.PURCHASED;
            } else {
                licenseState = PurchaseStatus.FREE_WITH_ALLOWANCE;
            }
        } else {
            licenseState = PurchaseStatus.FREE_NO_ALLOWANCE;
        }
        // May be null while the web port is unknown; it is passed on as it is.
        Integer wwwPort = ServiceLocator.config.getWwwPort();
        // Maps the phase to the reported status: WAITING_FOR_PEERS (and UNKNOWN, before it) is
        // WAITING_FOR_PEERS, RUNNING MONITORING_RUNNING and SNOOZED MONITORING_SNOOZED. Any other
        // phase fails through Validate.illegalState with the phase in the message.
        DeviceMonitoringStatus status = phase != BillingState.WAITING_FOR_PEERS && phase != BillingState.UNKNOWN
                ? phase != BillingState.RUNNING ? phase != BillingState.SNOOZED
                        ? (DeviceMonitoringStatus) Validate.illegalState("" + phase)
                        : DeviceMonitoringStatus.MONITORING_SNOOZED
                : DeviceMonitoringStatus.MONITORING_RUNNING : DeviceMonitoringStatus.WAITING_FOR_PEERS;
        StreamingController streamingController = this.childFsm;
        // The selected request is a pair of parent UUID and link index; both are null when no
        // parent is selected.
        StreamingMode streamState = streamingController.streamingState;
        LinkKey talkingPeer = streamingController.selectedRequest;
        UUID talkingPeerId = talkingPeer == null ? null : (UUID) talkingPeer.first;
        Short talkingPeerIndex = talkingPeer == null ? null : (Short) talkingPeer.second;
        // Codec and video mode are sent only while streaming is not NONE, so a stopped stream
        // reports neither.
        AudioStreamInfo audioCodec = streamState == StreamingMode.NONE ? null : streamingController.streamInfo;
        CameraStreamInfo videoMode = streamState == StreamingMode.NONE ? null : streamingController.sentMessage;
        // The noise meter of the recording (the level and whether the capacitor conducts, as
        // CHILD_CAPACITOR_CHANGE sends them); 0 and not conducting while nothing records.
        Capacitor battery = DefaultSettings.DEFAULT.session;
        int batteryLevel = battery == null ? 0 : battery.revision;
        boolean charging = battery != null && battery.paused;
        // The low-power field carries the ambient-temperature setting, the same flag that
        // sendAmbientTemperature sends as enabled.
        boolean lowPower = BmApp.settings.ambientTemperatureEnabled;
        Float temperature = BmApp.app.getSensorReading();
        // The number of cameras known at startup is sent as the active-stream count.
        int activeStreams = BmApp.startupState.cameras.size();
        DeviceStatusBuilder streamInfo = buildStreamInfo();
        boolean micSensitivityAuto = BmApp.settings.childMicAutoSensitivity;
        int micSensitivityLevel = BmApp.settings.childMicSensitivity;
        // The version of the stored secret is sent together with the session token, so parents can
        // tell which key the token belongs to.
        int keyVersion = BmApp.secretsPrefs.secret.version;
        byte[] token = this.sessionToken;
        Validate.isTrue(true);
        // Every gathered value goes into one status message as version 1 of the CHILD peer type.
        return (SessionMessage) MessageFactory.newStatusMessage(deviceId, (short) 1, PeerType.CHILD, deviceName, licenseState, ips,
                wwwPort, status, streamState, talkingPeerId, talkingPeerIndex, audioCodec, videoMode, serverAddress,
                remainingSnoozeTime, batteryLevel, charging, lowPower, temperature, activeStreams, streamInfo,
                micSensitivityAuto, micSensitivityLevel, keyVersion, token, cloudStorageTimestamp, streamId).build();
    }

    @Override
    public final void startSession() {
        if (this.streamer != null) {
            this.streamer.destroy();
            this.streamer = null;
        }
    }

    @Override
    public final void stopMonitoring(final BillingState status) {
        // Port mapping stops first, then the server connector is halted, and only then does the
        // base class stop monitoring.
        this.portMapper.stop();
        ServerConnector connector = this.serverConnector;
        // Under the connector's lock, the running flag, the pending reconnect, ping and timeout
        // callbacks on the main handler, and the address change together for any code that takes
        // the same lock.
        synchronized (connector.lock) {
            connector.running = false;
            BmApp.mainHandler.removeCallbacksAndMessages(connector.reconnectToken);
            BmApp.mainHandler.removeCallbacksAndMessages(connector.pingToken);
            BmApp.mainHandler.removeCallbacksAndMessages(connector.timeoutToken);
            connector.serverAddress = null;
            // Listeners hear about the change after the address is cleared, so they see null.
            connector.notifyChanged();
        }
        super.stopMonitoring(status);
        // The local server is put into STOPPED only when a streamer existed; otherwise its state
        // is left as it was.
        if (this.streamer != null) {
            this.streamer.destroy();
            this.streamer = null;
            this.localServerFsm.setState(RunState.STOPPED);
        }
    }

    @Override
    public final void updateNotifications(final boolean userOp) {
        Validate.isTrue(getState() == BillingState.SNOOZED);
        if (userOp) {
            // snooze changed explicitly by user -> restart the timer with the remaining time
            long remaining = this.stateFsm.getSnoozeEndTime() - SystemClock.uptimeMillis();
            // Reschedules syncTaskB for the remaining snooze: with the end at 900000 and uptime at
            // 300000 it runs in 600000 ms.
            this.stateFsm.schedule(this.syncTaskB, remaining, null);
        }
        super.updateNotifications(userOp);
    }

    @Override
    public final void registerListeners() {
        super.registerListeners();
        ServiceLocator.register(this.micCallback, true);
        ServiceLocator.register(this.sessionCallbacks, true);
        ServiceLocator.register(this.sessionCallbacks2, true);
        ServiceLocator.register(this.pnCallback, true);
        ServiceLocator.register(this.serverConnector, true);
        // The app's idle controller hands its view over to the session's controller and sleeps.
        StreamingController controller = this.childFsm;
        LayoutStateSwitcher hub = BmApp.app.mainController;
        hub.fragment.handOverTo(controller);
        hub.fragment.replaceBy(controller);
        // start runs before setActive(true), so the controller is started before it takes part in
        // camera selection and encoding.
        controller.start();
        // the session's controller takes part in it: it picks the camera and may preview and encode
        controller.setActive(true);
    }

    @Override
    public final Map addDiagnostics(Map args) {
        PeerGroupBase lanFsm = this.lanBroadcastFsm;
        Inet4Address address = null;
        Enum lanState = lanFsm == null ? null : lanFsm.state;
        HashMap diagnostics = (HashMap) args;
        diagnostics.put("lanBcastState", lanState);
        PeerGroupBase serverFsm = this.localServerFsm;
        diagnostics.put("serverState", serverFsm == null ? null : serverFsm.state);
        StreamingController controller = this.childFsm;
        diagnostics.put("streaming", controller == null ? null : controller.streamingState);
        diagnostics.put("portMapActive", this.portMapper.mappingActive);
        if (this.portMapper.mappingActive) {
            // The protocol label prefers UPnP, then PCP, and falls back to NAT-PMP.
            diagnostics.put("portMapProto", this.portMapper.upnpActive ? "UPnP" : this.portMapper.pcpIpv4Active ? "PCP" : "NAT-PMP");
            PortMapper mapper = this.portMapper;
            if (mapper.mappingActive) {
                address = mapper.externalIpv4;
            }
            if (address != null) {
                diagnostics.put("portMapAddr", address.getHostAddress());
            }
        }
        // IPv6 pinholes are reported whether or not an IPv4 mapping is active.
        diagnostics.put("ipv6Pinholes", this.portMapper.pcpIpv6Active);
        super.addDiagnostics(args);
        return args;
    }

    @Override
    public final void requestResume() {
        UUID deviceId = BmApp.settings.peerId;
        resume(PeerType.CHILD, deviceId);
    }

    @Override
    public final void onRemoteCommand(InterfaceAddressSet event) {
        RunState running = RunState.RUNNING;
        // When any parent is known, sendStopMessage is called before discovery and mapping are
        // touched.
        if (!Collections.unmodifiableMap(this.peersFsm.parents).isEmpty()) {
            sendStopMessage();
        }
        // Discovery is requested only with LAN available and the local server RUNNING; otherwise
        // an active broadcast's queue is closed.
        if (event.lanAvailable && this.localServerFsm.state == running) {
            requestPeerDiscovery();
        } else if (((RunState) this.lanBroadcastFsm.state).isActive()) {
            ((Slot) getSessionQueue()).close();
        }
        PortMapper mapper = this.portMapper;
        // Mappings are checked only when an IPv4 mapping or IPv6 pinholes exist.
        if (mapper.mappingActive || mapper.pcpIpv6Active) {
            // the mapping is reset when a local address it was made for has changed
            boolean resetPortMapping = false;
            // For an IPv4 mapping, whether UPnP or not, the mapping resets when the wifi IPv4 is
            // gone or differs from localIpv4.
            if (mapper.mappingActive) {
                if (mapper.upnpActive) {
                    Inet4Address currentAddress = PortMapper.findWifiIpv4();
                    if (currentAddress == null || !currentAddress.equals(mapper.localIpv4)) {
                        resetPortMapping = true;
                    }
                } else {
                    Inet4Address currentAddress = PortMapper.findWifiIpv4();
                    if (currentAddress == null || !currentAddress.equals(mapper.localIpv4)) {
                        resetPortMapping = true;
                    }
                }
            }
            // IPv6 pinholes reset when the public IPv6 differs from localIpv6, or the wifi IPv6
            // differs from gatewayIpv6, or either is missing.
            if (mapper.pcpIpv6Active) {
                Inet6Address currentIpv6Address = PortMapper.findPublicIpv6();
                Inet6Address secondaryIpv6Address = PortMapper.findWifiIpv6();
                if (currentIpv6Address == null || !currentIpv6Address.equals(mapper.localIpv6)) {
                    resetPortMapping = true;
                }
                if (secondaryIpv6Address == null || !secondaryIpv6Address.equals(mapper.gatewayIpv6)) {
                    resetPortMapping = true;
                }
            }
            if (resetPortMapping) {
                // Stopping clears mappingActive, which lets the check below request a fresh
                // mapping.
                mapper.stop();
            }
        }
        // A mapping is requested whenever none is active and the local server is RUNNING, both
        // after a reset and when none was made yet.
        if (!this.portMapper.mappingActive && this.localServerFsm.state == running) {
            requestPortMapping();
        }
    }

    @Override
    public final void onStop() {
        final BillingState state = (BillingState) this.stateFsm.state;
        PeerGroupStateMachine peers = this.peersFsm;
        PeerState status = (PeerState) ((PeerGroupBase) peers).state;
        // Once DONE, nothing is posted.
        if (state != BillingState.DONE) {
            if (status == PeerState.CHILD_WAITING_FOR_NONEXPIRED_PEER) {
                postEvent(StringResourceIds.main_text_waiting_for_nonexpired_peer, true, true);
                return;
            }
            // A state code of 1 posts the waiting-for-parent text with the flag off; the
            // temporarily-unavailable case posts the same text with the flag on.
            int code = state.code;
            if (code == 1) {
                postEvent(StringResourceIds.main_text_waiting_for_parent, false, true);
                return;
            }
            if (status == PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE) {
                postEvent(StringResourceIds.main_text_waiting_for_parent, true, true);
                return;
            }
            // The selected (queued) request is the parent whose voice plays.
            LinkKey talkingPeerRef = this.childFsm.selectedRequest;
            UUID partnerId;
            if (talkingPeerRef == null) {
                partnerId = null;
            } else {
                partnerId = (UUID) talkingPeerRef.first;
            }
            // A talking parent found among the known parents shows its name. A partner id with no
            // matching parent falls through, and nothing is shown.
            if (partnerId != null) {
                PeerInfo5 talkingPeer = (PeerInfo5) Collections.unmodifiableMap(peers.parents).get(partnerId);
                if (talkingPeer != null) {
                    String[] names = {talkingPeer.deviceName};
                    BmApp.app.getScheduler().showStatus(1, StringResourceIds.main_text_parent_talking, names, false, false);
                    return;
                }
            } else if (code == 2) {
                postEvent(StringResourceIds.main_text_monitoring_in_progress_child_mode, false, false);
            }
        }
    }

    @Override
    public final void initStateMachine() {
        registerListeners();
        initStateMachine2();
        initPeersFsm();
        BufferingSender dispatcher = this.activityLog;
        PeerGroupBase lanFsm = this.lanBroadcastFsm = new PeerGroupBase("LanBroadcastFsm", RunState.class, dispatcher);
        // syncTaskC is registered to run when the LAN broadcast's service stops.
        SessionController.watchServiceStop(lanFsm, this.syncTaskC);
        // The LAN broadcast starts STOPPED, so requestPeerDiscovery sees it as inactive.
        this.lanBroadcastFsm.setState(RunState.STOPPED);
        // The local server machine is created and assigned in the same expression, with syncTaskA
        // watching for its service to stop.
        SessionController.watchServiceStop(this.localServerFsm = new GlobalConnection("LocalServerFsm", dispatcher), this.syncTaskA);
        // Entering RUNNING runs syncTaskC and then a SyncTask of kind 3.
        this.localServerFsm.onEnter(RunState.RUNNING, new RunnableAction(this.syncTaskC, (byte) 3));
        this.localServerFsm.onEnter(RunState.RUNNING, new RunnableAction(new SyncTask(this, (byte) 3), (byte) 3));
        this.localServerFsm.addStateListener(new StateChangeListener(this, (byte) 0));
    }

    @Override
    public final void initStateMachine2() {
        super.initStateMachine2();
        this.stateFsm.onEnter(BillingState.RUNNING, new GlobalConnection2(this, (byte) 2));
        this.stateFsm.onLeave(BillingState.SNOOZED, new StateHandler(this, (byte) 1));
        this.stateFsm.addStateListener(new StateChangeListener(this, (byte) 2));
        this.stateFsm.onLeave(BillingState.UNKNOWN, new NotificationActionHandler((byte) 2));
    }

    @Override
    public final void initPeersFsm() {
        super.initPeersFsm();
        ((PeerGroupBase) this.peersFsm).onEnter(PeerState.PEERS_OK, new GlobalConnection2(this, (byte) 0));
        ((PeerGroupBase) this.peersFsm).onEnter(PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE, new GlobalConnection2(this, (byte) 1));
        ((PeerGroupBase) this.peersFsm).onLeave(PeerState.KEY_PEER_TEMPORARILY_UNAVAILABLE, new StateHandler(this, (byte) 0));
        ((PeerGroupBase) this.peersFsm).onLeave(PeerState.PEERS_OK, new EventDispatcher(new SyncTask(this, (byte) 5), (byte) 2));
        ((PeerGroupBase) this.peersFsm).onEnter(PeerState.PEERS_OK, new RunnableAction(new SyncTask(this, (byte) 6), (byte) 3));
        ((PeerGroupBase) this.peersFsm).onLeave(PeerState.PEERS_OK, new EventDispatcher(new SyncTask(this, (byte) 7), (byte) 2));
        ((PeerGroupBase) this.peersFsm).addStateListener(new StateChangeListener(this, (byte) 1));
    }

    @Override
    public final void scheduleWakeUp(long duration) {
        UUID deviceId = BmApp.settings.peerId;
        snooze(PeerType.CHILD, deviceId, duration);
    }

    @Override
    public final void startMonitoring() {
        ServiceLocator.register(this, true);
        super.startMonitoring();
        if (BmApp.settings.useSilentMode()) {
            NotificationHelper.setMonitoringZenRule(true);
        } else if (!BmApp.settings.useSilentMode()) {
            // mute the alarm stream while monitoring; the previous volume is kept for restoring it
            final AudioManager audioManager = getAudioManager();
            final int vol = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            // With the alarm volume already at 0, nothing is saved or changed.
            if (vol != 0) {
                // An existing saved volume is kept, so one that was never restored is not
                // overwritten by the current 0 or a later value; for example, a saved 5 stays.
                if (BmApp.crashRestore.getValue("ALARM_VOLUME") == null) {
                    BmApp.crashRestore.put2("ALARM_VOLUME", vol, false);
                }
                try {
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
                } catch (final SecurityException ex) {
                    // If muting is refused, the saved entry is removed so finishMonitoring does
                    // not set a volume.
                    BmApp.crashRestore.remove2("ALARM_VOLUME", false);
                    ErrorReporter.report(ex, null);
                }
                // The crash-restore store is saved asynchronously here; finishMonitoring saves
                // synchronously.
                BmApp.crashRestore.saveAsync();
            }
        }
        this.localServerFsm.setState(RunState.STOPPED);
    }

    @Override
    public final StateDelegatingChannel getConnectedClient() {
        return this.streamer;
    }

    @Override
    public final void onMonitoringStopped() {
        finishMonitoring(true);
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        ServiceLocator.unregister(this.micCallback);
        DefaultSettings.DEFAULT.removeListener(this.micCallback);
        ServiceLocator.unregister(this.sessionCallbacks);
        ServiceLocator.unregister(this.sessionCallbacks2);
        ServiceLocator.unregister(this.pnCallback);
        ServiceLocator.unregister(this.serverConnector);
        StreamingController controller = this.childFsm;
        LayoutStateSwitcher hub = BmApp.app.mainController;
        controller.handOverTo(hub.fragment);
        controller.replaceBy(hub.fragment);
        hub.fragment.start();
        // From here on childFsm is null, which the null checks elsewhere expect.
        this.childFsm = null;
    }

    @Override
    public final boolean canShowUi() {
        StreamingController controller = this.childFsm;
        return (controller == null || controller.mediaSessionId == null) && super.canShowUi();
    }

    /**
     * Unregisters this session, optionally tells peers it is leaving, undoes the zen rule or alarm
     * mute, and then stops and restores the base state.
     */
    public final void finishMonitoring(final boolean sendByeToPeers) {
        ServiceLocator.unregister(this);
        if (sendByeToPeers) {
            // END_MONITORING is sent only while push notifications are enabled; BYE is sent
            // whenever sendByeToPeers is true.
            if (!ServiceLocator.config.pnDisabled) {
                sendMessage((SessionMessage) MessageFactory.newMessage(ControlType.END_MONITORING).build(), true);
            }
            UUID deviceId = BmApp.settings.peerId;
            // The BYE message's version field is filled from readChildVolume(false).
            short version = readChildVolume(false);
            sendMessage((SessionMessage) MessageFactory.newMessage(ControlType.BYE, deviceId, version, PeerType.CHILD).build(), true);
        }
        if (BmApp.settings.useSilentMode()) {
            NotificationHelper.setMonitoringZenRule(false);
        }
        // A saved volume is restored and then removed, and the store is saved at once, so a later
        // crash restore does not apply it again.
        Object savedVolume = BmApp.crashRestore.getValue("ALARM_VOLUME");
        if (savedVolume != null) {
            try {
                getAudioManager().setStreamVolume(AudioManager.STREAM_ALARM, (Integer) savedVolume, 0);
            } catch (final SecurityException ex) {
                ErrorReporter.report(ex, null);
            }
            BmApp.crashRestore.remove2("ALARM_VOLUME", false);
            BmApp.crashRestore.saveNow();
        }
        // The final teardown runs whether or not any messages were sent.
        stopMonitoringAndRestore(true);
    }

    public final void requestPortMapping() {
        // Mapping runs on the mapper's renew executor; the task gets the web, control and data
        // ports, with a SyncTask of kind 4 and the main handler for its result.
        NetworkConfig config = ServiceLocator.config;
        Integer wwwPort = config.getWwwPort();
        PortMappingSettings portSettings = config.getPortSettings();
        // map only when all ports of the local server are known
        if (wwwPort != null && portSettings != null) {
            Handler handler = BmApp.mainHandler;
            SyncTask onMapped = new SyncTask(this, (byte) 4);
            PortMapper mapper = this.portMapper;
            mapper.renewExecutor.execute(new PortMappingTask(mapper, wwwPort, portSettings.controlPort, portSettings.dataPort, onMapped, handler));
        }
    }

    /**
     * Builds the device status: battery, connection type, low-bandwidth flag, video and stream
     * quality. It requires the battery state to exist and checks that with Validate.notNull.
     */
    public final DeviceStatusBuilder buildStreamInfo() {
        BatteryState battery = BmApp.app.networkHelper.batteryState;
        Validate.notNull("forgot to call init()?", battery);
        byte level = battery.batteryPercent;
        boolean charging = battery.onCharger;
        InterfaceAddressSet network = BmApp.app.appExecutor.currentInterfaceSet;
        NetworkInterfaceInfo activeNetwork = ArrayUtil.findActiveInterface(network);
        PriorityLevel cameraSize = null;
        // Without an active interface the connection type is UNKNOWN.
        ConnectivityType connType = activeNetwork != null ? activeNetwork.type : ConnectivityType.UNKNOWN;
        boolean videoEnabled = false;
        // Streams count as low bandwidth when HQ video is off and the local server's relay link is
        // up, so parents may be reached through the server.
        boolean lowStreamingConn = !BmApp.settings.hqVideoViaWifi && Singletons.instance.isGlobalLinkActive();
        // Camera size and video are only reported while a stream is active. With none, the report
        // says NO_STREAM and no video.
        if (this.childFsm != null && !this.childFsm.requestSet.isEmpty()) {
            videoEnabled = BmApp.settings.isKeepAliveEnabled();
            cameraSize = StreamQuality.qualityFor(network, lowStreamingConn);
        }
        StreamState streamType;
        if (cameraSize == null) {
            streamType = StreamState.NO_STREAM;
        } else {
            // HIGH maps to HIGH_QUALITY; any other non-null level maps to LOW_QUALITY.
            streamType = cameraSize == PriorityLevel.HIGH ? StreamState.HIGH_QUALITY : StreamState.LOW_QUALITY;
        }
        // The last two status fields are left null.
        return MessageFactory.newDeviceStatus(level, charging, lowStreamingConn, connType, videoEnabled, streamType, null, null);
    }

    /**
     * Returns the discovery queue, creating it once on the port shown with a shared
     * ServerSocketInfo and then reusing it.
     */
    public final Slot getSessionQueue() {
        Slot queue = this.sessionQueue;
        if (queue == null) {
            ServerSocketInfo socketInfo = new ServerSocketInfo();
            Connection2 core = new Connection2("session", 12382, socketInfo);
            // kind 15: only parents of this group are answered
            return this.sessionQueue = new Slot("session", core, socketInfo, new Logger3((byte) 15), 12382);
        }
        return queue;
    }

    @Override
    public final void onMonitoringChanged(boolean allowed) {
        sendAmbientTemperature();
    }

    /**
     * Sends AMBIENT_TEMPERATURE with the enabled flag and, when the sensor has a reading, the
     * temperature.
     */
    public final void sendAmbientTemperature() {
        final boolean lowPower = BmApp.settings.ambientTemperatureEnabled;
        final Float temperature = BmApp.app.getSensorReading();
        AppServices cache = AppServices.getInstance();
        ChangeRequestBuilder msg = cache.ambientMessageBuilder;
        // Both cached builders are cleared first, so an earlier temperature is not sent again when
        // the sensor now returns null.
        msg.clear();
        msg.setType(ControlType.AMBIENT_TEMPERATURE);
        GeneratedMessageBuilder2 subMsg = cache.ambientBuilder;
        subMsg.clear();
        subMsg.copyOnWrite();
        ((ClimateSettings) subMsg.instance).setEnabled(lowPower);
        if (temperature != null) {
            float value = temperature;
            subMsg.copyOnWrite();
            ((ClimateSettings) subMsg.instance).setTemperature(value);
        }
        msg.copyOnWrite();
        ((SessionMessage) msg.instance).setAmbientTemperatureMsg((ClimateSettings) subMsg.build());
        sendMessage((SessionMessage) msg.build(), false);
    }

    /**
     * Snoozes or extends a snooze for the given peer, records who did it and tells peers with a
     * SNOOZE message. It applies only in RUNNING or SNOOZED; otherwise it logs a warning and
     * returns.
     */
    public final void snooze(final PeerType userType, final UUID userId, long remainingTime) {
        BillingState state = (BillingState) this.stateFsm.state;
        BillingState snoozed = BillingState.SNOOZED;
        boolean isPaused = state == snoozed;
        if (state != BillingState.RUNNING && !isPaused) {
            this.log.warn("trying to SNOOZE in not-RUNNING state, state = " + state);
            return;
        }
        String username;
        // The name comes from this device for CHILD; for a parent it is that parent's known name,
        // or null if unknown.
        if (userType == PeerType.CHILD) {
            username = BmApp.settings.deviceName;
        } else {
            PeerInfo5 talkingPeer = (PeerInfo5) Collections.unmodifiableMap(this.peersFsm.parents).get(userId);
            username = talkingPeer != null ? talkingPeer.deviceName : null;
        }
        // The snoozing peer is recorded before the state changes.
        snooze.peerType = userType;
        snooze.uuid = userId;
        // While already snoozed, only the deadline moves: at uptime 1000000 with 600000 remaining,
        // snoozeUntil becomes 1600000 and the notification updates. Otherwise the machine enters
        // SNOOZED with the duration and an event naming the peer.
        if (isPaused) {
            long pauseTime = SystemClock.uptimeMillis() + remainingTime;
            this.stateFsm.snoozeUntil = pauseTime;
            BmApp.app.getNotifier().update(2, pauseTime, StringResourceIds.main_text_monitoring_paused, 0, null);
        } else {
            LogEntry event = new LogEntry(ConnectionEventType.SESSION_STATE_MONITORING_SNOOZED);
            event.peerName = username;
            this.stateFsm.setState(snoozed, remainingTime, event);
        }
        // Duration and remaining are both set to the same int value in the SNOOZE details.
        int duration = (int) remainingTime;
        AppServices cache = AppServices.getInstance();
        GeneratedMessageBuilder2 message = MessageFactory.newMessage(ControlType.SNOOZE);
        SnoozeDetailsBuilder snoozeBuilder = cache.snoozeBuilder;
        // Builders are cached in AppServices and created on first use; each is cleared
        // before reuse.
        if (snoozeBuilder == null) {
            snoozeBuilder = SnoozeDetails.newBuilder();
            cache.snoozeBuilder = snoozeBuilder;
        }
        snoozeBuilder.clear();
        snoozeBuilder.copyOnWrite();
        ((SnoozeDetails) snoozeBuilder.instance).setDuration(duration);
        snoozeBuilder.copyOnWrite();
        ((SnoozeDetails) snoozeBuilder.instance).setRemaining(duration);
        message.copyOnWrite();
        ((SessionMessage) message.instance).setSnoozeDetails((SnoozeDetails) snoozeBuilder.build());
        PeerLinkInfoBuilder senderBuilder = cache.senderBuilder;
        if (senderBuilder == null) {
            senderBuilder = PeerLinkInfo.newBuilder();
            cache.senderBuilder = senderBuilder;
        }
        senderBuilder.clear();
        // The requestor's UUID is sent as its two 64-bit halves along with its peer type.
        senderBuilder.setIdMost(userId.getMostSignificantBits());
        senderBuilder.setIdLeast(userId.getLeastSignificantBits());
        senderBuilder.setPeerType(userType);
        message.copyOnWrite();
        ((SessionMessage) message.instance).setRequestorInfo((PeerLinkInfo) senderBuilder.build());
        sendMessage((SessionMessage) message.build(), false);
    }

    @Override
    public final PeerGroupStateMachine createPeersFsm(BufferingSender dispatcher) {
        PurchaseTier tier = PurchaseTier.fromCode(BillingManager.provider.getStore().value);
        boolean allowed = this.streamingAllowed;
        boolean hasAllowance = tier != PurchaseTier.FREE_NO_ALLOWANCE;
        ContactKeyPeerSession fsm = new ContactKeyPeerSession("PeerGroupStateChildFsm", tier, hasAllowance, dispatcher);
        fsm.connectedDirectly = Boolean.TRUE;
        fsm.streamingAllowed = allowed;
        return fsm;
    }

    /**
     * Resumes only from SNOOZED, and returns otherwise. The resuming peer is stored before the
     * transition, so it is already set when setState moves to RUNNING.
     */
    public final void resume(final PeerType userType, final UUID userId) {
        EnumStateMachine fsm = this.stateFsm;
        if (fsm.state != BillingState.SNOOZED) {
            return;
        }
        fsm.resumedByType = userType;
        fsm.resumedById = userId;
        fsm.setState(BillingState.RUNNING);
    }

    public final void requestPeerDiscovery() {
        // Does nothing while a broadcast is active, or while the web port is unknown.
        if (!((RunState) this.lanBroadcastFsm.state).isActive()) {
            Integer wwwPort = ServiceLocator.config.getWwwPort();
            PeerPayload peerPayload;
            if (wwwPort != null) {
                PeerType peerType = PeerType.CHILD;
                // Parents take only the type and the group digest from an announcement, so no key
                // is sent.
                peerPayload = new PeerPayload();
                peerPayload.peerType = peerType;
                peerPayload.port = wwwPort;
            } else {
                peerPayload = null;
            }
            if (peerPayload != null) {
                // The broadcast enters PREPARING before the queue opens with the payload.
                this.lanBroadcastFsm.setState(RunState.PREPARING);
                Slot queue = getSessionQueue();
                ((Slot) queue).open(this.localServerCallback, new PeerPayloadWrapper(peerPayload), 1000L, "MonitoringPeerDiscoveryPayload");
            }
        }
    }

    @Override
    public final boolean handleMessage(SessionMessage msg) {
        if (!super.handleMessage(msg)) {
            PeerLinkInfo peerLinkInfo = msg.getSenderInfo();
            switch (msg.getType().ordinal()) {
                // Ordinal 6 snoozes for the sending peer for the given duration; without sender
                // info it is ignored but still counts as handled.
                case 6:
                    if (peerLinkInfo != null) {
                        snooze(peerLinkInfo.getPeerType(), new UUID(peerLinkInfo.getPeerIdM(), peerLinkInfo.getPeerIdL()),
                                msg.getSnoozeDetails().getDuration());
                    }
                    break;
                // Ordinal 8 resumes on behalf of the sender, under the same sender-info condition.
                case 8:
                    if (peerLinkInfo != null) {
                        resume(peerLinkInfo.getPeerType(), new UUID(peerLinkInfo.getPeerIdM(), peerLinkInfo.getPeerIdL()));
                    }
                    break;
                case 10:
                    // Requests whose sender has no peer link id are ignored but still count as
                    // handled.
                    if (peerLinkInfo.hasPeerLinkId()) {
                        TalkRequest talkRequest = msg.getStreamingRequestDetails();
                        // A request without start stops this parent's streaming; otherwise it
                        // starts, with talk for push-to-talk. Push-to-talk from a peer with a known
                        // name also posts a PUSH_TO_TALK event.
                        if (!talkRequest.getStart()) {
                            UUID peerPairId = SessionController.toUuid(peerLinkInfo);
                            Short index = (short) peerLinkInfo.getPeerLinkId();
                            int channel = talkRequest.getRequestId();
                            this.childFsm.replaceRequest(peerPairId, index, channel);
                            // The status text is refreshed after every change to the request set.
                            onStop();
                            return true;
                        }
                        UUID peerPairId = SessionController.toUuid(peerLinkInfo);
                        Short index = (short) peerLinkInfo.getPeerLinkId();
                        int channel = talkRequest.getRequestId();
                        final boolean start = talkRequest.getTalk();
                        AudioStreamInfo codec = talkRequest.hasAudioDetails() ? talkRequest.getAudioDetails() : null;
                        Long startTime = talkRequest.hasAudioFullSeqNo() ? Long.valueOf(talkRequest.getAudioFullSeqNo()) : null;
                        // The talk flag marks push-to-talk; the codec and the starting sequence
                        // number are passed only when the request carries them.
                        this.childFsm.addRequest(peerPairId, index, channel, start, codec, startTime);
                        onStop();
                        if (start) {
                            PeerInfo5 talkingPeer = (PeerInfo5) Collections.unmodifiableMap(this.peersFsm.parents).get(peerPairId);
                            if (talkingPeer != null) {
                                String name = talkingPeer.deviceName;
                                if (name != null) {
                                    BufferingSender dispatcher = this.activityLog;
                                    LogEntry event = new LogEntry(ConnectionEventType.PUSH_TO_TALK);
                                    event.peerName = name;
                                    event.sessionId = peerPairId;
                                    dispatcher.add(event);
                                    return true;
                                }
                            }
                        }
                    }
                    break;
                // Ordinal 17 may take a screen-on lock for the controller and reports missing
                // streaming data.
                case 17: {
                    StreamingController controller = this.childFsm;
                    // Only below API 31, and only when requested and not already held, a screen-on
                    // wake lock is taken. The id is drawn and the lock acquired under the
                    // SessionAlarmNotifier class lock, so ids and acquisitions stay paired.
                    if (Build.VERSION.SDK_INT < 31 && controller.active && controller.mediaSessionId == null) {
                        int lockId;
                        synchronized (SessionAlarmNotifier.class) {
                            lockId = SessionAlarmNotifier.requestCodes.incrementAndGet();
                            SessionAlarmNotifier.showCriticalNotification("ChildDevice:StreamingWithScreenOn", NotificationType.CHILD_IMPROVE_STREAMING, true, true, lockId);
                        }
                        controller.mediaSessionId = lockId;
                    }
                    // report at most once per 15 minutes
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // At most once per 15 minutes: with the last report at 1000000 ms,
                    // elapsedRealtime 1800000 is skipped and 1900000 reports.
                    if (elapsedRealtime - this.lastNoStreamingReportTime >= 900000L) {
                        this.lastNoStreamingReportTime = elapsedRealtime;
                        ErrorReporter.report(new RuntimeException("NO_STREAMING_DATA on child"), null);
                        return true;
                    }
                    break;
                }
                case 19:
                    // Ordinal 19 asks the connector for a new data port.
                    this.log.warn("got msg that data address is already used -> get a new address");
                    this.serverConnector.refreshDataPort(true);
                    break;
                case 22: {
                    // Ordinal 22 stores the mic settings and sends them back as
                    // CHILD_MIC_SENSITIVITY, so the sender sees the applied values.
                    boolean micSensitivityAuto = msg.getChildMicAutoSensitivity();
                    int micSensitivityLevel = msg.getChildMicManualSensitivityValue();
                    BmApp.settings.setMicSensitivity(micSensitivityLevel, micSensitivityAuto);
                    GeneratedMessageBuilder2 reply = MessageFactory.newMessage(ControlType.CHILD_MIC_SENSITIVITY);
                    reply.copyOnWrite();
                    ((SessionMessage) reply.instance).setChildMicAutoSensitivity(micSensitivityAuto);
                    reply.copyOnWrite();
                    ((SessionMessage) reply.instance).setChildMicManualSensitivityValue(micSensitivityLevel);
                    sendMessage((SessionMessage) reply.build(), false);
                    break;
                }
                case 24:
                    // Ordinals 24, 25 and 29 toggle the flash, toggle night vision and switch the
                    // camera on the controller.
                    this.childFsm.toggleFlash();
                    break;
                case 25:
                    this.childFsm.toggleNightVision();
                    break;
                case 29:
                    this.childFsm.switchCamera();
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    @Override
    public final void onPowerStateChanged(final BatteryState state) {
        // DEVICE_INFO is resent on every power change, before the streaming check and the base
        // handler.
        sendMessage(buildStartMessage(), false);
        // Video is encoded only while the battery is not critical.
        final StreamingController controller = this.childFsm;
        // powerReady is flipped only when it differs from (fitness != 2). With fitness 2 and
        // powerReady true it becomes false and the stream state is refreshed.
        if (controller != null && controller.powerReady != (state.getFitness() != 2)) {
            controller.powerReady = !controller.powerReady;
            controller.refreshStreamState("onPowerStateChanged: " + state);
        }
        super.onPowerStateChanged(state);
    }

    @Override
    public final void onTemperatureChanged(Float t) {
        EnumStateMachine fsm = this.stateFsm;
        if (fsm != null) {
            BillingState state = (BillingState) fsm.state;
            if (state != null && state.code == 2) {
                PeerGroupStateMachine peers = this.peersFsm;
                if (peers != null && !Collections.unmodifiableMap(peers.parents).isEmpty()) {
                    sendAmbientTemperature();
                }
            }
        }
    }
}
