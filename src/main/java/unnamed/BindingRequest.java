/*
 * Holds one binding request: device info plus three byte fields (requestor public key, anti-tamper
 * code signed by the requestor, group hash), each tracked by a presence bit in bitField0_. Setters
 * write a field and raise its bit, and has-methods test that bit, so a field set to empty bytes
 * still counts as present. dynamicMethod is the single entry point the GeneratedMessage2 base uses
 * to get the initialization flag, field layout, new instances, builders, the default instance and
 * a lazily built parser.
 */
package unnamed;

import java.util.Objects;

public final class BindingRequest extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int ANTITAMPERCODESIGNEDBYREQUESTOR_FIELD_NUMBER = 3;
    public static final int DEVICEINFO_FIELD_NUMBER = 1;
    public static final int GROUPHASH_FIELD_NUMBER = 4;
    private static volatile MessageParser PARSER = null;
    public static final int REQUESTORPUBLICKEY_FIELD_NUMBER = 2;
    private static final BindingRequest DEFAULT_INSTANCE = new BindingRequest();
    /**
     * Presence bits: 1 deviceInfo, 2 requestorPublicKey, 4 antiTamperCodeSignedByRequestor, 8
     * groupHash; field numbers 1 to 4 map to bits 1, 2, 4, 8 in that order.
     */
    private int bitField0_;
    private DeviceInfo deviceInfo_;
    /**
     * 2 is the starting value until case 1 of dynamicMethod stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private ByteString antiTamperCodeSignedByRequestor_;
    private ByteString requestorPublicKey_;
    private ByteString groupHash_;

    static {
        GeneratedMessage2.registerDefaultInstance(BindingRequest.class, DEFAULT_INSTANCE);
    }

    {
        // Byte fields start as the shared empty value and every byte setter rejects null, so the
        // byte getters never return null.
        ByteString bs = ByteString.EMPTY;
        this.requestorPublicKey_ = bs;
        this.antiTamperCodeSignedByRequestor_ = bs;
        this.groupHash_ = bs;
    }

    public static BindingRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BindingRequestBuilder newBuilder() {
        return (BindingRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 argument) {
        switch(ProtoUtil.methodIndex(methodToInvoke)) {
            case 0: {
                return Byte.valueOf(this.memoizedIsInitialized);
            }
            case 1: {
                this.memoizedIsInitialized = ((byte)(argument == null ? 0 : 1));
                return null;
            }
            case 2: {
                // Lists bitField0_ and then the four message fields in field-number order 1 to 4,
                // by their Java field names.
                return new RawMessageInfo(BindingRequest.DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "deviceInfo_", "requestorPublicKey_", "antiTamperCodeSignedByRequestor_", "groupHash_"});
            }
            case 3: {
                return new BindingRequest();
            }
            case 4: {
                return new BindingRequestBuilder(BindingRequest.DEFAULT_INSTANCE);
            }
            case 5: {
                return BindingRequest.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked lazy init: the volatile read skips locking once PARSER is
                // published, and the second read inside the class lock keeps two threads from each
                // creating a parser.
                MessageParser parser_ = BindingRequest.PARSER;
                if(parser_ == null) {
                    synchronized(BindingRequest.class) {
                        parser_ = BindingRequest.PARSER;
                        if(parser_ == null) {
                            parser_ = new GeneratedParser(BindingRequest.DEFAULT_INSTANCE);
                            BindingRequest.PARSER = parser_;
                        }
                    }
                }

                return parser_;
            }
            default: {
                // Any other index throws a NullPointerException.
                throw null;
            }
        }
    }

    public final ByteString getAntiTamperCodeSignedByRequestor() {
        return this.antiTamperCodeSignedByRequestor_;
    }

    public final DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo_ = this.deviceInfo_;
        // An unset or null deviceInfo_ reads as DeviceInfo.getDefaultInstance().
        return deviceInfo_ == null ? DeviceInfo.getDefaultInstance() : deviceInfo_;
    }

    public final ByteString getRequestorPublicKey() {
        return this.requestorPublicKey_;
    }

    public final boolean hasAntiTamperCodeSignedByRequestor() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasRequestorPublicKey() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setAntiTamperCodeSignedByRequestor(ByteSequence value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 4;
        this.antiTamperCodeSignedByRequestor_ = value;
    }

    public final void setDeviceInfo(DeviceInfo value) {
        // Unlike the byte setters, null is accepted here; bit 1 is still raised and the getter
        // then returns the default instance.
        this.deviceInfo_ = value;
        this.bitField0_ |= 1;
    }

    public final void setGroupHash(ByteSequence value) {
        Objects.requireNonNull(value);
        // groupHash uses bit 8 but has no has-method in this class.
        this.bitField0_ |= 8;
        this.groupHash_ = value;
    }

    public final void setRequestorPublicKey(ByteSequence value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 2;
        this.requestorPublicKey_ = value;
    }
}
