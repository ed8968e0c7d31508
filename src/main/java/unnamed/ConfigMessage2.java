/*
 * A message holding a name string, an int value and an object list. Its single default instance is
 * created and registered when the class loads.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessage
{
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private String name_;
    private int enumValue_;
    private ObjectList items_;
    private int bitField;

    public ConfigMessage2() {
        this.items_ = ProtoArrayList.EMPTY;
        this.name_ = "";
    }

    static {
        DEFAULT_INSTANCE = new ConfigMessage2();
        GeneratedMessage.registerDefaultInstance(ConfigMessage2.class, ConfigMessage2.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int method) {
        // Dispatches on method minus one. Method 1 returns 1, 3 returns schema info, 4 a new
        // instance, 5 a builder and 6 the default instance. Method 2 and every other value throw
        // NullPointerException.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new MessageInfo(ConfigMessage2.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            }
            case 3: {
                return new ConfigMessage2();
            }
            case 4: {
                return new ConfigMessageBuilder(ConfigMessage2.DEFAULT_INSTANCE);
            }
            case 5: {
                return ConfigMessage2.DEFAULT_INSTANCE;
            }
            default:
            {
                throw null;
            }
        }
    }
}
