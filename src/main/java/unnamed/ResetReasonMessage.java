/*
 * Message with a single enum reason field. clearReason stores a ConnectRejectReason's number and
 * marks the field as present. dynamicMethod supplies the runtime with the default instance, new
 * instances, builders, the schema and a parser created once under the class lock.
 */
package unnamed;

public final class ResetReasonMessage extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int REASON_FIELD_NUMBER = 1;
    private static final ResetReasonMessage DEFAULT_INSTANCE = new ResetReasonMessage();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    /**
     * Holds the enum's wire number, not the enum constant itself.
     */
    private int reason_;
    private byte memoizedIsInitialized = (byte)2;

    static {
        registerDefaultInstance(ResetReasonMessage.class, DEFAULT_INSTANCE);
    }

    public static ResetReasonMessageBuilder newBuilder() {
        return (ResetReasonMessageBuilder)DEFAULT_INSTANCE.createBuilder();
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
                // The presence word comes first, followed by reason_ and its enum descriptor
                // entry.
                Object[] objects = new Object[]{"bitField0_", "reason_", MediaCodecType.TYPE_13};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ResetReasonMessage();
            case 4:
                return new ResetReasonMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created on first use; the volatile field plus a second check under
                // the lock give a single instance even when first calls run at the same time.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized(ResetReasonMessage.class) {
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

    /**
     * Stores reason's number and then sets presence bit 1; a null reason throws from getNumber
     * before anything changes.
     */
    public final void clearReason(ConnectRejectReason reason) {
        this.reason_ = reason.getNumber();
        this.bitField0_ |= 1;
    }
}
