/*
 * Holds a boolean enabled flag and an optional float temperature as a generated message type. The
 * static block registers one shared default instance. The runtime reaches this class through
 * dynamicMethod, which returns the cached initialization state, the field table, new instances,
 * builders or a lazily created parser. Each setter sets a presence bit in bitField0_ before
 * storing its value: 1 for enabled, 2 for temperature.
 */
package unnamed;

public final class ClimateSettings extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int ENABLED_FIELD_NUMBER = 1;
    public static final int TEMPERATURE_FIELD_NUMBER = 2;
    private static final ClimateSettings DEFAULT_INSTANCE = new ClimateSettings();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private boolean enabled_;
    private float temperature_;
    /**
     * Starts at 2, which case 1 of dynamicMethod never produces; case 1 replaces it with 0 for a
     * null argument and 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(ClimateSettings.class, DEFAULT_INSTANCE);
    }

    public static ClimateSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClimateSettingsMessageBuilder newBuilder() {
        return (ClimateSettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        // ordinalOf turns the runtime's method code into 0..6; any other result reaches throw
        // null, which raises a NullPointerException.
        switch (ProtoUtil.ordinalOf(method)) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
                this.memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
            case 2:
                // Lists bitField0_ followed by the value fields by name, as strings, so renaming a
                // field means editing this array too.
                Object[] objects = new Object[]{"bitField0_", "enabled_", "temperature_"};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ClimateSettings();
            case 4:
                return new ClimateSettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser;
                // Double-checked locking on the volatile PARSER: threads that race here all get
                // the single GeneratedParser that was published.
                if ((parser = PARSER) == null) {
                    synchronized (ClimateSettings.class) {
                        if ((parser = PARSER) == null) {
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

    public final boolean getEnabled() {
        return this.enabled_;
    }

    public final float getTemperature() {
        return this.temperature_;
    }

    /**
     * Only setTemperature sets bit 2, so this is false on the default instance even though
     * getTemperature returns 0.0 there.
     */
    public final boolean hasTemperature() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setEnabled(boolean enabled) {
        this.bitField0_ |= 1;
        this.enabled_ = enabled;
    }

    public final void setTemperature(float temperature) {
        this.bitField0_ |= 2;
        this.temperature_ = temperature;
    }
}
