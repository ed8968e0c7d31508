/*
 * A generated protobuf-style message with a long server key, report bytes, a server signature and
 * a session-server flag. dynamicMethod answers the runtime's requests by kind, as PeerInfo's does.
 * It returns the initialization flag, schema info, new instances, builders, the default instance,
 * or a parser built lazily.
 */
package unnamed;

public final class ServerKeyReport extends GeneratedMessage2 implements MessageOrBuilder {
    private static final ServerKeyReport DEFAULT_INSTANCE = new ServerKeyReport();
    public static final int ISSESSIONSERVER_FIELD_NUMBER = 4;
    private static volatile MessageParser PARSER = null;
    public static final int REPORTBYTES_FIELD_NUMBER = 2;
    public static final int SERVERKEY_FIELD_NUMBER = 1;
    public static final int SERVERSIGNATURE_FIELD_NUMBER = 3;
    private int bitField0_;
    private boolean isSessionServer_;
    private byte memoizedIsInitialized = (byte) 2;
    private ByteString reportBytes_;
    private ByteString serverSignature_;
    private long serverKey_;

    static {
        GeneratedMessage2.registerDefaultInstance(ServerKeyReport.class, DEFAULT_INSTANCE);
    }

    public ServerKeyReport() {
        // The byte fields start as ByteString.EMPTY rather than null, so readers never see null.
        ByteString byteString = ByteString.EMPTY;
        this.reportBytes_ = byteString;
        this.serverSignature_ = byteString;
    }

    public static ProtoWrapper newBuilder() {
        // The builder comes from the shared default instance.
        return (ProtoWrapper) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 messageLite) {
        switch (ProtoUtil.methodKind(i)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = (byte) (messageLite == null ? 0 : 1);
                return null;
            case 2:
                // Presence bits come first, then the fields in the order of field numbers 1 to 4.
                Object[] fieldNames = new Object[]{"bitField0_", "serverKey_", "reportBytes_", "serverSignature_", "isSessionServer_"};
                return new MessageInfo2(DEFAULT_INSTANCE, "", fieldNames);
            case 3:
                return new ServerKeyReport();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER means only the first caller
                // creates the parser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ServerKeyReport.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // throw null raises a NullPointerException for unsupported kinds.
                throw null;
        }
    }
}
