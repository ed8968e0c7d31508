package unnamed;

/**
 * The binding payload of a billing log record ({@link BillingRecord} field 3). It carries no
 * fields of its own; the record's device info says where it was made.
 */
public final class BindingInfo extends GeneratedMessage {
    private static final BindingInfo DEFAULT_INSTANCE = new BindingInfo();

    /** Builder of {@link BindingInfo}. */
    public static final class Builder extends GeneratedMessageBuilder {
        public Builder(GeneratedMessage defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        GeneratedMessage.registerDefaultInstance(BindingInfo.class, DEFAULT_INSTANCE);
    }

    public static BindingInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new BindingInfo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
