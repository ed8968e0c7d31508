/*
 * A generated-style message holding an int value and an active flag, each with a presence bit in
 * bitField0_. The base class drives the runtime work through dynamicMethod with an operation code.
 * The operations read or set the memoized initialized flag, build message info from the field
 * names, create instances and builders, and return the default instance or a lazily built parser.
 * The default instance is registered with GeneratedMessage2 when the class loads.
 */
package unnamed;

public final class CapacitorSettings extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int CAPACITORVALUE_FIELD_NUMBER = 1;
    public static final int ISACTIVE_FIELD_NUMBER = 2;
    private static final CapacitorSettings DEFAULT_INSTANCE;
    /**
     * Built on first request in dynamicMethod. It is volatile so the double-checked locking there
     * never hands out a partly built parser.
     */
    private static volatile MessageParser PARSER;

    static {
        DEFAULT_INSTANCE = new CapacitorSettings();

        GeneratedMessage2.registerDefaultInstance(CapacitorSettings.class, DEFAULT_INSTANCE);
    }

    private int bitField0_;
    private int capacitorValue_;
    private boolean isActive_;
    /**
     * Starts at 2 in every instance, and case 1 of dynamicMethod overwrites it with 0 or 1.
     */
    private byte memoizedIsInitialized;

    public CapacitorSettings() {
        memoizedIsInitialized = (byte) 2;
    }

    public static CapacitorSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CapacitorSettingsBuilder newBuilder() {
        return (CapacitorSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        // The method code goes through ProtoUtil.ordinalOf, so the cases match ordinals rather
        // than raw codes. An ordinal outside 0 to 6 reaches the throw below.
        switch (ProtoUtil.ordinalOf(method)) {
            case 0:
                return memoizedIsInitialized;
            case 1: {
                memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
            }
            case 2: {
                Object[] objects = new Object[]{
                    "bitField0_",
                    "capacitorValue_",
                    "isActive_"
                };
                String info =
                    "";
                return new MessageInfoBuilder(DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new CapacitorSettings();
            case 4:
                return new CapacitorSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    // The second read inside the class lock keeps two threads from each building
                    // and storing their own parser.
                    synchronized (CapacitorSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                parser = new DefaultParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw null;
    }

    public final int getCapacitorValue() {
        return capacitorValue_;
    }

    public final boolean isActive() {
        return isActive_;
    }

    public final void setCapacitorValue(int value) {
        // Bit 1 marks capacitorValue as set and bit 2 marks isActive. These setters only set bits
        // and never clear them.
        bitField0_ |= 1;
        capacitorValue_ = value;
    }

    public final void setActive(boolean value) {
        bitField0_ |= 2;
        isActive_ = value;
    }
}
