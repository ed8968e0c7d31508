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
}
