/*
 * Message type with four optional fields: a link-info submessage, two int indexes and a MAC value
 * of type sk. Each field's presence is tracked by its own bit in bitField0_. One shared
 * DEFAULT_INSTANCE is registered with w20 at class load, and it backs the default getters, new
 * holders and the parser. f answers requests selected by the ordinal of methodToInvoke: the init
 * flag, the field schema, new instances, holders, the default and the lazily created parser.
 */
package unnamed;

import java.util.Objects;

public final class EncryptionState extends w20 implements hg0 {
    /**
     * Field numbers 1 to 4 follow the order of fieldNames in f and line up with presence bits 1,
     * 2, 4 and 8.
     */
    public static final int HIGHESTKNOWNENCRYPTIONDETAILSIDX_FIELD_NUMBER = 2;
    public static final int LINKIDWITHPEERENCRYPTIONINFO_FIELD_NUMBER = 1;
    private static final EncryptionState DEFAULT_INSTANCE = new EncryptionState();
    private static volatile hk0 PARSER;
    public static final int PREVENCRYPTIONDETAILSIDX_FIELD_NUMBER = 3;
    public static final int PREVENCRYPTIONDETAILSMSGMAC_FIELD_NUMBER = 4;
    /**
     * Presence bits: 1 is link info, 2 is the highest index, 4 is the previous index and 8 is the
     * previous MAC. Setters here only ever set bits; nothing clears them.
     */
    private int bitField0_;
    private int highestKnownEncryptionDetailsIdx_;
    private LinkIdWithPeerInfo linkIdWithPeerEncryptionInfo_;
    /**
     * Starts at 2. Ordinal case 1 overwrites it with 0 for a null arg or 1 otherwise, and case 0
     * returns the current value.
     */
    private byte memoizedIsInitialized = 2;
    private int prevEncryptionDetailsIdx_;
    /**
     * Starts as sk.l, and its setter rejects null, so this field never holds null.
     */
    private sk prevEncryptionDetailsMsgMac_ = sk.l;

    static {
        w20.n(EncryptionState.class, DEFAULT_INSTANCE);
    }

    public static EncryptionState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LiteMessageHolder newBuilder() {
        return (LiteMessageHolder) DEFAULT_INSTANCE.e();
    }

    @Override
    public final Object f(int methodToInvoke, w20 arg) {
        switch (ProtoUtil.ordinal(methodToInvoke)) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
                this.memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
            case 2:
                {
                    // The names list bitField0_ first and then the fields in field-number order,
                    // so they must stay aligned with numbers 1 to 4.
                    Object[] fieldNames = {"bitField0_", "linkIdWithPeerEncryptionInfo_", "highestKnownEncryptionDetailsIdx_",
                            "prevEncryptionDetailsIdx_", "prevEncryptionDetailsMsgMac_"};
                    return new yo0(DEFAULT_INSTANCE, "", fieldNames);
                }
            case 3:
                return new EncryptionState();
            case 4:
                return new LiteMessageHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // Double-checked lazy creation. PARSER is volatile, so the unlocked read sees a fully
            // built parser, and the class lock ensures only one v20 is ever stored.
            case 6:
                hk0 parser2 = PARSER;
                if (parser2 == null) {
                    hk0 parser;
                    synchronized (EncryptionState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new v20(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    parser2 = parser;
                }
                return parser2;
            // Any ordinal outside 0 to 6 ends in a throw.
            default:
                throw null;
        }
    }

    public final int getHighestKnownEncryptionDetailsIdx() {
        return this.highestKnownEncryptionDetailsIdx_;
    }

    public final LinkIdWithPeerInfo getLinkIdWithPeerEncryptionInfo() {
        // An unset field reads as LinkIdWithPeerInfo's default instance rather than null.
        LinkIdWithPeerInfo linkIdWithPeerInfo = this.linkIdWithPeerEncryptionInfo_;
        return linkIdWithPeerInfo == null ? LinkIdWithPeerInfo.getDefaultInstance() : linkIdWithPeerInfo;
    }

    public final int getPrevEncryptionDetailsIdx() {
        return this.prevEncryptionDetailsIdx_;
    }

    public final sk getPrevEncryptionDetailsMsgMac() {
        return this.prevEncryptionDetailsMsgMac_;
    }

    public final boolean hasHighestKnownEncryptionDetailsIdx() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setHighestKnownEncryptionDetailsIdx(int idx) {
        this.bitField0_ |= 2;
        this.highestKnownEncryptionDetailsIdx_ = idx;
    }

    /**
     * A null info still sets bit 1, after which the getter returns the default instance.
     */
    public final void setLinkIdWithPeerEncryptionInfo(LinkIdWithPeerInfo info) {
        this.linkIdWithPeerEncryptionInfo_ = info;
        this.bitField0_ |= 1;
    }

    public final void setPrevEncryptionDetailsIdx(int idx) {
        this.bitField0_ |= 4;
        this.prevEncryptionDetailsIdx_ = idx;
    }

    /**
     * Takes an rk but stores it in the sk-typed field. A null value is rejected before the
     * presence bit changes.
     */
    public final void setPrevEncryptionDetailsMsgMac(rk value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 8;
        this.prevEncryptionDetailsMsgMac_ = value;
    }
}
