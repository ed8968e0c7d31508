package unnamed;

import java.util.Objects;

/**
 * The group owner's answer to a join request: accepted or not, for which device, and the group
 * secret encrypted for the requestor and signed by the owner.
 */
public final class DeviceAccessGrant extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int ACCEPTED_FIELD_NUMBER = 1;
    public static final int GROUPID_FIELD_NUMBER = 2;
    public static final int TARGETIDM_FIELD_NUMBER = 3;
    public static final int TARGETIDL_FIELD_NUMBER = 4;
    public static final int DEVICEUUID_FIELD_NUMBER = 5;
    public static final int SECRETENCRYPTEDFORREQUESTOR_FIELD_NUMBER = 6;
    public static final int SECRETSIGNEDBYOWNER_FIELD_NUMBER = 7;
    private static final DeviceAccessGrant DEFAULT_INSTANCE = new DeviceAccessGrant();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private boolean accepted_;
    private String groupId_ = "";
    private long targetIdM_;
    private long targetIdL_;
    private String deviceUuid_ = "";
    private ByteString secretEncryptedForRequestor_ = ByteString.EMPTY;
    private ByteString secretSignedByOwner_ = ByteString.EMPTY;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(DeviceAccessGrant.class, DEFAULT_INSTANCE);
    }

    public static DeviceAccessGrant getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ReplyMessage newBuilder() {
        return (ReplyMessage) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        switch (MessageTypes.getMessageType(method)) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
                this.memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
            case 2:
                Object[] objects = new Object[]{"bitField0_", "accepted_", "groupId_", "targetIdM_", "targetIdL_", "deviceUuid_", "secretEncryptedForRequestor_", "secretSignedByOwner_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new DeviceAccessGrant();
            case 4:
                return new ReplyMessage(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceAccessGrant.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final boolean getAccepted() {
        return this.accepted_;
    }

    public final boolean hasAccepted() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setAccepted(boolean value) {
        this.bitField0_ |= 1;
        this.accepted_ = value;
    }

    public final String getGroupId() {
        return this.groupId_;
    }

    public final boolean hasGroupId() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setGroupId(String value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 2;
        this.groupId_ = value;
    }

    public final long getTargetIdM() {
        return this.targetIdM_;
    }

    public final boolean hasTargetIdM() {
        return (this.bitField0_ & 4) != 0;
    }

    public final void setTargetIdM(long value) {
        this.bitField0_ |= 4;
        this.targetIdM_ = value;
    }

    public final long getTargetIdL() {
        return this.targetIdL_;
    }

    public final boolean hasTargetIdL() {
        return (this.bitField0_ & 8) != 0;
    }

    public final void setTargetIdL(long value) {
        this.bitField0_ |= 8;
        this.targetIdL_ = value;
    }

    public final String getDeviceUuid() {
        return this.deviceUuid_;
    }

    public final boolean hasDeviceUuid() {
        return (this.bitField0_ & 16) != 0;
    }

    public final void setDeviceUuid(String value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 16;
        this.deviceUuid_ = value;
    }

    public final ByteString getSecretEncryptedForRequestor() {
        return this.secretEncryptedForRequestor_;
    }

    public final boolean hasSecretEncryptedForRequestor() {
        return (this.bitField0_ & 32) != 0;
    }

    public final void setSecretEncryptedForRequestor(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 32;
        this.secretEncryptedForRequestor_ = value;
    }

    public final ByteString getSecretSignedByOwner() {
        return this.secretSignedByOwner_;
    }

    public final boolean hasSecretSignedByOwner() {
        return (this.bitField0_ & 64) != 0;
    }

    public final void setSecretSignedByOwner(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 64;
        this.secretSignedByOwner_ = value;
    }
}
