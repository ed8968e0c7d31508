package unnamed;

import java.util.UUID;

/**
 * Builds the control messages of a session. The builders come from the calling thread's
 * AppServices cache and are cleared before use, so a returned builder is valid only until the
 * next call on the same thread.
 */
public final class MessageFactory {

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
}
