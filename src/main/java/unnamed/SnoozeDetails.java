package unnamed;

/**
 * Details of a snooze message: how long the snooze lasts and how much of it is left (both in
 * milliseconds).
 */
public final class SnoozeDetails extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int DURATION_FIELD_NUMBER = 1;
    public static final int REMAINING_FIELD_NUMBER = 2;
    private static final SnoozeDetails DEFAULT_INSTANCE = new SnoozeDetails();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int duration_;
    private int remaining_;
    private byte memoizedIsInitialized;

    static {
        GeneratedMessage2.registerDefaultInstance(SnoozeDetails.class, DEFAULT_INSTANCE);
    }

    public SnoozeDetails() {
        this.memoizedIsInitialized = 2;
    }

    public static SnoozeDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SnoozeDetailsBuilder newBuilder() {
        return (SnoozeDetailsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 message) {
        switch (ProtoUtil.normalize(method)) {
        case 0: {
            return this.memoizedIsInitialized;
        }
        case 1: {
            this.memoizedIsInitialized = (byte) (message != null ? 1 : 0);
            return null;
        }
        case 2: {
            Object[] objs = new Object[]{"bitField0_", "duration_", "remaining_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
        }
        case 3: {
            return new SnoozeDetails();
        }
        case 4: {
            return new SnoozeDetailsBuilder(DEFAULT_INSTANCE);
        }
        case 5: {
            return DEFAULT_INSTANCE;
        }
        case 6: {
            MessageParser parser = PARSER;
            if (parser == null) {
                synchronized (SnoozeDetails.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        }
        throw null;
    }

    public final int getDuration() {
        return this.duration_;
    }

    public final boolean hasDuration() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setDuration(int value) {
        this.bitField0_ |= 1;
        this.duration_ = value;
    }

    public final int getRemaining() {
        return this.remaining_;
    }

    public final boolean hasRemaining() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setRemaining(int value) {
        this.bitField0_ |= 2;
        this.remaining_ = value;
    }
}
