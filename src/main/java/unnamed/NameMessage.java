/*
 * A lite message with one string name field whose presence is tracked in bitField0. The static
 * block creates and registers a shared default instance, which newBuilder uses to create builders
 * and dynamicMethod returns or wraps.
 */
package unnamed;

public final class NameMessage extends GeneratedLite {
    private static final NameMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String name_ = "";

    static {
        NameMessage defaultInstance = new NameMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedLite.registerDefaultInstance(NameMessage.class, defaultInstance);
    }

    public static NameMessageBuilder newBuilder() {
        return (NameMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(NameMessage message, String name) {
        // Setting bit 0 marks the name as present.
        message.bitField0 |= 1;
        message.name_ = name;
    }

    @Override 
    public final Object dynamicMethod(int i) {
        // The switch uses i - 1, so i = 1 returns the byte 1, i = 4 a new instance, i = 5 a
        // builder and i = 6 the default instance; i = 2 and unlisted values throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new NameMessage();
            case 4:
                return new NameMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
