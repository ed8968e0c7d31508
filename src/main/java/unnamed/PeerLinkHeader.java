/*
 * Holds a two-field record, a peer link ID (field 1) and a sequence number (field 2), whose
 * setters mark presence bits 1 and 2 in bitField0_. The dispatch method f answers the same
 * numbered requests as in DeviceInfo: the memoized flag, the field-name table, a fresh instance, a
 * builder, the default instance and a lazily created shared PARSER.
 */
package unnamed;

public final class PeerLinkHeader extends w20 implements hg0 {
    public static final int PEERLINKID_FIELD_NUMBER = 1;
    public static final int SEQNO_FIELD_NUMBER = 2;
    private static final PeerLinkHeader DEFAULT_INSTANCE;
    private static volatile hk0 PARSER;
    private int bitField0_;
    private int peerLinkId_;
    private long seqNo_;
    private byte memoizedIsInitialized = 2;

    static {
        // DEFAULT_INSTANCE is final and assigned only here, so it is set before any method can
        // read it.
        PeerLinkHeader defaultVar = new PeerLinkHeader();
        DEFAULT_INSTANCE = defaultVar;
        w20.n(PeerLinkHeader.class, defaultVar);
    }

    /**
     * The cast matches case 4 of f, which constructs an EncryptionInfoBuilder over the default
     * instance.
     */
    public static EncryptionInfoBuilder newBuilder() {
        return (EncryptionInfoBuilder) DEFAULT_INSTANCE.e();
    }

    @Override
    public final Object f(int methodToInvoke, w20 arg) {
        switch (ProtoUtil.q(methodToInvoke)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
            case 2:
                // Names follow field-number order after bitField0_, the same order as the presence
                // bits.
                Object[] fieldNames = {"bitField0_", "peerLinkId_", "seqNo_"};
                PeerLinkHeader defaultInstance = DEFAULT_INSTANCE;
                return new yo0(defaultInstance,
                        "", fieldNames);
            case 3:
                return new PeerLinkHeader();
            case 4:
                return new EncryptionInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                PeerLinkHeader defaultInstance2 = DEFAULT_INSTANCE;
                return defaultInstance2;
            case 6:
                // The volatile read skips locking once PARSER is set, and the re-read under the
                // class lock ensures only one v20 is ever published.
                hk0 p = PARSER;
                if (p == null) {
                    synchronized (PeerLinkHeader.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new v20(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            default:
                throw null;
        }
    }

    public final int getPeerLinkId() {
        return this.peerLinkId_;
    }

    public final long getSeqNo() {
        return this.seqNo_;
    }

    public final void setPeerLinkId(int value) {
        this.bitField0_ |= 1;
        this.peerLinkId_ = value;
    }

    /**
     * Bit 2 is set whatever the value, so storing 0 still marks the field present.
     */
    public final void setSeqNo(long value) {
        this.bitField0_ |= 2;
        this.seqNo_ = value;
    }
}
