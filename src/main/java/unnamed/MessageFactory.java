package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Builds the control messages of a session. The builders come from the calling thread's
 * AppServices cache and are cleared before use, so a returned builder is valid only until the
 * next call on the same thread.
 */
public final class MessageFactory {

    /** The PING message, built once by the first SessionHandler and shared. */
    public static SessionMessage pingMessage;

    /** A control message of {@code type} without sender. */
    public static GeneratedMessageBuilder2 newMessage(final ControlType type) {
        final ChangeRequestBuilder builder = AppServices.getInstance().controlBuilder;
        builder.clear();
        builder.setType(type);
        return builder;
    }

    /** A control message of {@code type} sent by the given peer over the given link. */
    public static GeneratedMessageBuilder2 newMessage(final ControlType type, final UUID senderId, final short senderLinkId, final PeerType senderType) {
        final GeneratedMessageBuilder2 builder = newMessage(type);
        final PeerLinkInfoBuilder sender = PeerLinkInfo.newBuilder();
        sender.setIdMost(senderId.getMostSignificantBits());
        sender.setIdLeast(senderId.getLeastSignificantBits());
        sender.setPeerType(senderType);
        sender.setLinkId(senderLinkId);
        builder.copyOnWrite();
        ((SessionMessage) builder.instance).setSenderInfo((PeerLinkInfo) sender.build());
        return builder;
    }

    /**
     * The status of this device as sent to its peers. The fields follow the order of the message:
     * battery level and charger, whether the connection goes through the server, the kind of
     * network (ConnectionType has the constants of ConnectivityType in the same order), whether
     * video is on, the video quality, and optionally the UI state and wake-on-streaming (null
     * leaves them unset).
     */
    public static DeviceStatusBuilder newDeviceStatus(final byte batteryLevel, final boolean onCharger,
            final boolean throughServer, final ConnectivityType connectivity, final boolean videoEnabled,
            final StreamState videoQuality, final UiThread uiState, final Boolean wakeOnStreaming) {
        final DeviceStatusBuilder builder = DeviceStatus2.newBuilder();
        builder.copyOnWrite();
        final DeviceStatus2 status = (DeviceStatus2) builder.instance;
        status.setBatteryLevel(batteryLevel);
        status.setBatteryOnCharger(onCharger);
        status.setConnectedThroughServer(throughServer);
        status.setConnectionType(ConnectionType.values()[(connectivity == null ? ConnectivityType.UNKNOWN : connectivity).ordinal()]);
        status.setVideoEnabled(videoEnabled);
        status.setVideoStreamQuality(videoQuality);
        if (uiState != null) {
            status.setUiState(uiState);
        }
        if (wakeOnStreaming != null) {
            status.setWakeOnStreaming(wakeOnStreaming);
        }
        return builder;
    }

    /** One link of a peer as a PRESENCE_CHANGE lists it: its link id and encryption info. */
    public static LinkIdWithPeerInfo createPeerLink(final byte linkId, final HandshakeCapabilities encryptionInfo) {
        final MessageBuilderB builder = LinkIdWithPeerInfo.newBuilder();
        builder.copyOnWrite();
        final LinkIdWithPeerInfo link = (LinkIdWithPeerInfo) builder.instance;
        link.setLinkId(linkId);
        if (encryptionInfo != null) {
            link.setPeerEncryptionInfo(encryptionInfo);
        }
        return (LinkIdWithPeerInfo) builder.build();
    }

    /**
     * A PRESENCE_CHANGE message: the event, the peer it is about, and optionally (null leaves
     * them unset) the peer's link id, whether its connection was closed properly and the links
     * announced with it.
     */
    public static SessionMessage createPeerEvent(final PeerEvent type, final UUID peerId, final Short linkId,
            final Boolean properlyClosed, final List links) {
        final PeerEvent2Builder event = PeerEvent2.newBuilder();
        event.copyOnWrite();
        final PeerEvent2 presence = (PeerEvent2) event.instance;
        presence.setType(type);
        presence.setPeerIdM(peerId.getMostSignificantBits());
        presence.setPeerIdL(peerId.getLeastSignificantBits());
        if (linkId != null) {
            presence.setPeerLinkId(linkId);
        }
        if (properlyClosed != null) {
            presence.setProperlyClosedConnection(properlyClosed);
        }
        if (links != null) {
            presence.addAllLinkIdWithPeerEncryptionInfo(links);
        }
        final GeneratedMessageBuilder2 message = newMessage(ControlType.PRESENCE_CHANGE);
        message.copyOnWrite();
        ((SessionMessage) message.instance).setPresenceChange((PeerEvent2) event.build());
        return (SessionMessage) message.build();
    }

    /**
     * The CONNECT message a link sends first: who connects (type and id, app and protocol
     * version) and, unless groupSecretVersion is negative, the encryption it supports (the group
     * secret version and the salt of this session).
     */
    public static SessionMessage newConnectMessage(final PeerType type, final UUID peerId,
            final int groupSecretVersion, final byte[] salt) {
        final ProtoWrapperAlt builder = PeerInfo.newBuilder();
        builder.copyOnWrite();
        final PeerInfo connect = (PeerInfo) builder.instance;
        connect.setPeerType(type);
        connect.setPeerIdM(peerId.getMostSignificantBits());
        connect.setPeerIdL(peerId.getLeastSignificantBits());
        connect.setAppVersionCode();
        connect.setVersion();
        if (groupSecretVersion >= 0) {
            final HandshakeCapabilitiesBuilder encryption = HandshakeCapabilities.newBuilder();
            encryption.copyOnWrite();
            final HandshakeCapabilities info = (HandshakeCapabilities) encryption.instance;
            info.setSupportedEncryptionVersion();
            info.setSupportedGroupSecretVersion(groupSecretVersion);
            if (salt != null) {
                info.setPeerSalt(ByteData.copyFrom(salt, 0, salt.length));
            }
            connect.setPeerEncryptionInfo((HandshakeCapabilities) encryption.build());
        }
        final GeneratedMessageBuilder2 message = newMessage(ControlType.CONNECT);
        message.copyOnWrite();
        ((SessionMessage) message.instance).setConnect((PeerInfo) builder.build());
        return (SessionMessage) message.build();
    }

    /**
     * The streaming details a child reports: the streaming kind, the parent whose stream is
     * selected (source), the request this answers (requester and request number; null and -1
     * when it answers none), the server address for streams through the relay, the audio and
     * video details and the sequence numbers they start at. Null leaves a field unset.
     */
    public static GeneratedMessageBuilder2 newStreamingInfo(final StreamingMode kind, final UUID sourceId,
            final Short sourceLinkId, final UUID requesterId, final Short requesterLinkId, final int requestNo,
            final ServerAddress2 globalAddress, final AudioStreamInfo audio, final CameraStreamInfo video,
            final Long audioSeqNo, final Long videoSeqNo) {
        final StreamingDetailsBuilder builder = StreamingDetails.newBuilder();
        builder.copyOnWrite();
        final StreamingDetails details = (StreamingDetails) builder.instance;
        details.setStreamingKind(kind);
        if (sourceId != null) {
            details.setStreamSource(peerLink(sourceId, sourceLinkId, PeerType.PARENT));
        }
        if (requesterId != null) {
            details.setInResponseTo(peerLink(requesterId, requesterLinkId, PeerType.PARENT));
        }
        if (requestNo >= 0) {
            details.setInResponseToReqNo(requestNo);
        }
        if (globalAddress != null) {
            if (globalAddress.ipv4Host != null) {
                details.setGlobalStreamingAddr(globalAddress.ipv4Host);
            }
            if (globalAddress.ipv6Host != null) {
                details.setGlobalStreamingAddr6(globalAddress.ipv6Host);
            }
            details.setGlobalStreamingPort(globalAddress.port);
        }
        if (audio != null) {
            details.setAudioDetails(audio);
        }
        if (video != null) {
            details.setVideoDetails(video);
        }
        if (audioSeqNo != null) {
            details.setAudioFullSeqNo(audioSeqNo);
        }
        if (videoSeqNo != null) {
            details.setVideoFullSeqNo(videoSeqNo);
        }
        return builder;
    }

    /** A peer and (when not null) its link id. */
    private static PeerLinkInfo peerLink(final UUID peerId, final Short linkId, final PeerType type) {
        final PeerLinkInfoBuilder link = PeerLinkInfo.newBuilder();
        link.setIdMost(peerId.getMostSignificantBits());
        link.setIdLeast(peerId.getLeastSignificantBits());
        link.setPeerType(type);
        if (linkId != null) {
            link.setLinkId(linkId);
        }
        return (PeerLinkInfo) link.build();
    }

    /**
     * The details of an audio stream of this device under {@code streamId}: Opus (AudioCodecType
     * RAW_OPUS) at the rate and frame length PlaybackManager plays.
     */
    public static AudioStreamInfo newStreamInfo(final int streamId) {
        final MessageBuilder2 builder = AudioStreamInfo.newBuilder();
        builder.copyOnWrite();
        final AudioStreamInfo info = (AudioStreamInfo) builder.instance;
        info.setStreamId(streamId);
        info.setStreamType(AudioCodecType.RAW_OPUS.ordinal());
        info.setSamplingRate(PlaybackManager.SAMPLE_RATE);
        info.setFrameLengthMs(PlaybackManager.LATENCY_MS);
        return (AudioStreamInfo) builder.build();
    }

    /** The details of the parent's talk stream {@code streamId}, sent with a talk request. */
    public static StreamHandle newTalkStreamId(final int streamId) {
        return newStreamInfo(streamId);
    }

    /**
     * A STREAMING_REQUEST of the parent {@code parentId} over link {@code linkId}: {@code start}
     * turns the child's streaming to this parent on, {@code talk} asks for push-to-talk, with the
     * talk stream's details and its first sequence number (null leaves them unset).
     */
    public static SessionMessage streamingOnDemandRequest(final UUID parentId, final short linkId, final int requestId,
            final boolean start, final boolean talk, final StreamHandle audioDetails, final Long audioFullSeqNo) {
        final TalkRequestBuilder request = TalkRequest.newBuilder();
        request.copyOnWrite();
        final TalkRequest details = (TalkRequest) request.instance;
        details.setRequestId(requestId);
        details.setStart(start);
        details.setTalk(talk);
        if (audioDetails != null) {
            details.setAudioDetails((AudioStreamInfo) audioDetails);
        }
        if (audioFullSeqNo != null) {
            details.setAudioFullSeqNo(audioFullSeqNo);
        }
        final GeneratedMessageBuilder2 message = newMessage(ControlType.STREAMING_REQUEST, parentId, linkId, PeerType.PARENT);
        message.copyOnWrite();
        ((SessionMessage) message.instance).setStreamingRequestDetails((TalkRequest) request.build());
        return (SessionMessage) message.build();
    }

    /**
     * The HELLO message with which a device tells its peers who and how it is: name, purchase
     * status, addresses and management port; with a status (a child) its monitoring state:
     * streaming details (the streaming kind, the parent whose stream is selected, audio and video
     * details, the server address for streams through the relay and the sequence numbers the
     * audio and video start at), remaining snooze time in ms, the noise meter (capacitor level and
     * whether it conducts), the ambient temperature (enabled flag and value) and the camera count;
     * its device info (battery, network, video quality), the child's microphone sensitivity, and
     * the encryption it supports (group secret version and the salt of this session). Null leaves
     * a field unset.
     */
    public static GeneratedMessageBuilder2 newStatusMessage(final UUID senderId, final short senderLinkId, final PeerType senderType,
            final String name, final PurchaseStatus purchaseStatus, final List addresses, final Integer managementPort,
            final DeviceMonitoringStatus status, final StreamingMode streamingKind, final UUID sourceId, final Short sourceLinkId,
            final AudioStreamInfo audio, final CameraStreamInfo video, final ServerAddress2 globalAddress,
            final Integer snoozeTimeout, final Integer capacitorLevel, final Boolean capacitorConducting,
            final Boolean temperatureEnabled, final Float temperature, final Integer cameraCount,
            final GeneratedMessageBuilder2 deviceInfo, final Boolean micAutoSensitivity, final Integer micSensitivity,
            final int groupSecretVersion, final byte[] salt, final Long audioSeqNo, final Long videoSeqNo) {
        final PeerProfileBuilder hello = PeerProfile.newBuilder();
        hello.copyOnWrite();
        final PeerProfile profile = (PeerProfile) hello.instance;
        if (name != null) {
            profile.setPeerName(name);
        }
        profile.setPurchaseStatus(purchaseStatus);
        if (addresses != null) {
            profile.addAllIpAddresses(new ArrayList(addresses));
        }
        if (managementPort != null) {
            profile.setManagementPort(managementPort);
        }
        if (status != null) {
            final MessageBuilderImpl state = DeviceStatus.newBuilder();
            state.copyOnWrite();
            final DeviceStatus sessionInfo = (DeviceStatus) state.instance;
            // the wire number of the status is its ordinal, as the parent reads it
            sessionInfo.setState(DeviceState.forNumber(status.ordinal()));
            if (streamingKind != null) {
                sessionInfo.setStreamingDetails((StreamingDetails) newStreamingInfo(streamingKind, sourceId, sourceLinkId,
                        null, null, -1, globalAddress, audio, video, audioSeqNo, videoSeqNo).build());
            }
            if (snoozeTimeout != null) {
                sessionInfo.setSnoozeTimeout(snoozeTimeout);
            }
            if (capacitorLevel != null) {
                sessionInfo.setCapacitorLevel(capacitorLevel);
            }
            if (capacitorConducting != null) {
                sessionInfo.setCapacitorConducting(capacitorConducting);
            }
            if (temperatureEnabled != null) {
                final ClimateSettingsMessageBuilder climate = ClimateSettings.newBuilder();
                climate.copyOnWrite();
                final ClimateSettings ambient = (ClimateSettings) climate.instance;
                ambient.setEnabled(temperatureEnabled);
                if (temperature != null) {
                    ambient.setTemperature(temperature);
                }
                sessionInfo.setAmbientTemperature((ClimateSettings) climate.build());
            }
            profile.setSessionInfo((DeviceStatus) state.build());
        }
        if (cameraCount != null) {
            profile.setCameraCount(cameraCount);
        }
        profile.setAppVersionCode();
        profile.setVersion();
        final HandshakeCapabilitiesBuilder encryption = HandshakeCapabilities.newBuilder();
        encryption.copyOnWrite();
        final HandshakeCapabilities info = (HandshakeCapabilities) encryption.instance;
        info.setSupportedEncryptionVersion();
        info.setSupportedGroupSecretVersion(groupSecretVersion);
        if (salt != null) {
            info.setPeerSalt(ByteData.copyFrom(salt, 0, salt.length));
        }
        profile.setPeerEncryptionInfo((HandshakeCapabilities) encryption.build());

        final GeneratedMessageBuilder2 message = newMessage(ControlType.HELLO, senderId, senderLinkId, senderType);
        message.copyOnWrite();
        final SessionMessage helloMessage = (SessionMessage) message.instance;
        helloMessage.setHello((PeerProfile) hello.build());
        if (deviceInfo != null) {
            helloMessage.setDeviceInfo((DeviceStatus2) deviceInfo.build());
        }
        if (micAutoSensitivity != null) {
            helloMessage.setChildMicAutoSensitivity(micAutoSensitivity);
        }
        if (micSensitivity != null) {
            helloMessage.setChildMicManualSensitivityValue(micSensitivity);
        }
        return message;
    }
}
