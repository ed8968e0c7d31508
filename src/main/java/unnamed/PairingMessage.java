package unnamed;

import java.util.Objects;

/**
 * A pairing (binding) message: its type and the part that goes with it (the v1 hello, a join
 * request, the access grant, the v2 hello and key message, or a v2 pairing request).
 */
public final class PairingMessage extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int PAIRINGKEYMESSAGE_FIELD_NUMBER = 2;
    public static final int BINDINGREQUEST_FIELD_NUMBER = 3;
    public static final int ACCESSGRANT_FIELD_NUMBER = 4;
    public static final int PAIRINGHELLO_FIELD_NUMBER = 5;
    public static final int KEYMESSAGE_FIELD_NUMBER = 6;
    public static final int PAIRINGREQUEST_FIELD_NUMBER = 7;
    private static final PairingMessage DEFAULT_INSTANCE = new PairingMessage();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int type_ = 1;
    private PairingKeyMessage pairingKeyMessage_;
    private BindingRequest bindingRequest_;
    private DeviceAccessGrant accessGrant_;
    private PairingInfo pairingHello_;
    private PairingInfo keyMessage_;
    private PairingRequest pairingRequest_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(PairingMessage.class, DEFAULT_INSTANCE);
    }

    public static PairingMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PairingRequestBuilder newBuilder() {
        return (PairingRequestBuilder) DEFAULT_INSTANCE.createBuilder();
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
                Object[] objects = new Object[]{"bitField0_", "type_", MediaCodecType.TYPE_3, "pairingKeyMessage_", "bindingRequest_", "accessGrant_", "pairingHello_", "keyMessage_", "pairingRequest_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PairingMessage();
            case 4:
                return new PairingRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PairingMessage.class) {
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

    public final BindingMessageType getType() {
        BindingMessageType value = BindingMessageType.forNumber(this.type_);
        return value == null ? BindingMessageType.BINDING_HELLO : value;
    }

    public final boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setType(BindingMessageType value) {
        this.type_ = value.number;
        this.bitField0_ |= 1;
    }

    public final PairingKeyMessage getPairingKeyMessage() {
        PairingKeyMessage value = this.pairingKeyMessage_;
        return value == null ? PairingKeyMessage.getDefaultInstance() : value;
    }

    public final boolean hasPairingKeyMessage() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setPairingKeyMessage(PairingKeyMessage value) {
        Objects.requireNonNull(value);
        this.pairingKeyMessage_ = value;
        this.bitField0_ |= 2;
    }

    public final BindingRequest getBindingRequest() {
        BindingRequest value = this.bindingRequest_;
        return value == null ? BindingRequest.getDefaultInstance() : value;
    }

    public final boolean hasBindingRequest() {
        return (this.bitField0_ & 4) != 0;
    }

    public final void setBindingRequest(BindingRequest value) {
        Objects.requireNonNull(value);
        this.bindingRequest_ = value;
        this.bitField0_ |= 4;
    }

    public final DeviceAccessGrant getAccessGrant() {
        DeviceAccessGrant value = this.accessGrant_;
        return value == null ? DeviceAccessGrant.getDefaultInstance() : value;
    }

    public final boolean hasAccessGrant() {
        return (this.bitField0_ & 8) != 0;
    }

    public final void setAccessGrant(DeviceAccessGrant value) {
        Objects.requireNonNull(value);
        this.accessGrant_ = value;
        this.bitField0_ |= 8;
    }

    public final PairingInfo getPairingHello() {
        PairingInfo value = this.pairingHello_;
        return value == null ? PairingInfo.getDefaultInstance() : value;
    }

    public final boolean hasPairingHello() {
        return (this.bitField0_ & 16) != 0;
    }

    public final void setPairingHello(PairingInfo value) {
        Objects.requireNonNull(value);
        this.pairingHello_ = value;
        this.bitField0_ |= 16;
    }

    public final PairingInfo getKeyMessage() {
        PairingInfo value = this.keyMessage_;
        return value == null ? PairingInfo.getDefaultInstance() : value;
    }

    public final boolean hasKeyMessage() {
        return (this.bitField0_ & 32) != 0;
    }

    public final void setKeyMessage(PairingInfo value) {
        Objects.requireNonNull(value);
        this.keyMessage_ = value;
        this.bitField0_ |= 32;
    }

    public final PairingRequest getPairingRequest() {
        PairingRequest value = this.pairingRequest_;
        return value == null ? PairingRequest.getDefaultInstance() : value;
    }

    public final boolean hasPairingRequest() {
        return (this.bitField0_ & 64) != 0;
    }

    public final void setPairingRequest(PairingRequest value) {
        Objects.requireNonNull(value);
        this.pairingRequest_ = value;
        this.bitField0_ |= 64;
    }
}
