/*
 * Message with no fields of its own. dynamicMethod subtracts 1 from the request code, so code 1
 * reports it as initialized, 3 yields a MessageInfo with no field list, 4 a new instance, 5 a
 * builder and 6 the default instance, while 2 or any other code throws.
 */
package unnamed;

public final class SimpleProto extends GeneratedMessage {
    private static final SimpleProto defaultInstance = new SimpleProto();

    static {
        GeneratedMessage.registerDefaultInstance(SimpleProto.class, defaultInstance);
    }

    public static SimpleProto getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int i) {
        Object messageInfo;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                messageInfo = new MessageInfo(defaultInstance, "", null);
                return messageInfo;
            case 3:
                return new SimpleProto();
            case 4:
                return new SimpleProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
