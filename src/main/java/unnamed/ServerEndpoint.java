/*
 * Generated message describing a server address: a host name (field 1), a port (field 2) and a
 * second host name (field 3). Presence bits in bitField0_ back hasPort and hasHostName6.
 * dynamicMethod answers the GeneratedMessage2 requests for the field table, new instances, a
 * ServerEndpointBuilder, the registered default instance and a parser it creates once on demand.
 * Getters return the stored values directly, so an unset port reads as 0 and unset host names as
 * empty strings.
 */
package unnamed;

public final class ServerEndpoint extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int HOSTNAME6_FIELD_NUMBER = 3;
    public static final int HOSTNAME_FIELD_NUMBER = 1;
    private static volatile MessageParser PARSER = null;
    public static final int PORT_FIELD_NUMBER = 2;
    /**
     * Bit 0x2 marks the port and 0x4 the second host name, following 1 << (field number - 1).
     */
    private int bitField0_;
    private String hostName_ = "";
    private String hostName6_ = "";
    private int port_;
    private static final ServerEndpoint DEFAULT_INSTANCE = new ServerEndpoint();
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(ServerEndpoint.class, DEFAULT_INSTANCE);
    }

    public static ServerEndpoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ServerEndpointBuilder newBuilder() {
        return (ServerEndpointBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        Object rawMessageInfo;
        switch (ProtoUtil.ordinal(i)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                // Records 1 when an argument is passed and 0 when it is null; case 0 returns the
                // cached byte, which stays 2 until this runs.
                this.memoizedIsInitialized = (byte) (generatedMessage2 != null ? 1 : 0);
                return null;
            case 2:
                // Positional list for RawMessageInfo: the presence word first, then the fields in
                // field-number order; changing the order changes which field each slot describes.
                Object[] objArr = {"bitField0_", "hostName_", "port_", "hostName6_"};
                ServerEndpoint serverEndpoint = DEFAULT_INSTANCE;
                rawMessageInfo = new RawMessageInfo(serverEndpoint, "", objArr);
                return rawMessageInfo;
            case 3:
                return new ServerEndpoint();
            case 4:
                rawMessageInfo = new ServerEndpointBuilder(DEFAULT_INSTANCE);
                return rawMessageInfo;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile PARSER once and takes the class lock only when it is null,
                // rechecking inside so that concurrent first calls share one GeneratedParser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    MessageParser parser;
                    synchronized (ServerEndpoint.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return messageParser;
            default:
                throw null;
        }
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

    /**
     * Tells an explicit port 0 apart from an unset port, which getPort cannot do.
     */
    public final boolean hasPort() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasHostName6() {
        return (this.bitField0_ & 4) != 0;
    }
}
