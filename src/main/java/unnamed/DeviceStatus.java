/*
 * Message type with seven numbered fields: a state enum, two nested messages and four integer or
 * boolean values. Bits in bitField0_ record which fields were set. The setters set a bit and the
 * has-methods test it. dynamicMethod answers the generic message machinery by case: memoized
 * initialization, the field schema, new instances, a builder, the shared default instance, and a
 * parser built lazily once. Getters for nested messages and the enum never return null and fall
 * back to defaults.
 */
package unnamed;

public final class DeviceStatus extends GeneratedMessage2 implements MessageOrBuilder {
    /**
     * Wire field numbers 1 to 7. Changing them breaks compatibility with data encoded earlier.
     */
    public static final int STATE_FIELD_NUMBER = 1;
    public static final int STREAMINGDETAILS_FIELD_NUMBER = 2;
    public static final int SNOOZETIMEOUT_FIELD_NUMBER = 3;
    public static final int CAPACITORLEVEL_FIELD_NUMBER = 4;
    public static final int CAPACITORCONDUCTING_FIELD_NUMBER = 5;
    public static final int AMBIENTTEMPERATURE_FIELD_NUMBER = 6;
    public static final int DONOTUSEDEPRECATED_FIELD_NUMBER = 7;

    /**
     * Volatile so that the double-checked creation in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile MessageParser PARSER;
    private static final DeviceStatus DEFAULT_INSTANCE = new DeviceStatus();
        private ClimateSettings ambientTemperature_;
        /**
         * Presence bits: 1 state, 2 streamingDetails, 4 snoozeTimeout, 8 capacitorLevel, 16
         * capacitorConducting, 32 ambientTemperature.
         */
        private int bitField0_;
        private boolean capacitorConducting_;
        private int capacitorLevel_;
        private int doNotUseDeprecated_;
        private int snoozeTimeout_;
        private int state_;
        private StreamingDetails streamingDetails_;
        /**
         * Starts at 2. Case 1 of dynamicMethod overwrites it with 0 or 1, and case 0 returns it.
         */
        private byte memoizedIsInitialized = 2;

    public DeviceStatus() {
    }

    @Override
    public final Object dynamicMethod(int which, GeneratedMessage2 instance) {
        switch (ProtoUtil.getMethodToInvoke(which)) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                // A non-null instance argument stores 1 and a null one stores 0.
                memoizedIsInitialized = (byte) ((instance == null) ? 0 : 1);
                return null;
            case 2:
                // The schema names fields by their declared names, so renaming a field means
                // updating this list too.
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[] {
                            "bitField0_",
                            "state_",
                            MediaCodecType.TYPE_15,
                            "streamingDetails_",
                            "snoozeTimeout_",
                            "capacitorLevel_",
                            "capacitorConducting_",
                            "ambientTemperature_",
                            "doNotUseDeprecated_",
                            MediaCodecType.TYPE_7,
                        });
            case 3:
                return new DeviceStatus();
            case 4:
                return new MessageBuilderImpl(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // The second read inside the lock stops two racing threads from each building a
                // parser; only the first one to enter creates it.
                if (parser == null) {
                    synchronized (DeviceStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Throwing null raises a NullPointerException for any result not handled above.
                throw null;
        }
    }

    public static DeviceStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilderImpl newBuilder() {
        return (MessageBuilderImpl) DEFAULT_INSTANCE.newBuilderForType();
    }

    public final ClimateSettings getAmbientTemperature() {
        ClimateSettings result;
        final ClimateSettings climateSettings = ambientTemperature_;
        if (climateSettings == null) {
            // An unset field yields the shared default ClimateSettings instead of null.
            result = ClimateSettings.getDefaultInstance();
        } else {
            result = climateSettings;
        }
        return result;
    }

    public final boolean isCapacitorConducting() {
        return capacitorConducting_;
    }

    public final int getCapacitorLevel() {
        return capacitorLevel_;
    }

    public final int getSnoozeTimeout() {
        return snoozeTimeout_;
    }

    public final DeviceState getState() {
        // forNumber returns null for any number DeviceState does not define, and such numbers read
        // back as WAITING_FOR_PEERS.
        final DeviceState map = DeviceState.forNumber(state_);
        DeviceState state;
        if (map == null) {
            state = DeviceState.WAITING_FOR_PEERS;
        } else {
            state = map;
        }
        return state;
    }

    public final StreamingDetails getStreamingDetails() {
        StreamingDetails result;
        final StreamingDetails streamingDetails = streamingDetails_;
        if (streamingDetails == null) {
            result = StreamingDetails.getDefaultInstance();
        } else {
            result = streamingDetails;
        }
        return result;
    }

    public final boolean hasAmbientTemperature() {
        boolean equal;
        // Bit 32 is set only by setAmbientTemperature, whatever value was passed.
        if ((bitField0_ & 32) != 0) {
            equal = true;
        } else {
            equal = false;
        }
        return equal;
    }

    public final boolean hasSnoozeTimeout() {
        boolean equal;
        if ((bitField0_ & 4) != 0) {
            equal = true;
        } else {
            equal = false;
        }
        return equal;
    }

    public final void setAmbientTemperature(final ClimateSettings climateSettings) {
        ambientTemperature_ = climateSettings;
        bitField0_ |= 32;
    }

    public final void setCapacitorConducting(final boolean capacitorConducting) {
        bitField0_ |= 16;
        capacitorConducting_ = capacitorConducting;
    }

    public final void setCapacitorLevel(final int n) {
        bitField0_ |= 8;
        capacitorLevel_ = n;
    }

    public final void setSnoozeTimeout(final int n) {
        bitField0_ |= 4;
        snoozeTimeout_ = n;
    }

    public final void setState(final DeviceState deviceState) {
        // Only the enum's number is stored, and a null argument throws NullPointerException here.
        state_ = deviceState.value;
        this.bitField0_ |= 1;
    }

    public final void setStreamingDetails(final StreamingDetails streamingDetails) {
        streamingDetails_ = streamingDetails;
        bitField0_ |= 2;
    }

    static {
        // Registers the default instance under this class so the generic machinery can find it by
        // type.
        GeneratedMessage2.registerDefaultInstance(DeviceStatus.class, DeviceStatus.DEFAULT_INSTANCE);
    }
}
