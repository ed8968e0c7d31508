/*
 * Message carrying a peer link id and a MAC as bytes. Setters mark presence bits and store the
 * values. dynamicMethod serves the runtime's requests for the default instance, new instances,
 * builders, the field schema and a parser created once on first request.
 */
package unnamed;

import java.util.Objects;

public final class LinkAuthMessage extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int PEERLINKID_FIELD_NUMBER = 1;
    public static final int MAC_FIELD_NUMBER = 2;
    private static final LinkAuthMessage DEFAULT_INSTANCE = new LinkAuthMessage();
    private static volatile MessageParser PARSER;
    /**
     * Bit 1 marks peerLinkId_ and bit 2 marks mac_; setting both fields leaves 3.
     */
    private int bitField0_;
    private int peerLinkId_;
    private byte memoizedIsInitialized = (byte)2;
    private ByteString mac_ = ByteString.EMPTY;

    static {
        registerDefaultInstance(LinkAuthMessage.class, DEFAULT_INSTANCE);
    }

    public static LinkAuthMessageBuilder newBuilder() {
        return (LinkAuthMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        switch (MessageTypes.getMessageType(method)) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                byte initialized = (byte)(arg == null ? 0 : 1);
                this.memoizedIsInitialized = initialized;
                return null;
            case 2:
                // The presence word comes first, then peerLinkId_ and mac_ in field-number order.
                Object[] objects = new Object[]{"bitField0_", "peerLinkId_", "mac_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new LinkAuthMessage();
            case 4:
                return new LinkAuthMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // This is checked again under the class lock, so racing first callers end up
                // sharing one parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized(LinkAuthMessage.class) {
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

    public final ByteString getMac() {
        return this.mac_;
    }

    public final int getPeerLinkId() {
        return this.peerLinkId_;
    }

    public final void setMac(ByteSequence value) {
        // Rejects null before touching the presence bits, so a failed call leaves both the bits
        // and mac_ unchanged.
        Objects.requireNonNull(value);
        this.bitField0_ |= 2;
        this.mac_ = value;
    }

    public final void setPeerLinkId(int value) {
        this.bitField0_ |= 1;
        this.peerLinkId_ = value;
    }
}
