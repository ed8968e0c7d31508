package unnamed;

import java.util.Objects;

/**
 * Answer of the balancer with the IPv6 host name of the data server.
 */
public final class DataServerHostName6 extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final DataServerHostName6 DEFAULT_INSTANCE = new DataServerHostName6();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private String value_ = "";
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(DataServerHostName6.class, DEFAULT_INSTANCE);
    }

    public static DataServerHostName6 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static WrappedMessage newBuilder() {
        return (WrappedMessage) DEFAULT_INSTANCE.createBuilder();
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
                Object[] objects = new Object[]{"bitField0_", "value_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new DataServerHostName6();
            case 4:
                return new WrappedMessage(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (DataServerHostName6.class) {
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

    public final String getValue() {
        return this.value_;
    }

    public final boolean hasValue() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setValue(String value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 1;
        this.value_ = value;
    }
}
