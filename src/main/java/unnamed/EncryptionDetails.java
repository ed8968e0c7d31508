/*
 * Protocol-buffer-style message holding a group's encryption settings: a details index, an on
 * flag, an encryption version, a group secret version, a cipher mode and a master salt. Each
 * setter stores its value and sets one presence bit in bitField0_, and each getter returns the
 * stored field. dynamicMethod is the single entry point through which shared message code gets the
 * parser, the default instance, builders, fresh instances and the field layout. The static block
 * creates the default instance and registers it, and newBuilder, the builder case and the parser
 * all start from that object.
 */
package unnamed;

import java.util.Objects;

public final class EncryptionDetails extends ByteCounted implements MessageOrBuilder
{
    private static final EncryptionDetails DEFAULT_INSTANCE;
    public static final int ENCRYPTIONDETAILSIDX_FIELD_NUMBER = 1;
    public static final int ENCRYPTIONMODE_FIELD_NUMBER = 5;
    public static final int ENCRYPTIONON_FIELD_NUMBER = 2;
    public static final int ENCRYPTIONVERSION_FIELD_NUMBER = 3;
    public static final int GROUPSECRETVERSION_FIELD_NUMBER = 4;
    public static final int MASTERSALT_FIELD_NUMBER = 6;
    /**
     * Presence bits: 0x1 details index, 0x2 on flag, 0x4 encryption version, 0x8 group secret
     * version, 0x10 mode, 0x20 master salt; each setter ORs in its own bit and nothing here clears
     * one.
     */
    private int bitField0_;
    private int encryptionDetailsIdx_;
    private boolean encryptionOn_;
    private int encryptionVersion_;
    private int groupSecretVersion_;
    /**
     * Starts at 2; case 0 of dynamicMethod returns it and case 1 replaces it with 0 or 1.
     */
    private byte memoizedIsInitialized;
    /**
     * Created lazily in case 6; volatile so the double-checked locking there hands other threads a
     * fully built parser.
     */
    private static volatile MessageParser PARSER;
    private int encryptionMode_;
    private ByteString masterSalt_;
    
    /**
     * Mode defaults to 1, which getEncryptionMode maps to CHACHA20, and the salt to an empty
     * ByteString, so an unset message reads as CHACHA20 with no salt.
     */
    public EncryptionDetails() {
        this.memoizedIsInitialized = 2;
        this.encryptionMode_ = 1;
        this.masterSalt_ = ByteString.EMPTY;
    }
    
    public static EncryptionDetails getDefaultInstance() {
        return EncryptionDetails.DEFAULT_INSTANCE;
    }
    
    public static EncryptionDetailsBuilder newBuilder() {
        return (EncryptionDetailsBuilder)EncryptionDetails.DEFAULT_INSTANCE.createBuilder();
    }
    
    @Override
    public final Object dynamicMethod(final int n, final ByteCounted next) {
        // ProtoUtil.methodIndex maps the request code onto cases 0 to 6; any index outside them
        // reaches the default branch.
        switch (ProtoUtil.methodIndex(n)) {
            default: {
                throw null;
            }
            case 6: {
                MessageParser parser;
                if ((parser = EncryptionDetails.PARSER) == null) {
                    synchronized (EncryptionDetails.class) {
                        // Re-read under the class lock so two threads that both pass the first
                        // null check still create only one parser.
                        if ((parser = EncryptionDetails.PARSER) == null) {
                            parser = new GeneratedParser(EncryptionDetails.DEFAULT_INSTANCE);
                            EncryptionDetails.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 5: {
                return EncryptionDetails.DEFAULT_INSTANCE;
            }
            case 4: {
                return new EncryptionDetailsBuilder(EncryptionDetails.DEFAULT_INSTANCE);
            }
            case 3: {
                return new EncryptionDetails();
            }
            case 2: {
                // Fields are named by string in this array, so renaming a field above means
                // changing this array too; MediaCodecType.TYPE_8 follows encryptionMode_ in the
                // list.
                return new RawMessageInfo(EncryptionDetails.DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "encryptionDetailsIdx_", "encryptionOn_", "encryptionVersion_", "groupSecretVersion_", "encryptionMode_", MediaCodecType.TYPE_8, "masterSalt_" });
            }
            case 1: {
                // A null argument records 0 and any other argument records 1.
                this.memoizedIsInitialized = (byte)((next == null) ? 0 : 1);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
        }
    }
    
    public final int getEncryptionDetailsIdx() {
        return this.encryptionDetailsIdx_;
    }
    
    public final AeadCipher getEncryptionMode() {
        // Stored value 1 maps to CHACHA20, and any other number also falls back to CHACHA20, so
        // this never returns null.
        final int encryptionMode = this.encryptionMode_;
        final AeadCipher chacha20 = AeadCipher.CHACHA20;
        final AeadCipher forNumber = encryptionMode != 1 ? null : chacha20;
        return forNumber == null ? chacha20 : forNumber;
    }
    
    public final boolean isEncryptionOn() {
        return this.encryptionOn_;
    }
    
    public final int getEncryptionVersion() {
        return this.encryptionVersion_;
    }
    
    public final int getGroupSecretVersion() {
        return this.groupSecretVersion_;
    }
    
    public final ByteString getMasterSalt() {
        return this.masterSalt_;
    }
    
    public final void setEncryptionDetailsIdx(final int encryptionDetailsIdx_) {
        this.bitField0_ |= 0x1;
        this.encryptionDetailsIdx_ = encryptionDetailsIdx_;
    }
    
    public final void setEncryptionMode(final AeadCipher aeadCipher) {
        this.encryptionMode_ = 1;
        this.bitField0_ |= 0x10;
    }
    
    public final void setEncryptionOn() {
        this.bitField0_ |= 0x2;
        this.encryptionOn_ = true;
    }
    
    public final void setEncryptionVersion(final int encryptionVersion_) {
        this.bitField0_ |= 0x4;
        this.encryptionVersion_ = encryptionVersion_;
    }
    
    public final void setGroupSecretVersion(final int groupSecretVersion_) {
        this.bitField0_ |= 0x8;
        this.groupSecretVersion_ = groupSecretVersion_;
    }
    
    public final void setMasterSalt(final ByteSequence byteSequence) {
        // A null salt throws NullPointerException before the presence bit is set, leaving the
        // message unchanged.
        Objects.requireNonNull(byteSequence);
        this.bitField0_ |= 0x20;
        this.masterSalt_ = byteSequence;
    }
    
    static {
        // Runs once at class load; DEFAULT_INSTANCE must be set here before newBuilder or
        // dynamicMethod can use it.
        ByteCounted.registerDefaultInstance(EncryptionDetails.class, DEFAULT_INSTANCE = new EncryptionDetails());
    }
}
