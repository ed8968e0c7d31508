/*
 * Holds a device status report as a generated message: battery level, charger and
 * server-connection flags, connection type, video enabled, stream quality, UI state and
 * wake-on-streaming. Each setter stores its value and sets one presence bit in bitField0_, which
 * the has* methods test. Enum setters store the enum's numeric value, and the matching getters map
 * it back to an enum. dynamicMethod is the single entry point the GeneratedMessage2 machinery
 * calls for the field table, new instances, builders, the shared default instance and the parser,
 * which it builds on first use. The default instance is registered once in the static initializer
 * and backs newBuilder and getDefaultInstance.
 */
package unnamed;

public final class DeviceStatus2 extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int BATTERYLEVEL_FIELD_NUMBER = 1;
    public static final int BATTERYONCHARGER_FIELD_NUMBER = 2;
    public static final int CONNECTEDTHROUGHSERVER_FIELD_NUMBER = 3;
    public static final int CONNECTIONTYPE_FIELD_NUMBER = 4;
    /**
     * Built on first request in dynamicMethod and then reused; volatile so that a parser published
     * inside the lock is seen by threads that read the field without locking.
     */
    private static volatile MessageParser PARSER = null;
    public static final int UISTATE_FIELD_NUMBER = 7;
    public static final int VIDEOENABLED_FIELD_NUMBER = 5;
    public static final int VIDEOSTREAMQUALITY_FIELD_NUMBER = 6;
    public static final int WAKEONSTREAMING_FIELD_NUMBER = 8;
    private int batteryLevel_;
    private boolean batteryOnCharger_;
    /**
     * Each presence bit is 1 << (field number - 1): battery level (field 1) is 0x1, connection
     * type (4) is 0x8, UI state (7) is 0x40 and wake on streaming (8) is 0x80.
     */
    private int bitField0_;
    private boolean connectedThroughServer_;
    private int connectionType_;
    private int uiState_;
    private boolean videoEnabled_;
    private int videoStreamQuality_;
    private boolean wakeOnStreaming_;
    /**
     * Created before the static block below runs, as textual order guarantees, so
     * registerDefaultInstance never receives null.
     */
    private static final DeviceStatus2 DEFAULT_INSTANCE = new DeviceStatus2();
    /**
     * 2 means not yet computed; case 1 of dynamicMethod replaces it with 1 or 0, and case 0
     * reports the current byte.
     */
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(DeviceStatus2.class, DEFAULT_INSTANCE);
    }

    /**
     * The cast holds as long as createBuilder yields a DeviceStatusBuilder, which is the type case
     * 4 of dynamicMethod constructs.
     */
    public static DeviceStatusBuilder newBuilder() {
        return (DeviceStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceStatus2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasVideoStreamQuality() {
        return (this.bitField0_ & 0x20) != 0;
    }

    public final boolean hasWakeOnStreaming() {
        return (this.bitField0_ & 0x80) != 0;
    }

    public final void setBatteryLevel(int batteryLevel) {
        this.bitField0_ |= 1;
        this.batteryLevel_ = batteryLevel;
    }

    public final void setBatteryOnCharger(boolean batteryOnCharger) {
        this.bitField0_ |= 2;
        this.batteryOnCharger_ = batteryOnCharger;
    }

    public final void setConnectedThroughServer(boolean connectedThroughServer) {
        this.bitField0_ |= 4;
        this.connectedThroughServer_ = connectedThroughServer;
    }

    /**
     * The enum value is read before the presence bit is set, so a null argument throws
     * NullPointerException and leaves bitField0_ unchanged; setUiState and setVideoStreamQuality
     * follow the same order.
     */
    public final void setConnectionType(ConnectionType connectionType) {
        this.connectionType_ = connectionType.value;
        this.bitField0_ |= 8;
    }

    public final void setUiState(UiThread uiState) {
        this.uiState_ = uiState.value;
        this.bitField0_ |= 0x40;
    }

    public final void setVideoEnabled(boolean videoEnabled) {
        this.bitField0_ |= 0x10;
        this.videoEnabled_ = videoEnabled;
    }

    public final void setVideoStreamQuality(StreamState videoStreamQuality) {
        this.videoStreamQuality_ = videoStreamQuality.value;
        this.bitField0_ |= 0x20;
    }

    public final void setWakeOnStreaming(boolean wakeOnStreaming) {
        this.bitField0_ |= 0x80;
        this.wakeOnStreaming_ = wakeOnStreaming;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        Object rawMessageInfo;
        // ProtoUtil.ordinal maps the incoming request code to the case index used below.
        switch (ProtoUtil.ordinal(i)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = (byte) (generatedMessage2 != null ? 1 : 0);
                return null;
            case 2:
                // Names are read by RawMessageInfo by position, starting with the presence word.
                // Each enum field name is followed by a MediaCodecType entry, so reordering or
                // dropping an entry changes how every later entry is paired.
                Object[] objArr = {"bitField0_", "batteryLevel_", "batteryOnCharger_", "connectedThroughServer_", "connectionType_", MediaCodecType.TYPE_4, "videoEnabled_", "videoStreamQuality_", MediaCodecType.TYPE_16, "uiState_", MediaCodecType.TYPE_18, "wakeOnStreaming_"};
                DeviceStatus2 deviceStatus2 = DEFAULT_INSTANCE;
                rawMessageInfo = new RawMessageInfo(deviceStatus2, "", objArr);
                return rawMessageInfo;
            case 3:
                return new DeviceStatus2();
            case 4:
                rawMessageInfo = new DeviceStatusBuilder(DEFAULT_INSTANCE);
                return rawMessageInfo;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the volatile field is read once into a local, and only
                // when that is null is the class lock taken and the field rechecked, so concurrent
                // first calls share one GeneratedParser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    MessageParser parser;
                    synchronized (DeviceStatus2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return messageParser;
            default:
                throw null;
        }
    }

    /**
     * Returns 0 when the field was never set; an unset level and an explicit 0 differ only in bit
     * 0x1 of bitField0_.
     */
    public final int getBatteryLevel() {
        return this.batteryLevel_;
    }

    public final boolean getBatteryOnCharger() {
        return this.batteryOnCharger_;
    }

    public final boolean getConnectedThroughServer() {
        return this.connectedThroughServer_;
    }

    public final ConnectionType getConnectionType() {
        // A stored number that matches no ConnectionType makes forNumber yield null and reads as
        // UNKNOWN, while the raw number stays in connectionType_.
        ConnectionType type = ConnectionType.forNumber(this.connectionType_);
        return type == null ? ConnectionType.UNKNOWN : type;
    }

    public final UiThread getUiState() {
        // Same fallback as getConnectionType, with OFF as the default.
        UiThread state = UiThread.forNumber(this.uiState_);
        return state == null ? UiThread.OFF : state;
    }

    public final boolean getVideoEnabled() {
        return this.videoEnabled_;
    }

    public final StreamState getVideoStreamQuality() {
        // Falls back to NO_STREAM when the stored number has no StreamState.
        StreamState quality = StreamState.forNumber(this.videoStreamQuality_);
        return quality == null ? StreamState.NO_STREAM : quality;
    }

    public final boolean getWakeOnStreaming() {
        return this.wakeOnStreaming_;
    }

    public final boolean hasUiState() {
        return (this.bitField0_ & 64) != 0;
    }

    public final boolean hasVideoEnabled() {
        return (this.bitField0_ & 16) != 0;
    }
}
