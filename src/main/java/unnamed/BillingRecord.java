package unnamed;

/**
 * One record of the billing log: the device info plus one kind of payload (a simple record, a
 * binding, a failed request, an event or a payload).
 */
public final class BillingRecord extends GeneratedMessage {
    public static final int DEVICEINFO_FIELD_NUMBER = 1;
    public static final int SIMPLE_FIELD_NUMBER = 2;
    public static final int BINDINGINFO_FIELD_NUMBER = 3;
    public static final int REQUESTFAILED_FIELD_NUMBER = 4;
    public static final int EVENT_FIELD_NUMBER = 5;
    public static final int PAYLOAD_FIELD_NUMBER = 6;
    private static final BillingRecord DEFAULT_INSTANCE;
    private int bitField0_;
    private DeviceInfo2 deviceInfo_;
    private SimpleProto simple_;
    private BindingInfo bindingInfo_;
    private RequestFailed requestFailed_;
    private BillingEvent event_;
    private BillingPayload payload_;

    static {
        BillingRecord record = new BillingRecord();
        DEFAULT_INSTANCE = record;
        GeneratedMessage.registerDefaultInstance(BillingRecord.class, record);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Sets the device info the record was made on.
     */
    public static void add(BillingRecord record, DeviceInfo2 value) {
        value.getClass();
        record.deviceInfo_ = value;
        record.bitField0_ |= 1;
    }

    public static void setSimple(BillingRecord record, SimpleProto value) {
        value.getClass();
        record.simple_ = value;
        record.bitField0_ |= 2;
    }

    public static void setBindingInfo(BillingRecord record, BindingInfo value) {
        value.getClass();
        record.bindingInfo_ = value;
        record.bitField0_ |= 4;
    }

    public static void setRequestFailed(BillingRecord record, RequestFailed value) {
        value.getClass();
        record.requestFailed_ = value;
        record.bitField0_ |= 8;
    }

    public static void setEvent(BillingRecord record, BillingEvent value) {
        value.getClass();
        record.event_ = value;
        record.bitField0_ |= 16;
    }

    public static void setPayload(BillingRecord record, BillingPayload value) {
        value.getClass();
        record.payload_ = value;
        record.bitField0_ |= 32;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"bitField0_", "deviceInfo_", "simple_", "bindingInfo_", "requestFailed_", "event_", "payload_"};
                return new MessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new BillingRecord();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
