/*
 * A message describing a server: host names, a validity stamp, a port range, used ports, a session
 * count, CPU and memory load, and a key. The default instance registered at class load seeds
 * newBuilder and answers dynamicMethod. dynamicMethod serves the message runtime by ordinal: the
 * initialized flag, schema info, instances, builders and a lazily built parser.
 */
package unnamed;

public final class ServerInfo2 extends GeneratedMessage2 implements MessageOrBuilder {

    private static final ServerInfo2 DEFAULT_INSTANCE;
    /**
     * Tag numbers 1 to 10 identify the ten fields.
     */
    public static final int HOSTNAME_FIELD_NUMBER = 1;
    public static final int SERVERVALIDITYSTAMP_FIELD_NUMBER = 2;
    public static final int LOWESTPORTNUMBER_FIELD_NUMBER = 3;
    private int cpuLoad_;
    public static final int HIGHESTPORTNUMBER_FIELD_NUMBER = 4;
    public static final int USEDPORTS_FIELD_NUMBER = 5;
    public static final int SESSIONCOUNT_FIELD_NUMBER = 6;
    public static final int CPULOAD_FIELD_NUMBER = 7;
    private int highestPortNumber_;
    public static final int MEMLOAD_FIELD_NUMBER = 8;
    private ProtoIntList usedPorts_;
    private int sessionCount_;
    private int memLoad_;
    public static final int HOSTNAME6_FIELD_NUMBER = 9;
    private String hostName_;
    public static final int SERVERKEY_FIELD_NUMBER = 10;
    private String hostName6_;
    private long serverKey_;
    private long serverValidityStamp_;
    private int lowestPortNumber_;
    private int bitField0_;
    /**
     * 2 means not yet computed. Ordinal 1 stores 0 for a null message and 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    public ServerInfo2() {
        hostName_ = "";
        hostName6_ = "";
        usedPorts_ = ProtoIntArrayList.EMPTY;
    }

    public static ServerInfoBuilder newBuilder() {
        return (ServerInfoBuilder) ServerInfo2.DEFAULT_INSTANCE.createBuilder();
    }

    static {
        DEFAULT_INSTANCE = new ServerInfo2();
        GeneratedMessage2.registerDefaultInstance(ServerInfo2.class, ServerInfo2.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessage2 message) {
        switch (ProtoUtil.ordinal(n)) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 1: {
                this.memoizedIsInitialized = (byte) ((message == null) ? 0 : 1);
                return null;
            }
            case 2: {
                // Schema info binds the default instance to the listed field names, with
                // bitField0_ first.
                return new RawMessageInfo(ServerInfo2.DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "hostName_", "serverValidityStamp_", "lowestPortNumber_", "highestPortNumber_", "usedPorts_", "sessionCount_", "cpuLoad_", "", "hostName6_", "serverKey_"});
            }
            case 3: {
                return new ServerInfo2();
            }
            case 4: {
                return new ServerInfoBuilder(ServerInfo2.DEFAULT_INSTANCE);
            }
            case 5: {
                return ServerInfo2.DEFAULT_INSTANCE;
            }
            // Double-checked creation: PARSER is volatile, so the unlocked read sees a fully built
            // parser. The second check under the class lock keeps two threads from each installing
            // their own.
            case 6: {
                MessageParser parser = ServerInfo2.PARSER;
                if (parser == null) {
                    synchronized (ServerInfo2.class) {
                        parser = ServerInfo2.PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser(ServerInfo2.DEFAULT_INSTANCE);
                            ServerInfo2.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Ordinals outside 0 to 6 throw NullPointerException.
        throw null;
    }

    private static volatile MessageParser PARSER;
}
