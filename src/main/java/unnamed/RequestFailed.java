package unnamed;

/**
 * Answer of the balancer to a request it could not serve.
 */
public final class RequestFailed extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int ERRORCODE_FIELD_NUMBER = 1;
    private static final RequestFailed DEFAULT_INSTANCE = new RequestFailed();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int errorCode_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(RequestFailed.class, DEFAULT_INSTANCE);
    }

    public static RequestFailed getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ServerResponse newBuilder() {
        return (ServerResponse) DEFAULT_INSTANCE.createBuilder();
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
                Object[] objects = new Object[]{"bitField0_", "errorCode_", MediaCodecType.TYPE_2};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new RequestFailed();
            case 4:
                return new ServerResponse(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestFailed.class) {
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

    public final SignalType getErrorCode() {
        SignalType value = SignalType.forNumber(this.errorCode_);
        return value == null ? SignalType.OTHER : value;
    }

    public final boolean hasErrorCode() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setErrorCode(SignalType value) {
        this.errorCode_ = value.number;
        this.bitField0_ |= 1;
    }
}
