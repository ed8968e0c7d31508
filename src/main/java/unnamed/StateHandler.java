/*
 * Enum listener bound to a ChildSession, with a fixed mode byte choosing what it does. Mode 0
 * ignores the delivered value and pushes the session's current BillingState, unless UNKNOWN, to
 * NotificationHelper. Any other mode acts only on RUNNING: it reapplies the server connector, logs
 * that monitoring resumed with the snooze peer's name, and sends the session a SNOOZE_RESUME
 * message carrying the current streaming details and, when known, the peer that requested the
 * snooze.
 */
package unnamed;

import java.util.UUID;

public final class StateHandler implements EnumListener {

    public final ChildSession controller;
    public final byte mode;

    public StateHandler(ChildSession controller, byte mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void onValue(Enum value) {
        ChildSession session = this.controller;
        switch(this.mode) {
        case 0:
            BillingState state = session.getState();
            if(state != BillingState.UNKNOWN) {
                NotificationHelper.setPrimaryState(state, false);
            }

            return;
        default:
            // Every value other than RUNNING is ignored in this mode.
            if(value == BillingState.RUNNING) {
                ServerConnector connector = session.serverConnector;
                connector.apply();
                SnoozeAlarm snooze = session.snooze;
                PeerType peerType = snooze.peerType;
                UUID peerUuid = snooze.uuid;
                // The peer name stays null unless the snooze holds both a peer type and a UUID;
                // the same pair gates the requestor info added below.
                String peerName = null;
                if(peerType != null && peerUuid != null) {
                    peerName = session.getPeerName(peerType, peerUuid);
                }
                BufferingSender sender = session.activityLog;
                LogEntry entry = new LogEntry(ConnectionEventType.SESSION_STATE_MONITORING_RESUMED);
                entry.peerName = peerName;
                sender.add(entry);
                ServerAddress2 format = connector.serverAddress;
                // Without a connector address, the local server's session server is reported.
                if(format == null) {
                    Logger2 log = LocalServerManager.LOG;
                    format = Singletons.instance.sessionTable;
                }

                StreamingMode streamingMode = session.childFsm.streamingState;
                Long streamTime = AudioEngine.getInstance().getCaptureTimestamp();
                StreamingController streamer = session.childFsm;
                Long encoderTimestamp;
                AudioSink sink;
                // An encoder timestamp is included only while encoding with a capture sink
                // present, the same rule StreamingController.sendStreamingMessage applies.
                if(streamer.encoding && (sink = streamer.cameraSession) != null) {
                    encoderTimestamp = sink.timestamp;
                } else {
                    encoderTimestamp = null;
                }

                StreamingController current = session.childFsm;
                LinkKey selected = current.selectedRequest;
                UUID selectedUuid;
                if(selected == null) {
                    selectedUuid = null;
                } else {
                    selectedUuid = (UUID)selected.first;
                }

                Short selectedIndex;
                if(selected == null) {
                    selectedIndex = null;
                } else {
                    selectedIndex = (Short)selected.second;
                }

                StreamingMode currentMode = current.streamingState;
                StreamingMode none = StreamingMode.NONE;
                // Audio and camera stream info are withheld while the mode is NONE, matching what
                // StreamingController reports.
                AudioStreamInfo info = null;
                if(currentMode != none) {
                    info = current.streamInfo;
                }

                CameraStreamInfo cameraInfo = null;
                if(currentMode != none) {
                    cameraInfo = current.sentMessage;
                }

                AppServices cache = AppServices.getInstance();
                GeneratedMessageBuilder2 message = MessageFactory.newMessage(ControlType.SNOOZE_RESUME);
                // Passes null peer, null index and -1 as the request fields, as
                // StreamingController does for updates that answer no specific request.
                GeneratedMessageBuilder2 details = MessageFactory.newStreamingInfo(streamingMode, selectedUuid, selectedIndex, (UUID)null, (Short)null, -1, format, info, cameraInfo, streamTime, encoderTimestamp);
                // ensureMutable precedes each direct change to the builder's message.
                message.ensureMutable();
                ((SessionMessage)message.message).setStreamingDetails((StreamingDetails)details.build());
                if(peerType != null && peerUuid != null) {
                    // The builder is cached in AppServices and reused; clear drops the fields from
                    // its previous use before the new peer is set.
                    PeerLinkInfoBuilder builder = cache.senderBuilder;
                    if(builder == null) {
                        builder = PeerLinkInfo.newBuilder();
                        cache.senderBuilder = builder;
                    }

                    builder.clear();
                    // The UUID is sent as its two 64-bit halves.
                    builder.setIdMost(peerUuid.getMostSignificantBits());
                    builder.setIdLeast(peerUuid.getLeastSignificantBits());
                    builder.setPeerType(peerType);
                    message.ensureMutable();
                    ((SessionMessage)message.message).setRequestorInfo((PeerLinkInfo)builder.build());
                }

                session.sendMessage((SessionMessage)message.build(), false);
            }

            return;
        }
    }
}
