package unnamed;

/**
 * Details of an audio stream: its id, codec, sampling rate and frame length.
 */
public final class AudioStreamInfo extends GeneratedMessage2 implements MessageOrBuilder, StreamHandle {
    public static final int STREAMID_FIELD_NUMBER = 1;
    public static final int STREAMTYPE_FIELD_NUMBER = 2;
    public static final int SAMPLINGRATE_FIELD_NUMBER = 3;
    public static final int FRAMELENGTHMS_FIELD_NUMBER = 4;
    private static final AudioStreamInfo DEFAULT_INSTANCE = new AudioStreamInfo();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int streamId_;
    private int streamType_;
    private int samplingRate_;
    private int frameLengthMs_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(AudioStreamInfo.class, DEFAULT_INSTANCE);
    }

    public static AudioStreamInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder2 newBuilder() {
        return (MessageBuilder2) DEFAULT_INSTANCE.createBuilder();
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
                Object[] objects = new Object[]{"bitField0_", "streamId_", "streamType_", "samplingRate_", "frameLengthMs_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new AudioStreamInfo();
            case 4:
                return new MessageBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (AudioStreamInfo.class) {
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

    public final int getStreamId() {
        return this.streamId_;
    }

    public final boolean hasStreamId() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setStreamId(int value) {
        this.bitField0_ |= 1;
        this.streamId_ = value;
    }

    public final int getStreamType() {
        return this.streamType_;
    }

    public final boolean hasStreamType() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setStreamType(int value) {
        this.bitField0_ |= 2;
        this.streamType_ = value;
    }

    public final int getSamplingRate() {
        return this.samplingRate_;
    }

    public final boolean hasSamplingRate() {
        return (this.bitField0_ & 4) != 0;
    }

    public final void setSamplingRate(int value) {
        this.bitField0_ |= 4;
        this.samplingRate_ = value;
    }

    public final int getFrameLengthMs() {
        return this.frameLengthMs_;
    }

    public final boolean hasFrameLengthMs() {
        return (this.bitField0_ & 8) != 0;
    }

    public final void setFrameLengthMs(int value) {
        this.bitField0_ |= 8;
        this.frameLengthMs_ = value;
    }
}
