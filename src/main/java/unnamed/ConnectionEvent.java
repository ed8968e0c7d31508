/*
 * A message holding a connection event: a type code plus an optional server status, peer info and
 * reset reason. Each setter records presence in a bit of bitField0_: type 1, server status 2,
 * connect 4, connect failed 8. Getters fall back to default instances or PING when a field is
 * unset. dynamicMethod answers the runtime's requests by ordinal: initialization state, schema
 * info, a new instance, a builder, the default instance, or a lazily built shared parser. The
 * static initializer creates and registers the default instance before any of these can return it.
 */
package unnamed;

public final class ConnectionEvent extends GeneratedMessage2 implements MessageOrBuilder {
    private static final ConnectionEvent DEFAULT_INSTANCE;
    public static final int CONNECTFAILED_FIELD_NUMBER = 4;
    public static final int CONNECT_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER;
    public static final int SERVERSESSIONINFO_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int bitField0_;
    private ResetReasonMessage connectFailed_;
    private PeerInfo2 connect_;
    private ServerStatus serverSessionInfo_;
    private int type_;
    /**
     * Starts at 2, a value apart from the 0 and 1 that case 1 stores; case 0 hands back whichever
     * is current.
     */
    private byte memoizedIsInitialized = 2;

    public static ConnectionEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        switch(ProtoMethod.ordinalOf(method)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = (byte)(arg == null ? 0 : 1);
                return null;
            case 2:
                // Lists the presence bits first, then the four fields in field-number order 1 to
                // 4, with the verifier entry placed right after type_.
                Object[] objects = new Object[]{"bitField0_", "type_", MessageFields.TYPE_VERIFIER, "serverSessionInfo_", "connect_", "connectFailed_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConnectionEvent();
            case 4:
                return new GeneratedMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so the second read under the class
                // lock sees a parser another thread already published, and only one parser is ever
                // stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized(ConnectionEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                // Throwing null raises a NullPointerException for any ordinal not handled above.
                throw null;
        }
    }

    public final PeerInfo2 getConnect() {
        PeerInfo2 connect = this.connect_;
        // An unset field returns the shared default instance rather than null, so this getter
        // cannot tell unset from default; bit 4 of bitField0_ records which it is.
        if (connect == null) {
            connect = PeerInfo2.getDefaultInstance();
        }

        return connect;
    }

    public final void setConnect(PeerInfo2 value) {
        this.connect_ = value;
        this.bitField0_ |= 4;
    }

    public final ServerStatus getServerSessionInfo() {
        ServerStatus serverSessionInfo = this.serverSessionInfo_;
        if (serverSessionInfo == null) {
            serverSessionInfo = ServerStatus.getDefaultInstance();
        }

        return serverSessionInfo;
    }

    public final void setServerSessionInfo(ServerStatus value) {
        this.serverSessionInfo_ = value;
        this.bitField0_ |= 2;
    }

    public final MessageType2 getType() {
        MessageType2 type = MessageType2.forNumber(this.type_);
        // Numbers with no matching enum constant, such as one received from a sender with more
        // types, read back as PING.
        if (type == null) {
            type = MessageType2.PING;
        }

        return type;
    }

    public final void setType(MessageType2 value) {
        // Stores the enum's wire number rather than its ordinal, which is what forNumber in
        // getType expects.
        this.type_ = value.number;
        this.bitField0_ |= 1;
    }

    public final void setConnectFailed(ResetReasonMessage value) {
        this.connectFailed_ = value;
        this.bitField0_ |= 8;
    }

    public static GeneratedMessageWrapper newBuilder() {
        return (GeneratedMessageWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        ConnectionEvent defaultInstance = new ConnectionEvent();
        GeneratedMessage2.registerDefaultInstance(ConnectionEvent.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }
}
