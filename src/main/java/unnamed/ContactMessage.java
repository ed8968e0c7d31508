/*
 * Holds a contact as two string fields, number_ and contactName_, with a bitField0_ presence word.
 * It answers the generic message runtime through dynamicMethod, which, depending on the normalized
 * method code, returns the memoized initialization byte, the field layout, a new instance, a
 * ForwardingWrapper builder, the shared default instance or a lazily created parser. The static
 * block registers the default instance when the class loads.
 */
package unnamed;

public final class ContactMessage extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int NUMBER_FIELD_NUMBER = 1;
    public static final int CONTACTNAME_FIELD_NUMBER = 2;
    private static final ContactMessage DEFAULT_INSTANCE = new ContactMessage();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private String number_;
    private String contactName_;
    private byte memoizedIsInitialized;

    static {
        GeneratedMessage2.registerDefaultInstance(ContactMessage.class, DEFAULT_INSTANCE);
    }

    public ContactMessage() {
        // Starts at 2, a value that case 1 never stores because it writes only 1 or 0.
        this.memoizedIsInitialized = 2;
        this.number_ = "";
        this.contactName_ = "";
    }

    public static ContactMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 message) {
        switch(ProtoUtil.normalize(method)) {
        case 0: {
            return this.memoizedIsInitialized;
        }
        case 1: {
            this.memoizedIsInitialized = (byte)(message != null ? 1 : 0);
            return null;
        }
        case 2: {
            // Field names for the runtime's layout description, in the same order as the fields
            // are declared.
            Object[] objs = new Object[]{"bitField0_", "number_", "contactName_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
        }
        case 3: {
            return new ContactMessage();
        }
        case 4: {
            return new ForwardingWrapper(DEFAULT_INSTANCE);
        }
        case 5: {
            return DEFAULT_INSTANCE;
        }
        case 6: {
            // Double-checked locking: the volatile PARSER is read once without the lock and then
            // rechecked under the class monitor, so at most one parser is created even if several
            // threads arrive at once.
            MessageParser parser = PARSER;
            if(parser == null) {
                synchronized(ContactMessage.class) {
                    parser = PARSER;
                    if(parser == null) {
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

    public final String getContactName() {
        return this.contactName_;
    }

    public final String getNumber() {
        return this.number_;
    }
}
