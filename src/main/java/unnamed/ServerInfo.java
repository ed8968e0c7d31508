/*
 * Holds a server description as a generated message: host names, a status port, a port range and
 * used ports, an alias, a numeric key, public key bytes and a validity stamp. dynamicMethod is the
 * runtime's single entry point, working like other generated messages. It also remembers an
 * initialization result: code 1 stores it and code 0 returns it. newBuilder asks the default
 * instance for a builder of this type.
 */
package unnamed;

public final class ServerInfo extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int HIGHESTPORTNUMBER_FIELD_NUMBER = 5;
    public static final int HOSTNAME6_FIELD_NUMBER = 8;
    public static final int HOSTNAME_FIELD_NUMBER = 1;
    public static final int LOWESTPORTNUMBER_FIELD_NUMBER = 4;
    private static volatile MessageParser PARSER;
    public static final int SERVERALIAS_FIELD_NUMBER = 7;
    public static final int SERVERDHPUBLICKEY_FIELD_NUMBER = 10;
    public static final int SERVERKEY_FIELD_NUMBER = 9;
    public static final int SERVERVALIDITYSTAMP_FIELD_NUMBER = 2;
    public static final int STATUSPORT_FIELD_NUMBER = 3;
    public static final int USEDPORTS_FIELD_NUMBER = 6;
    private static final ServerInfo DEFAULT_INSTANCE = new ServerInfo();
    private int bitField0_;
    private int highestPortNumber_;
    private int lowestPortNumber_;
    /**
     * Starts at 2, a value distinct from the 0 and 1 that code 1 stores.
     */
    private byte memoizedIsInitialized = 2;
    private long serverKey_;
    private long serverValidityStamp_;
    private int statusPort_;

    public static ServerInfoBuilder newBuilder() {
        return (ServerInfoBuilder) ServerInfo.DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke, final GeneratedMessage2 other) {
        switch (ProtoUtil.getMethodToInvoke(methodToInvoke)) {
            default:
                throw null;
            case 0:
                return memoizedIsInitialized;
            case 1:
                // A non-null argument records 1 and a null one records 0, which later code 0 calls
                // return.
                memoizedIsInitialized = (byte) ((other == null) ? 0 : 1);
                return null;
            case 2:
                // Names follow bitField0_ and then field numbers 1 through 10 in order, so a field
                // change must update this list.
                final Object[] array = {
                        "bitField0_", "hostName_", "serverValidityStamp_", "statusPort_",
                        "lowestPortNumber_", "highestPortNumber_", "usedPorts_", "serverAlias_",
                        "hostName6_", "serverKey_", "serverDhPublicKey_"
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", array);
            case 3:
                return new ServerInfo();
            case 4:
                return new ServerInfoBuilder(ServerInfo.DEFAULT_INSTANCE);
            case 5:
                return ServerInfo.DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = ServerInfo.PARSER;
                if (parser != null) {
                    return parser;
                }
                // Double-checked locking on the volatile PARSER makes concurrent first calls share
                // one parser.
                synchronized (ServerInfo.class) {
                    parser = ServerInfo.PARSER;
                    if (parser == null) {
                        parser = new GeneratedParser(ServerInfo.DEFAULT_INSTANCE);
                        ServerInfo.PARSER = parser;
                    }
                    return parser;
                }
        }
    }

    private String hostName_ = "";
    private String hostName6_ = "";
    /**
     * List and bytes fields start as shared empty constants, and string fields as "", instead of
     * null.
     */
    private IntList usedPorts_ = IntLists.EMPTY;
    private String serverAlias_ = "";
    private ByteString serverDhPublicKey_ = ByteString.EMPTY;

    static {
        // Runs after DEFAULT_INSTANCE is built, since that static field is declared earlier.
        GeneratedMessage2.registerDefaultInstance(ServerInfo.class, ServerInfo.DEFAULT_INSTANCE);
    }
}
