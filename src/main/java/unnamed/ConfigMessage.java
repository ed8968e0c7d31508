/*
 * An immutable generated-style message with one presence-tracked int field, kind, whose
 * dynamicMethod dispatcher supplies its layout, new instances, builders and the shared default
 * instance.
 */
package unnamed;

public final class ConfigMessage extends GeneratedLite {
    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        ConfigMessage msg = new ConfigMessage();
        DEFAULT_INSTANCE = msg;
        GeneratedLite.registerDefault(ConfigMessage.class, msg);
    }

    private int bitField0;
    private int kind;

    public static ServiceWrapper newBuilder() {
        return (ServiceWrapper) ConfigMessage.DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatches on method - 1: methods 1, 3, 4, 5 and 6 are answered, and any other value
        // throws a NullPointerException through throw null.
        switch(method - 1) {
            case 0: {
                return Byte.valueOf(((byte) 1));
            }
            case 2: {
                return new MessageLayout(ConfigMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifiers.KIND});
            }
            case 3: {
                return new ConfigMessage();
            }
            case 4: {
                return new ServiceWrapper(ConfigMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return ConfigMessage.DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }

    /**
     * Stores kind - 1 and sets bit 0 of bitField0 to mark the field present; for example kind 3 is
     * stored as 2.
     */
    public static void setKind(ConfigMessage msg, int kind) {
        msg.kind = kind - 1;
        msg.bitField0 |= 1;
    }
}
