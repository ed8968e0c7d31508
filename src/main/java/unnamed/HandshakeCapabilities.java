/*
 * Carries the supported encryption version, the supported group-secret version and a peer salt as
 * a generated message type. The class registers a shared default instance. The runtime obtains
 * initialization state, the field table, instances, builders and a lazily created parser through
 * dynamicMethod. Each setter sets a presence bit in bitField0_ before it stores the value: 1 for
 * the encryption version, 2 for the group-secret version, 4 for the salt.
 */
package unnamed;

import java.util.Objects;

public final class HandshakeCapabilities extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int PEERSALT_FIELD_NUMBER = 3;
    public static final int SUPPORTEDENCRYPTIONVERSION_FIELD_NUMBER = 1;
    public static final int SUPPORTEDGROUPSECRETVERSION_FIELD_NUMBER = 2;
    private static final HandshakeCapabilities DEFAULT_INSTANCE = new HandshakeCapabilities();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private ByteString peerSalt_;
    private int supportedEncryptionVersion_;
    private int supportedGroupSecretVersion_;
    /**
     * Stays 2 until case 1 of dynamicMethod stores 0 for a null argument or 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(HandshakeCapabilities.class, DEFAULT_INSTANCE);
    }

    public HandshakeCapabilities() {
        // The salt starts as ByteString.EMPTY, so getPeerSalt returns a non-null value on a new
        // instance even before setPeerSalt is called.
        this.peerSalt_ = ByteString.EMPTY;
    }

    public static HandshakeCapabilities getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static HandshakeCapabilitiesBuilder newBuilder() {
        return (HandshakeCapabilitiesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        switch (ProtoUtil.ordinalOf(method)) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
                this.memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
            case 2:
                // Field names appear in field-number order (1, 2, 3) after bitField0_, so they
                // must stay in step with the declarations above.
                Object[] objects = new Object[]{"bitField0_", "supportedEncryptionVersion_", "supportedGroupSecretVersion_", "peerSalt_"};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new HandshakeCapabilities();
            case 4:
                return new HandshakeCapabilitiesBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser;
                // Double-checked locking on the volatile PARSER ensures that only one
                // GeneratedParser is stored, even when several threads race.
                if ((parser = PARSER) == null) {
                    synchronized (HandshakeCapabilities.class) {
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

    public final ByteString getPeerSalt() {
        return this.peerSalt_;
    }

    public final int getSupportedEncryptionVersion() {
        return this.supportedEncryptionVersion_;
    }

    public final int getSupportedGroupSecretVersion() {
        return this.supportedGroupSecretVersion_;
    }

    public final void setPeerSalt(ByteSequence peerSalt) {
        // A null salt is rejected before bit 4 is set, so a failed call leaves the presence bits
        // and the old salt as they were.
        Objects.requireNonNull(peerSalt);
        this.bitField0_ |= 4;
        this.peerSalt_ = peerSalt;
    }

    /**
     * Takes no argument: every call sets bit 1 and stores the fixed value 2.
     */
    public final void setSupportedEncryptionVersion() {
        this.bitField0_ |= 1;
        this.supportedEncryptionVersion_ = 2;
    }

    public final void setSupportedGroupSecretVersion(int supportedGroupSecretVersion) {
        this.bitField0_ |= 2;
        this.supportedGroupSecretVersion_ = supportedGroupSecretVersion;
    }
}
