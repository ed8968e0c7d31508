package unnamed;

/**
 * A payload record of the billing log. It has no fields of its own.
 */
public final class BillingPayload extends GeneratedMessage {
    private static final BillingPayload DEFAULT_INSTANCE = new BillingPayload();

    static {
        GeneratedMessage.registerDefaultInstance(BillingPayload.class, DEFAULT_INSTANCE);
    }

    public static BillingPayload getDefaultInstance() {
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
                return new BillingPayload();
            case 4:
                return new MessageBuilderC(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
