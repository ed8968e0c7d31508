package unnamed;

/**
 * The message builders that the protocol code reuses, one set per thread, so messages built on
 * different threads (UI, network event loops) never share a builder. Callers clear a builder
 * before filling it. The builders used on every message exist from the start; the others are
 * created by their first user and kept here.
 */
public final class AppServices {
    private static final ThreadLocal<AppServices> INSTANCES = new ThreadLocal<AppServices>() {
        @Override
        protected AppServices initialValue() {
            return new AppServices();
        }
    };

    // ---- created here ----

    /** Session messages: general, PING, and the ones of the session and control paths. */
    public final ChangeRequestBuilder builder = SessionMessage.newBuilder();
    public final ChangeRequestBuilder pingBuilder = SessionMessage.newBuilder();
    public final ChangeRequestBuilder sessionMessageBuilder = SessionMessage.newBuilder();
    public final ChangeRequestBuilder sessionBuilder = SessionMessage.newBuilder();
    public final ChangeRequestBuilder controlBuilder = SessionMessage.newBuilder();

    /** The ambient temperature message of the child and its temperature part. */
    public final ChangeRequestBuilder ambientMessageBuilder = SessionMessage.newBuilder();
    public final GeneratedMessageBuilder2 ambientBuilder = ClimateSettings.newBuilder();

    /** Connection events of the server control channel. */
    public final GeneratedMessageWrapper eventBuilder = ConnectionEvent.newBuilder();

    /** Registration replies of the management channel. */
    public final GeneratedMessageBuilder2 registrationBuilder = RegistrationMessage.newBuilder();

    /** The camera part of the child's STREAMING messages (StreamingController.sendEncoderConfig). */
    public final GeneratedMessageBuilder2 messageBuilder = CameraStreamInfo.newBuilder();

    // ---- created by their first user ----

    public PairingInfoBuilder bindingHelloBuilder;
    public PairingInfoBuilder keyMessageBuilder;
    public BindingRequestBuilder bindingRequestBuilder;
    public JoinRequestBuilder joinRequestBuilder;
    public EncryptionStateBuilder deviceInfoBuilder;
    public ConnectRequestBuilder connectBuilder;
    public LiteMessageHolder encryptionStateBuilder;
    public ServerInfoBuilder peerLinkBuilder;
    public ServerStatusBuilder serverStatusBuilder;
    public EncryptedMessageBuilder encryptedBuilder;
    public SnoozeDetailsBuilder snoozeBuilder;
    /** Sender of a snooze message. */
    public PeerLinkInfoBuilder senderBuilder;

    private AppServices() {
    }

    /** The builders of the calling thread. */
    public static AppServices getInstance() {
        return INSTANCES.get();
    }

    public static AppServices current() {
        return INSTANCES.get();
    }
}
