package unnamed;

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
}
