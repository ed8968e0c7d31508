/*
 * Protobuf-lite-style message holding two long hash halves and a server address string, where bits
 * in bitField0_ record which fields were set. One default instance is created and registered when
 * the class loads, and both newBuilder and dynamicMethod hand it out. dynamicMethod switches on
 * the ordinal of methodToInvoke to report or store the memoized initialization byte, describe the
 * field layout, create instances and builders, or return the lazily created parser. Each setter
 * marks its presence bit before storing the value.
 */
package unnamed;

import java.util.Objects;

public final class GroupIdentityMessage extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int GROUPIDHASHL_FIELD_NUMBER = 2;
    public static final int GROUPIDHASHM_FIELD_NUMBER = 1;
    public static final int SERVERADDR4_FIELD_NUMBER = 3;
    private static final GroupIdentityMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private long groupIdHashL_;
    private long groupIdHashM_;
    /**
     * Starts at 2, a value outside the 0 or 1 that case 1 stores depending on whether arg1 is
     * null.
     */
    private byte memoizedIsInitialized = 2;
    private String serverAddr4_ = "";

    static {
        GroupIdentityMessage groupIdentityMessage = new GroupIdentityMessage();
        DEFAULT_INSTANCE = groupIdentityMessage;
        GeneratedMessage2.registerDefaultInstance(GroupIdentityMessage.class, groupIdentityMessage);
    }

    public static ServerRequest newBuilder() {
        return (ServerRequest) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 arg1) {
        Object schemaInfo;
        switch (ProtoUtil.toOrdinal(methodToInvoke)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = (byte) (arg1 == null ? 0 : 1);
                return null;
            case 2:
                schemaInfo = new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"bitField0_", "groupIdHashM_", "groupIdHashL_", "serverAddr4_"});
                return schemaInfo;
            case 3:
                return new GroupIdentityMessage();
            case 4:
                return new ServerRequest(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so the unlocked read sees a fully
                // built parser, and the second read under the class lock keeps two threads from
                // both creating one.
                MessageParser p = PARSER;
                if (p == null) {
                    synchronized (GroupIdentityMessage.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            default:
                throw null;
        }
    }

    public final void setGroupIdHashL(long value) {
        // Presence bits are M = 1, L = 2 and serverAddr4 = 4, the same order as the field list
        // given in case 2.
        this.bitField0_ |= 2;
        this.groupIdHashL_ = value;
    }

    public final void setGroupIdHashM(long value) {
        this.bitField0_ |= 1;
        this.groupIdHashM_ = value;
    }

    public final void setServerAddr4(String value) {
        // Null is rejected before the presence bit is set, so a failed call leaves the message
        // unchanged.
        Objects.requireNonNull(value);
        this.bitField0_ |= 4;
        this.serverAddr4_ = value;
    }
}
