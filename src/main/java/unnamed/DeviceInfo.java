/*
 * Holds a record of seven numbered fields (device name, device UUID, group hash, join-request
 * listen port, group ID suffix, protocol version and supported encryption version). Each setter
 * stores its value and marks a bit in bitField0_, and the getters and has-methods read them back.
 * parseFrom passes a byte array to w20.m and returns the result cast to DeviceInfo. The dispatch
 * method f answers numbered requests with the memoized flag, the field-name table, a new instance,
 * a builder, the default instance or a lazily created shared PARSER.
 */
package unnamed;

import java.util.Objects;

public final class DeviceInfo extends w20 implements hg0 {
    public static final int DEVICENAME_FIELD_NUMBER = 1;
    public static final int DEVICEUUID_FIELD_NUMBER = 2;
    public static final int GROUPHASH_FIELD_NUMBER = 3;
    public static final int GROUPIDSUFFIX_FIELD_NUMBER = 5;
    public static final int JOINGROUPREQUESTLISTENPORT_FIELD_NUMBER = 4;
    public static final int PROTOCOLVERSION_FIELD_NUMBER = 6;
    public static final int SUPPORTEDENCRYPTIONVERSION_FIELD_NUMBER = 7;
    private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();

    private static volatile hk0 PARSER;
    /**
     * Presence bits follow field numbers as 1 << (number - 1): name 1, UUID 2, group hash 4,
     * listen port (field 4) 8, group ID suffix (field 5) 16, protocol version 32, supported
     * encryption version 64. No method here clears a bit.
     */
    private int bitField0_;
    private int joinGroupRequestListenPort_;
    private int protocolVersion_;
    private int supportedEncryptionVersion_;
    /**
     * Starts at 2, a value that case 1 of f never stores (it stores only 0 or 1); case 0 returns
     * whatever is held.
     */
    private byte memoizedIsInitialized = 2;
    /**
     * Unset fields read as empty strings, sk.l or 0, so the has-methods are how a caller tells an
     * unset field from one set to such a value.
     */
    private String deviceName_ = "";
    private String deviceUuid_ = "";
    private sk groupHash_ = sk.l;
    private String groupIdSuffix_ = "";

    static {
        // Runs once at class load. DEFAULT_INSTANCE is already assigned because its initializer
        // comes earlier in the text.
        w20.n(DeviceInfo.class, DEFAULT_INSTANCE);
    }

    /**
     * The cast expects e() to yield an EncryptionStateBuilder, the type that case 4 of f
     * constructs; any other type would raise ClassCastException.
     */
    public static EncryptionStateBuilder newBuilder() {
        return (EncryptionStateBuilder) DEFAULT_INSTANCE.e();
    }

    /**
     * Covers the whole array, offset 0 to data.length, using the context from sy.a(), and passes
     * the result to w20.d before the cast; a null array fails with NullPointerException at
     * data.length.
     */
    public static DeviceInfo parseFrom(byte[] data) throws DecodeException {
        w20 m = w20.m(DEFAULT_INSTANCE, data, 0, data.length, sy.a());

        w20.d(m);
        return (DeviceInfo) m;
    }

    /**
     * Each reference setter calls Objects.requireNonNull before touching bitField0_, so a rejected
     * null leaves both the bit and the field unchanged.
     */
    public final void setDeviceName(String value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 1;
        this.deviceName_ = value;
    }

    public static DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setDeviceUuid(String value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 2;
        this.deviceUuid_ = value;
    }

    public final void setGroupHash(rk value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 4;
        this.groupHash_ = value;
    }

    public final void setGroupIdSuffix(String value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 16;
        this.groupIdSuffix_ = value;
    }

    public final void setJoinGroupRequestListenPort(int value) {
        this.bitField0_ |= 8;
        this.joinGroupRequestListenPort_ = value;
    }

    /**
     * Takes no argument: every call stores 8 and marks bit 32.
     */
    public final void setProtocolVersion() {
        this.bitField0_ |= 32;
        this.protocolVersion_ = 8;
    }

    public final void setSupportedEncryptionVersion(int value) {
        this.bitField0_ |= 64;
        this.supportedEncryptionVersion_ = value;
    }

    /**
     * ProtoUtil.q picks the case: 0 reads and 1 writes the memoized flag (1 for a non-null arg,
     * else 0), 2 returns field names in field-number order after bitField0_, 3 a fresh instance, 4
     * a builder over the default, 5 the default itself and 6 the parser. Any other value reaches
     * throw null, which raises NullPointerException.
     */
    @Override
    public final Object f(int methodToInvoke, w20 arg) {
        switch (ProtoUtil.q(methodToInvoke)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
            case 2:
                Object[] fieldNames = {"bitField0_", "deviceName_", "deviceUuid_", "groupHash_", "joinGroupRequestListenPort_", "groupIdSuffix_", "protocolVersion_", "supportedEncryptionVersion_"};
                DeviceInfo defaultInstance = DEFAULT_INSTANCE;
                return new yo0(defaultInstance,
                        "",
                        fieldNames);
            case 3:
                return new DeviceInfo();
            case 4:
                return new EncryptionStateBuilder(DEFAULT_INSTANCE);
            case 5:
                DeviceInfo defaultInstance2 = DEFAULT_INSTANCE;
                return defaultInstance2;
            case 6:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the re-read under the class lock keeps two threads from both publishing a v20.
                hk0 p = PARSER;
                if (p == null) {
                    synchronized (DeviceInfo.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new v20(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            default:
                throw null;
        }
    }

    public final sk getGroupHash() {
        return this.groupHash_;
    }

    public final String getDeviceName() {
        return this.deviceName_;
    }

    public final String getDeviceUuid() {
        return this.deviceUuid_;
    }

    public final String getGroupIdSuffix() {
        return this.groupIdSuffix_;
    }

    public final int getJoinGroupRequestListenPort() {
        return this.joinGroupRequestListenPort_;
    }

    public final int getSupportedEncryptionVersion() {
        return this.supportedEncryptionVersion_;
    }

    public final boolean hasGroupHash() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasGroupIdSuffix() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasJoinGroupRequestListenPort() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasSupportedEncryptionVersion() {
        return (this.bitField0_ & 64) != 0;
    }
}
