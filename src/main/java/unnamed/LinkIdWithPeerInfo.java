package unnamed;

import java.util.Objects;

/**
 * A link id together with the encryption info of the peer on that link.
 */
public final class LinkIdWithPeerInfo extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int LINKID_FIELD_NUMBER = 1;
    public static final int PEERENCRYPTIONINFO_FIELD_NUMBER = 2;
    private static final LinkIdWithPeerInfo DEFAULT_INSTANCE = new LinkIdWithPeerInfo();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int linkId_;
    private HandshakeCapabilities peerEncryptionInfo_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(LinkIdWithPeerInfo.class, DEFAULT_INSTANCE);
    }

    public static LinkIdWithPeerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilderB newBuilder() {
        return (MessageBuilderB) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        switch (MessageTypes.getMessageType(method)) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
                this.memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
            case 2:
                Object[] objects = new Object[]{"bitField0_", "linkId_", "peerEncryptionInfo_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new LinkIdWithPeerInfo();
            case 4:
                return new MessageBuilderB(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (LinkIdWithPeerInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final int getLinkId() {
        return this.linkId_;
    }

    public final boolean hasLinkId() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setLinkId(int value) {
        this.bitField0_ |= 1;
        this.linkId_ = value;
    }

    public final HandshakeCapabilities getPeerEncryptionInfo() {
        HandshakeCapabilities value = this.peerEncryptionInfo_;
        return value == null ? HandshakeCapabilities.getDefaultInstance() : value;
    }

    public final boolean hasPeerEncryptionInfo() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setPeerEncryptionInfo(HandshakeCapabilities value) {
        Objects.requireNonNull(value);
        this.peerEncryptionInfo_ = value;
        this.bitField0_ |= 2;
    }
}
