/*
 * Message holding a peer link record: two long peer ids, a peer type stored as its number, and an
 * int link id. Each setter records presence in bitField0_ with its own bit (1, 2, 4 or 8).
 * dynamicMethod answers the message framework's numbered requests for the default instance, a
 * builder, a new instance, message info and a lazily built parser. The shared default instance is
 * created and registered when the class loads.
 */
package unnamed;

public final class PeerLinkInfo extends GeneratedMessage2 implements hg0 {

    /**
     * Volatile, so the double-checked creation in dynamicMethod publishes a fully built parser.
     */
    private static volatile MessageParser PARSER;

    public static final int PEERIDM_FIELD_NUMBER = 1;

    public static final int PEERIDL_FIELD_NUMBER = 2;

    public static final int PEERTYPE_FIELD_NUMBER = 3;

    public static final int PEERLINKID_FIELD_NUMBER = 4;
    /**
     * Registered with GeneratedMessage2 at class load; newBuilder creates builders from it.
     */
    private static final PeerLinkInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new PeerLinkInfo();
        GeneratedMessage2.registerDefaultInstance(PeerLinkInfo.class, DEFAULT_INSTANCE);
    }

    // field names are looked up by name through the message info below
    private int bitField0_;

    private long peerIdM_;

    private long peerIdL_;

    private int peerType_;

    private int peerLinkId_;
    private byte memoizedIsInitialized = 2;

    public static PeerLinkInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PeerLinkInfoBuilder newBuilder() {
        return (PeerLinkInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 objArr) {
        Object newMessageInfo;
        switch (ProtoUtil.methodIndex(i)) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                memoizedIsInitialized = (byte) (objArr == null ? 0 : 1);
                return null;
            case 2:
                Object[] objArr2 = {"bitField0_", "", "", "peerType_", MediaCodecType.TYPE_11, "peerLinkId_"};
                PeerLinkInfo defaultInstance = DEFAULT_INSTANCE;
                newMessageInfo = new yo0(defaultInstance, "", objArr2);

                return newMessageInfo;
            case 3:
                newMessageInfo = new PeerLinkInfo();
                return newMessageInfo;
            case 4:
                newMessageInfo = new PeerLinkInfoBuilder(DEFAULT_INSTANCE);
                return newMessageInfo;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser;
                MessageParser messageParser2 = PARSER;
                // Double-checked locking: only the first caller builds the parser under the class
                // lock, and later callers read the volatile field without locking.
                if (messageParser2 == null) {
                    synchronized (PeerLinkInfo.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                    messageParser2 = messageParser;
                }
                return messageParser2;
            default:
                throw null;
        }
    }

    public final long getPeerIdL() {
        return this.peerIdL_;
    }

    public final long getPeerIdM() {
        return this.peerIdM_;
    }

    public final int getPeerLinkId() {
        return this.peerLinkId_;
    }

    public final PeerType getPeerType() {
        // Numbers that forNumber does not know return null, and those fall back to CHILD.
        PeerType peerType2 = PeerType.forNumber(this.peerType_);
        if (peerType2 == null) {
            peerType2 = PeerType.CHILD;
        }
        return peerType2;
    }

    public final boolean hasPeerLinkId() {
        // Bit 8 is set only by setPeerLinkId; for example, setPeerIdM followed by setPeerLinkId
        // leaves bitField0_ at 1|8 = 9, so this returns true.
        return (this.bitField0_ & 8) != 0;
    }

    public final void setPeerIdL(long j) {
        this.bitField0_ |= 2;
        this.peerIdL_ = j;
    }

    public final void setPeerIdM(long j) {
        this.bitField0_ |= 1;
        this.peerIdM_ = j;
    }

    public final void setPeerLinkId(int i) {
        this.bitField0_ |= 8;
        this.peerLinkId_ = i;
    }

    public final void setPeerType(PeerType peerType2) {
        // A null peer type throws here before the presence bit is set, which leaves the message
        // unchanged.
        this.peerType_ = peerType2.number;
        this.bitField0_ |= 4;
    }
}
