/*
 * Defines a message type with eighteen numbered fields, a bit mask recording which fields have
 * been set, getters that replace null submessages with their default instances, and a few setters.
 * parseFrom turns a ByteBuffer into an immutable instance: it takes a mutable copy of the shared
 * default instance, merges the bytes through a schema looked up in SchemaRegistry, and then checks
 * initialization. dynamicMethod answers selector-based requests from the base class for the
 * memoized flag, the field layout, new instances, builders, the default instance and a lazily
 * built shared parser. The static block runs at class initialization, so DEFAULT_INSTANCE exists
 * before any of these run.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ServerControlMessage
        extends GeneratedMessage2
        implements MessageOrBuilder {
    /**
     * Presence mask in which the setters here give field n the bit 1 << (n - 1), so field 3 uses
     * 0x4, field 5 uses 0x10 and field 13 uses 0x1000.
     */
    private int bitField0_;
    /**
     * Starts at 2, a value that case 1 of dynamicMethod never writes, since that case stores only
     * 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    /**
     * Each *_FIELD_NUMBER constant repeats the number shown in the matching accessor's code tag.
     */
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * <code>version = 1;</code>
     *
     * @return The version.
     */
    public final int getVersion() {
        return version_;
    }
    /**
     * <code>version = 1;</code>
     * Marks the version as set and sets it to 8.
     */
    public final void clearVersion() {
        bitField0_ |= 0x00000001;
        version_ = 8;
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    /**
     * <code>.MessageType type = 2;</code>
     * @return The type.
     */
    public final MessageType getType() {
        MessageType result =
                MessageType.fromNumber(type_);
        // When fromNumber gives null, for example for a stored number that no constant carries,
        // callers get SESSION_BALANCER_REQUEST instead of null.
        return result == null ? MessageType.SESSION_BALANCER_REQUEST : result;
    }
    /**
     * <code>.MessageType type = 2;</code>
     * @param value The type to set.
     */
    public final void setType(MessageType value) {
        // Only the enum's number is stored, so getType rebuilds the constant through fromNumber. A
        // null value fails here with a NullPointerException before the presence bit is set.
        type_ = value.number;
        bitField0_ |= 0x00000002;
    }
    public static final int SESSIONBALANCERREQUEST_FIELD_NUMBER = 3;
    private PeerInfo4 sessionBalancerRequest_;
/** <code>.PeerInfo4 sessionBalancerRequest = 3;</code> */
public final void setSessionBalancerRequest(PeerInfo4 value) {
        // The value is stored as given, and bit 0x4 marks field 3 as present.
        sessionBalancerRequest_ = value;
        bitField0_ |= 0x00000004;
        }

public static final int ASSIGNEDSESSIONSERVER_FIELD_NUMBER = 4;
    private ServerAddress assignedSessionServer_;
    /**
     * <code>.ServerAddress assignedSessionServer = 4;</code>
     * @return The assignedSessionServer.
     */
    public final ServerAddress getAssignedSessionServer() {
        // Callers never see null here, because an unset field yields the shared default instance.
        return assignedSessionServer_ == null ? ServerAddress.getDefaultInstance() : assignedSessionServer_;
    }

public static final int DATABALANCERREQUEST_FIELD_NUMBER = 5;
    private GroupIdHashMessage dataBalancerRequest_;
/** <code>.GroupIdHashMessage dataBalancerRequest = 5;</code> */
public final void setDataBalancerRequest(GroupIdHashMessage value) {
        dataBalancerRequest_ = value;
        // Bit 0x10 belongs to field 5, which follows the 1 << (n - 1) pattern.
        bitField0_ |= 0x00000010;
        }

public static final int ASSIGNEDDATASERVER_FIELD_NUMBER = 6;
    private ServerEndpoint assignedDataServer_;
    /**
     * <code>.ServerEndpoint assignedDataServer = 6;</code>
     * @return The assignedDataServer.
     */
    public final ServerEndpoint getAssignedDataServer() {
        return assignedDataServer_ == null ? ServerEndpoint.getDefaultInstance() : assignedDataServer_;
    }

public static final int SESSIONSERVERBOOTREPORT_FIELD_NUMBER = 7;
    private ServerInfo3 sessionServerBootReport_;

public static final int SESSIONSERVERLOADREPORT_FIELD_NUMBER = 8;
    private SessionServerLoadReport sessionServerLoadReport_;

public static final int SESSIONSERVERSYNCREPORT_FIELD_NUMBER = 9;
    private ServerConfig sessionServerSyncReport_;

public static final int DATASERVERBOOTREPORT_FIELD_NUMBER = 10;
    private ServerInfo dataServerBootReport_;

public static final int DATASERVERLOADREPORT_FIELD_NUMBER = 11;
    private ServerInfo2 dataServerLoadReport_;

public static final int REQUESTFAILED_FIELD_NUMBER = 12;
    private RequestFailed requestFailed_;
    /**
     * <code>.RequestFailed requestFailed = 12;</code>
     * @return The requestFailed.
     */
    public final RequestFailed getRequestFailed() {
        return requestFailed_ == null ? RequestFailed.getDefaultInstance() : requestFailed_;
    }

public static final int BALANCERDATASERVERHOSTNAME6REQUEST_FIELD_NUMBER = 13;
    private GroupIdentityMessage balancerDataServerHostName6Request_;
/** <code>.GroupIdentityMessage balancerDataServerHostName6Request = 13;</code> */
public final void setBalancerDataServerHostName6Request(GroupIdentityMessage value) {
        balancerDataServerHostName6Request_ = value;
        // Bit 0x1000 is 1 << 12, which belongs to field 13.
        bitField0_ |= 0x00001000;
        }

public static final int DATASERVERHOSTNAME6_FIELD_NUMBER = 14;
    private DataServerHostName6 dataServerHostName6_;
    /**
     * <code>.DataServerHostName6 dataServerHostName6 = 14;</code>
     * @return The dataServerHostName6.
     */
    public final DataServerHostName6 getDataServerHostName6() {
        return dataServerHostName6_ == null ? DataServerHostName6.getDefaultInstance() : dataServerHostName6_;
    }

public static final int SIGNEDSERVERREPORT_FIELD_NUMBER = 15;
    private ServerKeyReport signedServerReport_;

public static final int SIGNEDSERVERBOOTREPORT_FIELD_NUMBER = 16;
    private SignedReportRequest signedServerBootReport_;

public static final int SERVERSERVICESTOPREPORT_FIELD_NUMBER = 17;
    private ServerServiceStopReport serverServiceStopReport_;

public static final int ASSIGNEDSERVERKEY_FIELD_NUMBER = 18;
    private long assignedServerKey_;

    /** Parses a message from the buffer, copying its bytes when it has no backing array. */
    public static ServerControlMessage parseFrom(final ByteBuffer data) {
        try {
            GeneratedMessage2 defaultInstance = DEFAULT_INSTANCE;
            ExtensionRegistry registry = ExtensionRegistry.getEmptyRegistry();
            CodedInput input;
            // A heap buffer is read in place without copying. With position 4 and arrayOffset 10,
            // reading starts at backing index 14 and covers remaining() bytes.
            if (data.hasArray()) {
                byte[] bytes = data.array();
                int arrayOffset = data.arrayOffset();
                input = CodedInput.newInstance(bytes, data.position() + arrayOffset, data.remaining(), false);
            } else {
                int remaining = data.remaining();
                byte[] bytes = new byte[remaining];
                // duplicate() has its own position, so copying the bytes leaves the caller's
                // buffer position where it was.
                data.duplicate().get(bytes);
                input = CodedInput.newInstance(bytes, 0, remaining, true);
            }
            // Parsing fills a fresh mutable instance made from the default, so the shared default
            // instance is never written to.
            GeneratedMessage2 message = defaultInstance.newMutableInstance();
            try {
                if (false) {
                    throw (InvalidMessageException) null;
                }
                MessageSchemaHandler schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
                CodedInputReader reader = input.reader;
                // The input's own reader is reused when it has one; otherwise a new
                // CodedInputReader wraps the input.
                schema.mergeFrom(message, reader == null ? new CodedInputReader(input) : reader, registry);
                // Freezing happens only after the merge succeeds, so the returned message cannot
                // be changed by later calls.
                schema.makeImmutable(message);
            } catch (InvalidMessageException e) {
                throw e;
            } catch (MissingFieldsException e) {
                // Missing required fields are reported as InvalidMessageException, which keeps the
                // message text.
                throw new InvalidMessageException(e.getMessage());
            } catch (IOException e) {
                // An IOException that only wraps an InvalidMessageException gives up that cause
                // directly; any other IOException becomes a new InvalidMessageException that keeps
                // the original as its cause.
                if (e.getCause() instanceof InvalidMessageException) {
                    throw (InvalidMessageException) e.getCause();
                }
                throw new InvalidMessageException(e.getMessage(), e);
            } catch (RuntimeException e) {
                // Runtime exceptions are unwrapped the same way, but ones without such a cause are
                // rethrown unchanged.
                if (e.getCause() instanceof InvalidMessageException) {
                    throw (InvalidMessageException) e.getCause();
                }
                throw e;
            }
            GeneratedMessage2.checkMessageInitialized(message);
            GeneratedMessage2.checkMessageInitialized(message);
            return (ServerControlMessage) message;
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged through sneakyThrow, including checked ones this
            // method does not declare.
            throw sneakyThrow(thrown);
        }
    }
    @Override
    public final Object dynamicMethod(final int methodToInvoke, final GeneratedMessage2 arg1) {
        // UnboxedEnums.ordinal maps the selector onto cases 0 to 6.
        switch (UnboxedEnums.ordinal(methodToInvoke)) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                // Records 0 when arg1 is null and 1 otherwise; case 0 later returns this byte.
                memoizedIsInitialized = arg1 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2: {
                final String name = "";
                // Lists bitField0_ and then every field in field-number order, with
                // MediaCodecType.TYPE_1 placed right after type_. RawMessageInfo receives them in
                // exactly this order.
                final Object[] params = new Object[]{"bitField0_", "version_", "type_", MediaCodecType.TYPE_1, "sessionBalancerRequest_", "assignedSessionServer_", "dataBalancerRequest_", "assignedDataServer_", "sessionServerBootReport_", "sessionServerLoadReport_", "sessionServerSyncReport_", "dataServerBootReport_", "dataServerLoadReport_", "requestFailed_", "balancerDataServerHostName6Request_", "dataServerHostName6_", "signedServerReport_", "signedServerBootReport_", "serverServiceStopReport_", "assignedServerKey_"};

                return new RawMessageInfo(ServerControlMessage.DEFAULT_INSTANCE, name, params);
            }
            case 3:
                return new ServerControlMessage();
            case 4:
                return new ServerControlMessageBuilder(ServerControlMessage.DEFAULT_INSTANCE);
            case 5:
                return ServerControlMessage.DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked locking on the volatile PARSER means that at most one parser is
                // built and that other threads see it fully published.
                if (parser == null) {
                    synchronized (ServerControlMessage.class) {
                        parser = ServerControlMessage.PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(ServerControlMessage.DEFAULT_INSTANCE);
                            ServerControlMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        // Any selector outside cases 0 to 6 ends in a NullPointerException, because throwing null
        // raises one.
        throw null;
    }

    public static ServerControlMessageBuilder newBuilder() {
        // The cast holds only as long as createBuilder on this default instance returns a
        // ServerControlMessageBuilder.
        return (ServerControlMessageBuilder) ServerControlMessage.DEFAULT_INSTANCE.createBuilder();
    }

    private static final ServerControlMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        DEFAULT_INSTANCE = new ServerControlMessage();

        // Registration links the class to its default instance so that lookups by class can find
        // it.
        registerDefaultInstance(ServerControlMessage.class, ServerControlMessage.DEFAULT_INSTANCE);
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T compiles without T being declared, so callers must expect
        // checked exceptions that no signature names.
        throw (T) thrown;
    }
}
