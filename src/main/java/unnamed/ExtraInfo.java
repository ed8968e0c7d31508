package unnamed;

/**
 * The extra part of a billing log event (BillingEvent.extra): one flag.
 */
public final class ExtraInfo extends GeneratedMessage {
    public static final int FLAG_FIELD_NUMBER = 1;
    private static final ExtraInfo DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean flag_;

    static {
        ExtraInfo extra = new ExtraInfo();
        DEFAULT_INSTANCE = extra;
        GeneratedMessage.registerDefaultInstance(ExtraInfo.class, extra);
    }

    public static ExtraInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFlag(ExtraInfo extra, boolean value) {
        extra.bitField0_ |= 1;
        extra.flag_ = value;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"bitField0_", "flag_"};
                return new MessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new ExtraInfo();
            case 4:
                return new ExtraBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
