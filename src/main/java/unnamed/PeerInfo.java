/*
 * A generated protobuf-style message describing a peer: type, two long ids, version, app version
 * code and encryption capabilities. Each setter records presence by setting a bit in bitField0_: 1
 * type, 2 peerIdM, 4 peerIdL, 8 version, 16 app version and 32 encryption info. dynamicMethod
 * answers the runtime's requests by kind. It returns the initialization flag, schema info, new
 * instances, builders, the shared default instance, or a parser built lazily.
 */
package unnamed;

public final class PeerInfo extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int APPVERSIONCODE_FIELD_NUMBER = 5;
    private static final PeerInfo DEFAULT_INSTANCE = new PeerInfo();
    private static volatile MessageParser PARSER = null;
    public static final int PEERENCRYPTIONINFO_FIELD_NUMBER = 6;
    public static final int PEERIDL_FIELD_NUMBER = 3;
    public static final int PEERIDM_FIELD_NUMBER = 2;
    public static final int PEERTYPE_FIELD_NUMBER = 1;
    public static final int VERSION_FIELD_NUMBER = 4;
    private int appVersionCode_;
    private int bitField0_;
    private HandshakeCapabilities peerEncryptionInfo_;
    private long peerIdL_;
    private long peerIdM_;
    private int peerType_;
    private int version_;
    /**
     * The flag starts at 2. Kind 1 in dynamicMethod overwrites it with 1 when given a message and
     * 0 when given null.
     */
    private byte memoizedIsInitialized = (byte) 2;

    static {
        // The default instance is registered with the runtime when the class loads.
        GeneratedMessage2.registerDefaultInstance(PeerInfo.class, DEFAULT_INSTANCE);
    }

    public PeerInfo() {
    }

    public static ProtoWrapperAlt newBuilder() {
        return (ProtoWrapperAlt) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 messageLite) {
        switch (ProtoUtil.methodKind(i)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = (byte) (messageLite == null ? 0 : 1);
                return null;
            case 2:
                Object[] fieldNames = new Object[]{"bitField0_", "peerType_", MediaCodecType.TYPE_11, "", "", "version_", "appVersionCode_", "peerEncryptionInfo_"};
                return new MessageInfo2(DEFAULT_INSTANCE, "", fieldNames);
            case 3:
                return new PeerInfo();
            case 4:
                return new ProtoWrapperAlt(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER ensures only one parser is
                // created, even under concurrent first calls.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (PeerInfo.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedParser((GeneratedMessage2) DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // throw null raises a NullPointerException for any unsupported kind.
                throw null;
        }
    }

    public static PeerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final HandshakeCapabilities getPeerEncryptionInfo() {
        HandshakeCapabilities handshakeCapabilities = this.peerEncryptionInfo_;
        // This never returns null: an unset field yields the default HandshakeCapabilities.
        return handshakeCapabilities == null ? HandshakeCapabilities.getDefaultInstance() : handshakeCapabilities;
    }

    public final long getPeerIdL() {
        return this.peerIdL_;
    }

    public final long getPeerIdM() {
        return this.peerIdM_;
    }

    public final PeerType getPeerType() {
        PeerType forNumber = PeerType.forNumber(this.peerType_);
        // A number with no matching PeerType falls back to CHILD.
        return forNumber == null ? PeerType.CHILD : forNumber;
    }

    public final boolean hasPeerEncryptionInfo() {
        // Bit 32 is set only by setPeerEncryptionInfo.
        return (this.bitField0_ & 32) != 0;
    }

    public final void setAppVersionCode() {
        this.bitField0_ |= 16;
        // This always stores the fixed value 1001 and takes no argument.
        this.appVersionCode_ = 1001;
    }

    public final void setPeerEncryptionInfo(HandshakeCapabilities handshakeCapabilities) {
        this.peerEncryptionInfo_ = handshakeCapabilities;
        this.bitField0_ |= 32;
    }

    public final void setPeerIdL(long peerIdL) {
        this.bitField0_ |= 4;
        this.peerIdL_ = peerIdL;
    }

    public final void setPeerIdM(long peerIdM) {
        this.bitField0_ |= 2;
        this.peerIdM_ = peerIdM;
    }

    public final void setPeerType(PeerType peerType) {
        // The enum's number is stored rather than the enum itself, which is why getPeerType maps
        // it back.
        this.peerType_ = peerType.number;
        this.bitField0_ |= 1;
    }

    public final void setVersion() {
        this.bitField0_ |= 8;
        // This always stores the fixed value 8.
        this.version_ = 8;
    }
}
