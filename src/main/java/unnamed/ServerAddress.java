/*
 * Protobuf-style message for a server endpoint, with a host name, port, sync stamp and second host
 * name numbered 1 to 4. Fields are private and read through getters, and hasPort and hasHostName6
 * test bits of bitField0_. A default instance is registered when the class loads. dynamicMethod
 * serves builders, new instances, message info and a lazily created parser, all based on that
 * default.
 */
package unnamed;

public final class ServerAddress extends GeneratedMessage2 implements ProtoMessageView {
    public static final int BALANCERSYNCSTAMP_FIELD_NUMBER = 3;
    public static final int HOSTNAME6_FIELD_NUMBER = 4;
    public static final int HOSTNAME_FIELD_NUMBER = 1;
    private static final ServerAddress DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    public static final int PORT_FIELD_NUMBER = 2;
    private long balancerSyncStamp_;
    /**
     * Presence bits used here: 2 for port and 8 for hostName6.
     */
    private int bitField0_;
    private int port_;
    /**
     * Starts at 2. Case 1 of dynamicMethod replaces it with 1 or 0 depending on whether its
     * argument is non-null, and case 0 returns it as it stands.
     */
    private byte memoizedIsInitialized = 2;
    private String hostName_ = "";
    private String hostName6_ = "";

    static {
        ServerAddress serverAddress = new ServerAddress();
        DEFAULT_INSTANCE = serverAddress;
        GeneratedMessage2.registerDefaultInstance(ServerAddress.class, serverAddress);
    }

    public static ServerAddress getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageWrapper newBuilder() {
        return (MessageWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // Cases come from ProtoUtil.ordinalOf(i), not from i directly. An ordinal outside 0 to 6
        // reaches throw null, which throws NullPointerException.
        switch (ProtoUtil.ordinalOf(i)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                boolean z = generatedMessage2 != null;
                this.memoizedIsInitialized = z ? (byte) 1 : (byte) 0;
                return null;
            case 2:
                // Field names are listed with bitField0_ first, then in field-number order 1 to 4;
                // each name's position in this array is what ties it to its field.
                return new EncodedMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "hostName_", "port_", "balancerSyncStamp_", "hostName6_"});
            case 3:
                return new ServerAddress();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so the unlocked read sees a fully
                // built parser. The second read inside the lock stops two threads from each
                // storing a new one.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    MessageParser messageParser2;
                    synchronized (ServerAddress.class) {
                        messageParser2 = PARSER;
                        if (messageParser2 == null) {
                            messageParser2 = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = messageParser2;
                        }
                    }
                    return messageParser2;
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final long getBalancerSyncStamp() {
        return this.balancerSyncStamp_;
    }

    public final String getHostName() {
        return this.hostName_;
    }

    public final String getHostName6() {
        return this.hostName6_;
    }

    public final int getPort() {
        return this.port_;
    }

    public final boolean hasPort() {
        int i = this.bitField0_ & 2;
        return i != 0;
    }

    public final boolean hasHostName6() {
        int i = this.bitField0_ & 8;
        return i != 0;
    }
}
