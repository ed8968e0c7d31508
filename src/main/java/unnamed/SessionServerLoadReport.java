package unnamed;

import java.util.Objects;

/**
 * Load report of a session server to the balancer.
 */
public final class SessionServerLoadReport extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int HOSTNAME_FIELD_NUMBER = 1;
    public static final int SERVERVALIDITYSTAMP_FIELD_NUMBER = 2;
    public static final int BUSYSESSIONCOUNT_FIELD_NUMBER = 3;
    public static final int CPULOAD_FIELD_NUMBER = 4;
    public static final int MEMLOAD_FIELD_NUMBER = 5;
    public static final int IDLESESSIONCOUNT_FIELD_NUMBER = 6;
    private static final SessionServerLoadReport DEFAULT_INSTANCE = new SessionServerLoadReport();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private String hostName_ = "";
    private long serverValidityStamp_;
    private int busySessionCount_;
    private int cpuLoad_;
    private int memLoad_;
    private int idleSessionCount_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(SessionServerLoadReport.class, DEFAULT_INSTANCE);
    }

    public static SessionServerLoadReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SessionRequestBuilder newBuilder() {
        return (SessionRequestBuilder) DEFAULT_INSTANCE.createBuilder();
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
                Object[] objects = new Object[]{"bitField0_", "hostName_", "serverValidityStamp_", "busySessionCount_", "cpuLoad_", "memLoad_", "idleSessionCount_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SessionServerLoadReport();
            case 4:
                return new SessionRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SessionServerLoadReport.class) {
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

    public final String getHostName() {
        return this.hostName_;
    }

    public final boolean hasHostName() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setHostName(String value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 1;
        this.hostName_ = value;
    }

    public final long getServerValidityStamp() {
        return this.serverValidityStamp_;
    }

    public final boolean hasServerValidityStamp() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setServerValidityStamp(long value) {
        this.bitField0_ |= 2;
        this.serverValidityStamp_ = value;
    }

    public final int getBusySessionCount() {
        return this.busySessionCount_;
    }

    public final boolean hasBusySessionCount() {
        return (this.bitField0_ & 4) != 0;
    }

    public final void setBusySessionCount(int value) {
        this.bitField0_ |= 4;
        this.busySessionCount_ = value;
    }

    public final int getCpuLoad() {
        return this.cpuLoad_;
    }

    public final boolean hasCpuLoad() {
        return (this.bitField0_ & 8) != 0;
    }

    public final void setCpuLoad(int value) {
        this.bitField0_ |= 8;
        this.cpuLoad_ = value;
    }

    public final int getMemLoad() {
        return this.memLoad_;
    }

    public final boolean hasMemLoad() {
        return (this.bitField0_ & 16) != 0;
    }

    public final void setMemLoad(int value) {
        this.bitField0_ |= 16;
        this.memLoad_ = value;
    }

    public final int getIdleSessionCount() {
        return this.idleSessionCount_;
    }

    public final boolean hasIdleSessionCount() {
        return (this.bitField0_ & 32) != 0;
    }

    public final void setIdleSessionCount(int value) {
        this.bitField0_ |= 32;
        this.idleSessionCount_ = value;
    }
}
