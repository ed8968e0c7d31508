package unnamed;

/**
 * A billing event of the billing log: its media config, its details, a severity and an extra
 * part that carries the flags.
 */
public final class BillingEvent extends GeneratedMessage {
    public static final int ITEM_FIELD_NUMBER = 1;
    public static final int DETAILS_FIELD_NUMBER = 2;
    public static final int SEVERITY_FIELD_NUMBER = 3;
    public static final int EXTRA_FIELD_NUMBER = 4;
    private static final BillingEvent DEFAULT_INSTANCE;
    private int bitField0_;
    private MediaConfig item_;
    private ServerSettings details_;
    private int severity_;
    private ExtraInfo extra_;

    static {
        BillingEvent event = new BillingEvent();
        DEFAULT_INSTANCE = event;
        GeneratedMessage.registerDefaultInstance(BillingEvent.class, event);
    }

    public static BillingEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RequestBuilder newBuilder() {
        return (RequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setItemValue(BillingEvent event, MediaConfig value) {
        value.getClass();
        event.item_ = value;
        event.bitField0_ |= 1;
    }

    public static void setDetailsValue(BillingEvent event, ServerSettings value) {
        value.getClass();
        event.details_ = value;
        event.bitField0_ |= 2;
    }

    public static void setSeverityValue(BillingEvent event, int value) {
        event.bitField0_ |= 4;
        event.severity_ = value;
    }

    public static void setExtra(BillingEvent event, ExtraInfo value) {
        value.getClass();
        event.extra_ = value;
        event.bitField0_ |= 8;
    }

    /**
     * The extra part, or its default instance when none was set.
     */
    public final ExtraInfo getExtra() {
        ExtraInfo extra = this.extra_;
        return extra == null ? ExtraInfo.getDefaultInstance() : extra;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"bitField0_", "item_", "details_", "severity_", "extra_"};
                return new MessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new BillingEvent();
            case 4:
                return new RequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
