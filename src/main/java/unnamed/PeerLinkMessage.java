/*
 * Protobuf message linking two peers. It holds peerIdM, peerIdL and linkId under field numbers 1,
 * 2 and 3, and each setter sets a presence bit (1, 2 or 4) in bitField0_. dynamicMethod serves
 * numbered runtime requests, including a parser created lazily on first use.
 */
package unnamed;

public final class PeerLinkMessage
        extends GeneratedMessage2
        implements MessageOrBuilder {
    public static final int LINKID_FIELD_NUMBER = 3;
    private static final PeerLinkMessage DEFAULT_INSTANCE = new PeerLinkMessage();
    public static final int PEERIDL_FIELD_NUMBER = 2;
    public static final int PEERIDM_FIELD_NUMBER = 1;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int linkId_;
    private long peerIdL_;
    private long peerIdM_;
    /**
     * The value 2 means not yet computed; request index 1 overwrites it with 0 when arg1 is null
     * and with 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    public static PeerLinkMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ServerInfoBuilder newBuilder() {
        return (ServerInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg1) {
        switch (ProtoUtil.toIndex(i)) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                memoizedIsInitialized = (byte) (arg1 == null ? 0 : 1);
                return null;
            case 2: {
                Object[] objects = {"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new PeerLinkMessage();
            case 4:
                return new ServerInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked creation: the class lock lets only one thread build the parser,
                // and the volatile PARSER lets later calls skip the lock once the parser is
                // published.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PeerLinkMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Unknown indexes throw NullPointerException through throw null.
            default:
                throw null;
        }
    }

    public final int getLinkId() {
        return this.linkId_;
    }

    public final void setLinkId(int i) {
        this.bitField0_ |= 4;
        this.linkId_ = i;
    }

    public final void setPeerIdL(long j) {
        this.bitField0_ |= 2;
        this.peerIdL_ = j;
    }

    public final void setPeerIdM(long j) {
        this.bitField0_ |= 1;
        this.peerIdM_ = j;
    }

    static {
        GeneratedMessage2.registerDefaultInstance(PeerLinkMessage.class, DEFAULT_INSTANCE);
    }
}
