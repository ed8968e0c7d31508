package unnamed;

/**
 * A text message (SMS) received on the child, forwarded to the parents: the sender's number, the
 * contact name if known, and the text.
 */
public final class TextMessage extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int NUMBER_FIELD_NUMBER = 1;
    public static final int CONTACTNAME_FIELD_NUMBER = 2;
    public static final int MESSAGETEXT_FIELD_NUMBER = 3;
    private static final TextMessage DEFAULT_INSTANCE = new TextMessage();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private String number_;
    private String contactName_;
    private String messageText_;
    private byte memoizedIsInitialized;

    static {
        GeneratedMessage2.registerDefaultInstance(TextMessage.class, DEFAULT_INSTANCE);
    }

    public TextMessage() {
        this.memoizedIsInitialized = 2;
        this.number_ = "";
        this.contactName_ = "";
        this.messageText_ = "";
    }

    public static TextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 message) {
        switch (ProtoUtil.normalize(method)) {
        case 0: {
            return this.memoizedIsInitialized;
        }
        case 1: {
            this.memoizedIsInitialized = (byte) (message != null ? 1 : 0);
            return null;
        }
        case 2: {
            Object[] objs = new Object[]{"bitField0_", "number_", "contactName_", "messageText_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
        }
        case 3: {
            return new TextMessage();
        }
        case 4: {
            return new ForwardingWrapper(DEFAULT_INSTANCE);
        }
        case 5: {
            return DEFAULT_INSTANCE;
        }
        case 6: {
            MessageParser parser = PARSER;
            if (parser == null) {
                synchronized (TextMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        }
        throw null;
    }

    public final String getNumber() {
        return this.number_;
    }

    public final boolean hasNumber() {
        return (this.bitField0_ & 1) != 0;
    }

    public final String getContactName() {
        return this.contactName_;
    }

    public final boolean hasContactName() {
        return (this.bitField0_ & 2) != 0;
    }

    public final String getMessageText() {
        return this.messageText_;
    }

    public final boolean hasMessageText() {
        return (this.bitField0_ & 4) != 0;
    }
}
