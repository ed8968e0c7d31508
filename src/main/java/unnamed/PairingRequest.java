/*
 * Carries a pairing version, device info, a requester X25519 public key and a KEM ciphertext as a
 * generated message type. The class registers a shared default instance. dynamicMethod serves the
 * runtime with initialization state, the field table, new instances, JoinRequestBuilder builders
 * and a parser created once under a lock. The setters record presence in bitField0_: bit 1 for the
 * version, 2 for device info, 4 for the public key and 8 for the ciphertext. Both byte-string
 * fields start empty, and the device-info getter falls back to the DeviceInfo default. The hasX
 * methods therefore tell an unset field apart from one set to its default.
 */
package unnamed;

import java.util.Objects;

public final class PairingRequest extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int DEVICEINFO_FIELD_NUMBER = 2;
    public static final int KEMCIPHERTEXT_FIELD_NUMBER = 4;
    public static final int PAIRINGVERSION_FIELD_NUMBER = 1;
    private static final PairingRequest DEFAULT_INSTANCE = new PairingRequest();
    private static volatile MessageParser PARSER;
    public static final int REQX25519PUBKEY_FIELD_NUMBER = 3;
    private int bitField0_;
    private DeviceInfo deviceInfo_;
    private ByteString kemCiphertext_;
    private int pairingVersion_;
    /**
     * Given no initializer here; the constructor sets it to 2, which is then replaced by case 1 of
     * dynamicMethod.
     */
    private byte memoizedIsInitialized;
    private ByteString reqX25519PubKey_;

    static {
        GeneratedMessage2.registerDefaultInstance(PairingRequest.class, DEFAULT_INSTANCE);
    }

    public PairingRequest() {
        this.memoizedIsInitialized = 2;
        // A single EMPTY reference seeds both byte fields, so neither getter returns null before
        // its setter runs.
        ByteString empty = ByteString.EMPTY;
        this.reqX25519PubKey_ = empty;
        this.kemCiphertext_ = empty;
    }

    public static PairingRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Builders for this message are JoinRequestBuilder instances, the same type that case 4 of
     * dynamicMethod creates.
     */
    public static JoinRequestBuilder newBuilder() {
        return (JoinRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        switch (ProtoUtil.ordinalOf(method)) {
            case 0:
                // Returns the cached byte: 2 means not yet computed, 0 or 1 means it has been
                // stored by case 1.
                return this.memoizedIsInitialized;
            case 1:
                this.memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
            case 2:
                Object[] objects = new Object[]{"bitField0_", "pairingVersion_", "deviceInfo_", "", "kemCiphertext_"};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PairingRequest();
            case 4:
                return new JoinRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER ensures that the GeneratedParser
                // is built once and then shared.
                MessageParser parser;
                if ((parser = PARSER) == null) {
                    synchronized (PairingRequest.class) {
                        if ((parser = PARSER) == null) {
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

    public final DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo;
        // An unset device info is stored as null, so callers get DeviceInfo's default instance
        // instead and never receive null.
        if ((deviceInfo = this.deviceInfo_) == null) {
            deviceInfo = DeviceInfo.getDefaultInstance();
        }

        return deviceInfo;
    }

    public final ByteString getKemCiphertext() {
        return this.kemCiphertext_;
    }

    public final ByteString getReqX25519PubKey() {
        return this.reqX25519PubKey_;
    }

    /**
     * Bit 8 is set only by setKemCiphertext, which distinguishes a ciphertext that was set but
     * empty from one never set.
     */
    public final boolean hasKemCiphertext() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasReqX25519PubKey() {
        return (this.bitField0_ & 4) != 0;
    }

    /**
     * No null check here, unlike the byte setters; a null argument sets bit 2 while getDeviceInfo
     * still reports the default instance.
     */
    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo_ = deviceInfo;
        this.bitField0_ |= 2;
    }

    public final void setKemCiphertext(ByteSequence kemCiphertext) {
        // A null ciphertext is rejected before bit 8 is set, which keeps the presence bit and the
        // field consistent.
        Objects.requireNonNull(kemCiphertext);
        this.bitField0_ |= 8;
        this.kemCiphertext_ = kemCiphertext;
    }

    /**
     * Every call sets bit 1 and stores the fixed version 2, since the method takes no argument.
     */
    public final void setPairingVersion() {
        this.bitField0_ |= 1;
        this.pairingVersion_ = 2;
    }

    public final void setReqX25519PubKey(ByteSequence reqX25519PubKey) {
        Objects.requireNonNull(reqX25519PubKey);
        this.bitField0_ |= 4;
        this.reqX25519PubKey_ = reqX25519PubKey;
    }
}
