/*
 * Protobuf-lite message with six fields: two host name strings, three long values and a list, each
 * with its field number. dynamicMethod serves the generic runtime's requests: it creates
 * instances, reads or stores the initialized flag, returns schema data, the default instance or a
 * builder, and lazily creates a shared parser.
 */
package unnamed;

public final class ServerConfig extends GeneratedMessage2 implements hg0 {

    private String hostName_ = "";
    public static final int HOSTNAME_FIELD_NUMBER = 1;

    private long serverValidityStamp_;
    public static final int SERVERVALIDITYSTAMP_FIELD_NUMBER = 2;

    private ProtoList removedLinkMLs_ = ProtoLists.EMPTY;
    public static final int REMOVEDLINKMLS_FIELD_NUMBER = 3;

    private long balancerSyncStamp_;
    public static final int BALANCERSYNCSTAMP_FIELD_NUMBER = 4;

    private String hostName6_ = "";
    public static final int HOSTNAME6_FIELD_NUMBER = 5;

    private long serverKey_;
    public static final int SERVERKEY_FIELD_NUMBER = 6;

    private static final ServerConfig DEFAULT_INSTANCE;
    static {
        // The default instance is registered with the base class when the class loads, so lookups
        // by class can find it.
        DEFAULT_INSTANCE = new ServerConfig();
        GeneratedMessage2.registerDefaultInstance(ServerConfig.class, DEFAULT_INSTANCE);
    }

    private static volatile MessageParser PARSER;

    // Dispatches on the kind of message operation requested.
    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 instance) {
        // The raw request is first mapped to a kind; for example, kind 3 makes a new empty message
        // and kind 5 returns the shared default.
        switch (ProtoUtil.getMethodKind(methodToInvoke)) {
            case 3: {
                return new ServerConfig();
            }
            case 0: {
                return memoizedIsInitialized;
            }
            case 1: {
                // Stores 1 when an instance is passed and 0 for null.
                memoizedIsInitialized = (byte) (instance == null ? 0 : 1);
                return null;
            }
            case 2: {
                // Field names are listed in declaration order, starting with the bitfield, for the
                // schema object built around the default instance.
                Object[] objects = {
                        "bitField0_",
                        "hostName_",
                        "serverValidityStamp_",
                        "removedLinkMLs_",
                        "balancerSyncStamp_",
                        "hostName6_",
                        "serverKey_",
                };
                String info =
                        "";
                return new yo0(DEFAULT_INSTANCE, info, objects);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked lazy creation: the volatile read skips locking once a parser
                // exists, and the second read under the class lock keeps two threads from each
                // creating one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    MessageParser created;
                    synchronized (ServerConfig.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = created;
                        }
                    }
                    return created;
                } else {
                    return parser;
                }
            }
            case 4: {
                return new LiteMessageWrapper(DEFAULT_INSTANCE);
            }
            default: {
                throw null;
            }
        }
    }

    public static LiteMessageWrapper newBuilder() {
        return (LiteMessageWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Starts at 2, a value distinct from the 0 or 1 that kind 1 stores.
     */
    private byte memoizedIsInitialized = 2;
    private int bitField0_;
}
