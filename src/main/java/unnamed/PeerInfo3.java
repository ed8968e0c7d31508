/*
 * Protocol-buffer message with five fields: the longs groupIdHashM and groupIdHashL, a peer type,
 * a balancer sync stamp and an app version code. Each setter stores its value and sets a presence
 * bit in bitField0_, with bits 1, 2, 4, 8 and 16 for fields 1 to 5. getPeerType maps the stored
 * number back to PeerType and falls back to CHILD for unknown numbers. dynamicMethod is the
 * generic hook GeneratedMessage2 calls to read or set the initialized flag, describe the schema,
 * create instances and builders, or return a shared parser.
 */
package unnamed;

public final class PeerInfo3 extends GeneratedMessage2 implements ProtoMessageOrBuilder {
    private int appVersionCode_;
    private long balancerSyncStamp_;
    private int bitField0_;
    private long groupIdHashL_;
    private long groupIdHashM_;
    public static final int GROUPIDHASHM_FIELD_NUMBER = 1;
    public static final int GROUPIDHASHL_FIELD_NUMBER = 2;
    public static final int PEERTYPE_FIELD_NUMBER = 3;
    public static final int BALANCERSYNCSTAMP_FIELD_NUMBER = 4;
    public static final int APPVERSIONCODE_FIELD_NUMBER = 5;
    private static final PeerInfo3 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Starts at 2; case 1 of dynamicMethod replaces it with 1 when given a non-null message, and
     * with 0 otherwise.
     */
    private byte memoizedIsInitialized = 2;
    private int peerType_;

    public long getGroupIdHashM() {
        return this.groupIdHashM_;
    }

    public long getGroupIdHashL() {
        return this.groupIdHashL_;
    }

    public PeerType getPeerType() {
        PeerType peerType = PeerType.forNumber(this.peerType_);
        return peerType == null ? PeerType.CHILD : peerType;
    }

    static {
        PeerInfo3 defaultInstance = new PeerInfo3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(PeerInfo3.class, defaultInstance);
    }

    public static PeerInfo3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public void setGroupIdHashM(long groupIdHashM) {
        this.bitField0_ |= 1;
        this.groupIdHashM_ = groupIdHashM;
    }

    public void setGroupIdHashL(long groupIdHashL) {
        this.bitField0_ |= 2;
        this.groupIdHashL_ = groupIdHashL;
    }

    public void setPeerType(PeerType peerType) {
        this.peerType_ = peerType.number;
        this.bitField0_ |= 4;
    }

    public void setBalancerSyncStamp(long balancerSyncStamp) {
        this.bitField0_ |= 8;
        this.balancerSyncStamp_ = balancerSyncStamp;
    }

    public void setDefaultAppVersionCode() {
        this.appVersionCode_ = 1001;
        this.bitField0_ |= 16;
    }

    public static MessageWrapper2 newBuilder() {
        return (MessageWrapper2) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 message) {
        switch (ProtoUtil.methodOrdinal(methodToInvoke)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = (byte) (message == null ? 0 : 1);
                return null;
            case 2:
                // The object array lists bitField0_ and then each field's Java name in
                // field-number order, with the MediaCodecType.TYPE_11 entry placed right after
                // peerType_.
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "groupIdHashM_", "groupIdHashL_", "peerType_", MediaCodecType.TYPE_11, "balancerSyncStamp_", "appVersionCode_"});
            case 3:
                return new PeerInfo3();
            case 4:
                return new MessageWrapper2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so the unlocked read sees a fully
                // built parser, and the second read inside the lock stops two threads from each
                // creating one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PeerInfo3.class) {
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
}
