/*
 * Protobuf-lite style message with eight fields, wired through GeneratedMessage2. A default
 * instance is registered when the class loads, and dynamicMethod answers the runtime's requests by
 * code: the initialization flag, the field schema, new instances, builders, the default instance
 * and a lazily created parser. Each setter also records its field's presence bit in bitField0_,
 * which the schema lists first.
 */
package unnamed;

import java.util.Objects;

public final class PeerInfo4 extends GeneratedMessage2 implements MessageOrBuilder
{
    public static final int APPVERSIONCODE_FIELD_NUMBER = 6;
    public static final int DEVICEUUID_FIELD_NUMBER = 7;
    public static final int GROUPIDHASHL_FIELD_NUMBER = 2;
    public static final int GROUPIDHASHM_FIELD_NUMBER = 1;
    public static final int LASTFAILEDSESSIONSERVERADDR_FIELD_NUMBER = 4;
    /**
     * Created on first request by case 6 with double-checked locking; volatile makes a fully built
     * parser visible to other threads.
     */
    private static volatile MessageParser PARSER;
    public static final int PEERTYPE_FIELD_NUMBER = 8;
    public static final int PROTOCOLVERSION_FIELD_NUMBER = 5;
    public static final int USERID_FIELD_NUMBER = 3;
    private static final PeerInfo4 DEFAULT_INSTANCE = new PeerInfo4();
    private int appVersionCode_;
    private int bitField0_;
    private long groupIdHashL_;
    private long groupIdHashM_;
    private int peerType_;
    private int protocolVersion_;
    /**
     * Starts at 2. Case 1 of dynamicMethod sets it to 1 for a non-null message and 0 otherwise,
     * and case 0 returns it.
     */
    private byte memoizedIsInitialized = 2;
    private String userId_ = "";
    private String lastFailedSessionServerAddr_ = "";
    private String deviceUuid_ = "";
    
    static {
        GeneratedMessage2.registerDefaultInstance(PeerInfo4.class, PeerInfo4.DEFAULT_INSTANCE);
    }
    
    public static ClimateSettingsBuilder newBuilder() {
        return (ClimateSettingsBuilder)PeerInfo4.DEFAULT_INSTANCE.createBuilder();
    }
    
    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessage2 message) {
        // The code is mapped through AnchorUtil.ordinal before dispatch; an unmatched ordinal
        // executes throw null, which raises NullPointerException.
        switch (AnchorUtil.ordinal(n)) {
            default: {
                throw null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 1: {
                byte b = 0;
                if (message != null) {
                    b = 1;
                }
                this.memoizedIsInitialized = b;
                return null;
            }
            case 2: {
                // After bitField0_, the names follow field numbers 1 through 8 as declared above,
                // and MediaCodecType.TYPE_11 is passed as the last object.
                return new MessageInfoBuilder(PeerInfo4.DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "groupIdHashM_", "groupIdHashL_", "userId_", "lastFailedSessionServerAddr_", "protocolVersion_", "appVersionCode_", "deviceUuid_", "peerType_", MediaCodecType.TYPE_11 });
            }
            case 3: {
                return new PeerInfo4();
            }
            case 4: {
                return new ClimateSettingsBuilder(PeerInfo4.DEFAULT_INSTANCE);
            }
            case 5: {
                return PeerInfo4.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parserForType = PeerInfo4.PARSER;
                if (parserForType == null) {
                    synchronized (PeerInfo4.class) {
                        parserForType = PeerInfo4.PARSER;
                        if (parserForType == null) {
                            parserForType = new GeneratedParser(PeerInfo4.DEFAULT_INSTANCE);
                            PeerInfo4.PARSER = parserForType;
                        }
                    }
                }
                return parserForType;
            }
        }
    }
    
    /**
     * Presence bits by field: groupIdHashM 0x1, groupIdHashL 0x2, userId 0x4,
     * lastFailedSessionServerAddr 0x8, protocolVersion 0x10, peerType 0x80.
     */
    public final void setGroupIdHashL(final long groupIdHashL_) {
        this.bitField0_ |= 0x2;
        this.groupIdHashL_ = groupIdHashL_;
    }
    
    public final void setGroupIdHashM(final long groupIdHashM_) {
        this.bitField0_ |= 0x1;
        this.groupIdHashM_ = groupIdHashM_;
    }
    
    public final void setLastFailedSessionServerAddr(final String s) {
        // A null address throws NullPointerException before the bit is set.
        Objects.requireNonNull(s);
        this.bitField0_ |= 0x8;
        this.lastFailedSessionServerAddr_ = s;
    }
    
    public final void setPeerType(final PeerType ve1) {
        // Stores the enum's wire number rather than the enum itself.
        this.peerType_ = ve1.number;
        this.bitField0_ |= 0x80;
    }
    
    /**
     * Takes no argument and always sets protocolVersion to 8.
     */
    public final void setProtocolVersion() {
        this.bitField0_ |= 0x10;
        this.protocolVersion_ = 8;
    }
    
    /**
     * Sets userId to an empty string while still setting presence bit 0x4.
     */
    public final void clearUserId() {
        this.bitField0_ |= 0x4;
        this.userId_ = "";
    }
}
