package unnamed;

import java.util.Objects;

/**
 * The v1 pairing hello of the group owner: its device, the group hash and its public key and
 * random.
 */
public final class PairingKeyMessage extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int DEVICENAME_FIELD_NUMBER = 1;
    public static final int GROUPHASH_FIELD_NUMBER = 2;
    public static final int DEVICEUUID_FIELD_NUMBER = 3;
    public static final int PROTOCOLVERSION_FIELD_NUMBER = 4;
    public static final int OWNERENCRYPTIONVERSION_FIELD_NUMBER = 5;
    public static final int OWNERPUBLICKEY_FIELD_NUMBER = 6;
    public static final int OWNERRANDOM_FIELD_NUMBER = 7;
    private static final PairingKeyMessage DEFAULT_INSTANCE = new PairingKeyMessage();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private String deviceName_ = "";
    private ByteString groupHash_ = ByteString.EMPTY;
    private String deviceUuid_ = "";
    private int protocolVersion_;
    private int ownerEncryptionVersion_;
    private ByteString ownerPublicKey_ = ByteString.EMPTY;
    private ByteString ownerRandom_ = ByteString.EMPTY;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(PairingKeyMessage.class, DEFAULT_INSTANCE);
    }

    public static PairingKeyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilderA newBuilder() {
        return (MessageBuilderA) DEFAULT_INSTANCE.createBuilder();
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
                Object[] objects = new Object[]{"bitField0_", "deviceName_", "groupHash_", "deviceUuid_", "protocolVersion_", "ownerEncryptionVersion_", "ownerPublicKey_", "ownerRandom_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PairingKeyMessage();
            case 4:
                return new MessageBuilderA(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PairingKeyMessage.class) {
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

    public final String getDeviceName() {
        return this.deviceName_;
    }

    public final boolean hasDeviceName() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setDeviceName(String value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 1;
        this.deviceName_ = value;
    }

    public final ByteString getGroupHash() {
        return this.groupHash_;
    }

    public final boolean hasGroupHash() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setGroupHash(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 2;
        this.groupHash_ = value;
    }

    public final String getDeviceUuid() {
        return this.deviceUuid_;
    }

    public final boolean hasDeviceUuid() {
        return (this.bitField0_ & 4) != 0;
    }

    public final void setDeviceUuid(String value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 4;
        this.deviceUuid_ = value;
    }

    public final int getProtocolVersion() {
        return this.protocolVersion_;
    }

    public final boolean hasProtocolVersion() {
        return (this.bitField0_ & 8) != 0;
    }

    public final void setProtocolVersion(int value) {
        this.bitField0_ |= 8;
        this.protocolVersion_ = value;
    }

    public final int getOwnerEncryptionVersion() {
        return this.ownerEncryptionVersion_;
    }

    public final boolean hasOwnerEncryptionVersion() {
        return (this.bitField0_ & 16) != 0;
    }

    public final void setOwnerEncryptionVersion(int value) {
        this.bitField0_ |= 16;
        this.ownerEncryptionVersion_ = value;
    }

    public final ByteString getOwnerPublicKey() {
        return this.ownerPublicKey_;
    }

    public final boolean hasOwnerPublicKey() {
        return (this.bitField0_ & 32) != 0;
    }

    public final void setOwnerPublicKey(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 32;
        this.ownerPublicKey_ = value;
    }

    public final ByteString getOwnerRandom() {
        return this.ownerRandom_;
    }

    public final boolean hasOwnerRandom() {
        return (this.bitField0_ & 64) != 0;
    }

    public final void setOwnerRandom(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 64;
        this.ownerRandom_ = value;
    }
}
