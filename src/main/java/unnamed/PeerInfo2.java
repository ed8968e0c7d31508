package unnamed;

/**
 * CONNECT of a server peer on the session server: its peer type and its id (most and least
 * significant bits).
 */
public final class PeerInfo2 extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int PEERTYPE_FIELD_NUMBER = 1;
    public static final int PEERIDM_FIELD_NUMBER = 2;
    public static final int PEERIDL_FIELD_NUMBER = 3;
    private static final PeerInfo2 DEFAULT_INSTANCE = new PeerInfo2();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int peerType_;
    private long peerIdM_;
    private long peerIdL_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(PeerInfo2.class, DEFAULT_INSTANCE);
    }

    public static PeerInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConnectRequestBuilder newBuilder() {
        return (ConnectRequestBuilder) DEFAULT_INSTANCE.createBuilder();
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
                Object[] objects = new Object[]{"bitField0_", "peerType_", MediaCodecType.TYPE_11, "peerIdM_", "peerIdL_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PeerInfo2();
            case 4:
                return new ConnectRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PeerInfo2.class) {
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

    public final PeerType getPeerType() {
        PeerType value = PeerType.forNumber(this.peerType_);
        return value == null ? PeerType.CHILD : value;
    }

    public final boolean hasPeerType() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setPeerType(PeerType value) {
        this.peerType_ = value.number;
        this.bitField0_ |= 1;
    }

    public final long getPeerIdM() {
        return this.peerIdM_;
    }

    public final boolean hasPeerIdM() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setPeerIdM(long value) {
        this.bitField0_ |= 2;
        this.peerIdM_ = value;
    }

    public final long getPeerIdL() {
        return this.peerIdL_;
    }

    public final boolean hasPeerIdL() {
        return (this.bitField0_ & 4) != 0;
    }

    public final void setPeerIdL(long value) {
        this.bitField0_ |= 4;
        this.peerIdL_ = value;
    }
}
