/*
 * Message carrying a group id hash as two 64-bit halves, groupIdHashM_ as field 1 and
 * groupIdHashL_ as field 2. Setters store a value and mark its presence bit. dynamicMethod serves
 * the parser, the default instance, a ContextWrapperImpl builder, fresh instances and the field
 * layout. The static block registers the default instance at class load, and every builder and the
 * parser are built from it.
 */
package unnamed;

public final class GroupIdHashMessage extends ByteCounted implements MessageOrBuilder
{
    private static final GroupIdHashMessage DEFAULT_INSTANCE;
    public static final int GROUPIDHASHL_FIELD_NUMBER = 2;
    public static final int GROUPIDHASHM_FIELD_NUMBER = 1;
    /**
     * Bit 0x1 marks groupIdHashM_ as set and bit 0x2 marks groupIdHashL_.
     */
    private int bitField0_;
    private long groupIdHashL_;
    private long groupIdHashM_;
    private byte memoizedIsInitialized;
    private static volatile MessageParser PARSER;
    
    public GroupIdHashMessage() {
        this.memoizedIsInitialized = 2;
    }
    
    /**
     * Builders start from the registered default instance and are cast to ContextWrapperImpl, the
     * same type that case 4 creates.
     */
    public static ContextWrapperImpl newBuilder() {
        return (ContextWrapperImpl)GroupIdHashMessage.DEFAULT_INSTANCE.createBuilder();
    }
    
    @Override
    public final Object dynamicMethod(final int n, final ByteCounted next) {
        switch (ProtoUtil.methodIndex(n)) {
            default: {
                throw null;
            }
            case 6: {
                MessageParser parser;
                // Double-checked locking on the volatile PARSER builds exactly one parser on the
                // first request.
                if ((parser = GroupIdHashMessage.PARSER) == null) {
                    synchronized (GroupIdHashMessage.class) {
                        if ((parser = GroupIdHashMessage.PARSER) == null) {
                            parser = new GeneratedParser(GroupIdHashMessage.DEFAULT_INSTANCE);
                            GroupIdHashMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 5: {
                return GroupIdHashMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ContextWrapperImpl(GroupIdHashMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new GroupIdHashMessage();
            }
            case 2: {
                return new RawMessageInfo(GroupIdHashMessage.DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "groupIdHashM_", "groupIdHashL_" });
            }
            case 1: {
                // A null argument stores 0 and anything else stores 1; case 0 reads the value
                // back.
                this.memoizedIsInitialized = (byte)((next == null) ? 0 : 1);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
        }
    }
    
    public final void setGroupIdHashL(final long groupIdHashL_) {
        this.bitField0_ |= 0x2;
        this.groupIdHashL_ = groupIdHashL_;
    }
    
    public final void setGroupIdHashM(final long groupIdHashM_) {
        this.bitField0_ |= 0x1;
        this.groupIdHashM_ = groupIdHashM_;
    }
    
    static {
        ByteCounted.registerDefaultInstance(GroupIdHashMessage.class, DEFAULT_INSTANCE = new GroupIdHashMessage());
    }
}
