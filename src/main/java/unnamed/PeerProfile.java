/*
 * A protocol-buffer style message describing a peer: its name, purchase status, IP address list,
 * management port, session info, version numbers, camera count and encryption info. Each setter
 * stores its value and sets a presence bit in bitField0_, and the has methods read those bits.
 * Getters for message fields fall back to the field type's default instance when unset, and
 * getPurchaseStatus maps an unknown number to PURCHASED. dynamicMethod answers the base class's
 * requests by method number: field layout, new instances and builders, the default instance and a
 * lazily built parser.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

public final class PeerProfile extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int APPVERSIONCODE_FIELD_NUMBER = 7;
    public static final int CAMERACOUNT_FIELD_NUMBER = 9;
    /**
     * Built and registered with GeneratedMessage2 in the static block; newBuilder and
     * getDefaultInstance both start from it.
     */
    private static final PeerProfile DEFAULT_INSTANCE;
    public static final int DONOTUSEDEPRECATED_FIELD_NUMBER = 6;
    public static final int IPADDRESSES_FIELD_NUMBER = 3;
    public static final int MANAGEMENTPORT_FIELD_NUMBER = 4;
    private static volatile MessageParser PARSER = null;
    public static final int PEERENCRYPTIONINFO_FIELD_NUMBER = 10;
    public static final int PEERNAME_FIELD_NUMBER = 1;
    public static final int PURCHASESTATUS_FIELD_NUMBER = 2;
    public static final int SESSIONINFO_FIELD_NUMBER = 5;
    public static final int VERSION_FIELD_NUMBER = 8;
    private int appVersionCode_;
    /**
     * Presence bits: 1 name, 2 purchase status, 4 management port, 8 session info, 32 app version
     * code, 64 version, 128 camera count, 256 encryption info.
     */
    private int bitField0_;
    private int cameraCount_;
    private int doNotUseDeprecated_;
    private IndexedList ipAddresses_;
    private int managementPort_;
    private HandshakeCapabilities peerEncryptionInfo_;
    private String peerName_;
    private int purchaseStatus_;
    private DeviceStatus sessionInfo_;
    private int version_;
    /**
     * 2 means not yet computed; method number 1 in dynamicMethod stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    static {
        PeerProfile peerProfile = new PeerProfile();
        DEFAULT_INSTANCE = peerProfile;
        GeneratedMessage2.registerDefaultInstance(PeerProfile.class, peerProfile);
    }

    /**
     * Starts with an empty name, purchase status number 1 and the shared empty address list, with
     * no presence bits set.
     */
    public PeerProfile() {
        IndexedList indexedList;
        indexedList = ArrayBackedList.EMPTY;
        this.peerName_ = "";
        this.purchaseStatus_ = 1;
        this.ipAddresses_ = indexedList;
    }

    public static PeerProfileBuilder newBuilder() {
        return (PeerProfileBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PeerProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Stores the fixed app version code 1001.
    public final void setAppVersionCode() {
        this.bitField0_ |= 32;
        this.appVersionCode_ = 1001;
    }

    public final void setCameraCount(int cameraCount) {
        this.bitField0_ |= 128;
        this.cameraCount_ = cameraCount;
    }

    public final void setManagementPort(int managementPort) {
        this.bitField0_ |= 4;
        this.managementPort_ = managementPort;
    }

    public final void setPeerEncryptionInfo(HandshakeCapabilities peerEncryptionInfo) {
        this.peerEncryptionInfo_ = peerEncryptionInfo;
        this.bitField0_ |= 256;
    }

    public final void setPeerName(String peerName) {
        Objects.requireNonNull(peerName);
        this.bitField0_ |= 1;
        this.peerName_ = peerName;
    }

    public final void setPurchaseStatus(PurchaseStatus purchaseStatus) {
        this.purchaseStatus_ = purchaseStatus.value;
        this.bitField0_ |= 2;
    }

    public final void setSessionInfo(DeviceStatus sessionInfo) {
        this.sessionInfo_ = sessionInfo;
        this.bitField0_ |= 8;
    }

    // Stores the fixed protocol version 8.
    public final void setVersion() {
        this.bitField0_ |= 64;
        this.version_ = 8;
    }

    public final void addAllIpAddresses(ArrayList arrayList) {
        IndexedList indexedList = this.ipAddresses_;
        // A list that is not mutable is replaced by the result of truncate with twice its size,
        // for example 6 for 3 entries, before the new addresses are appended.
        if (!((BaseList) indexedList).isMutable) {
            indexedList = indexedList.truncate(indexedList.size() * 2);
            this.ipAddresses_ = indexedList;
        }
        GeneratedMessageBuilder2.addAll(arrayList, indexedList);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // Method numbers 0 and 1 read and set the memoized flag, 2 returns the field layout, 3 to
        // 5 return a new instance, a builder and the default, and 6 the parser; any other number
        // throws a NullPointerException.
        switch (ProtoUtil.getMethodNumber(i)) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
                this.memoizedIsInitialized = generatedMessage2 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                // Names follow field numbers 1 through 10, with a MediaCodecType value after
                // purchaseStatus_ and after doNotUseDeprecated_.
                Object[] objArr = {"bitField0_", "peerName_", "purchaseStatus_", MediaCodecType.TYPE_12, "ipAddresses_", "managementPort_", "sessionInfo_", "doNotUseDeprecated_", MediaCodecType.TYPE_7, "appVersionCode_", "version_", "cameraCount_", "peerEncryptionInfo_"};
                PeerProfile peerProfile = DEFAULT_INSTANCE;
                return new RawMessageInfo(peerProfile, "", objArr);
            case 3:
                return new PeerProfile();
            case 4:
                return new PeerProfileBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER, so concurrent first calls still
                // share one parser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (PeerProfile.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final int getAppVersionCode() {
        return this.appVersionCode_;
    }

    public final int getCameraCount() {
        return this.cameraCount_;
    }

    public final IndexedList getIpAddressesList() {
        return this.ipAddresses_;
    }

    public final int getManagementPort() {
        return this.managementPort_;
    }

    public final HandshakeCapabilities getPeerEncryptionInfo() {
        HandshakeCapabilities handshakeCapabilities = this.peerEncryptionInfo_;
        // An unset field returns the HandshakeCapabilities default rather than null.
        return handshakeCapabilities == null ? HandshakeCapabilities.getDefaultInstance() : handshakeCapabilities;
    }

    public final String getPeerName() {
        return this.peerName_;
    }

    public final PurchaseStatus getPurchaseStatus() {
        // A stored number with no matching enum constant is reported as PURCHASED.
        PurchaseStatus forNumber = PurchaseStatus.forNumber(this.purchaseStatus_);
        return forNumber == null ? PurchaseStatus.PURCHASED : forNumber;
    }

    public final DeviceStatus getSessionInfo() {
        DeviceStatus deviceStatus = this.sessionInfo_;
        // An unset field returns the DeviceStatus default rather than null.
        return deviceStatus == null ? DeviceStatus.getDefaultInstance() : deviceStatus;
    }

    public final boolean hasAppVersionCode() {
        return (this.bitField0_ & 32) != 0;
    }

    public final boolean hasCameraCount() {
        return (this.bitField0_ & 128) != 0;
    }

    public final boolean hasPeerEncryptionInfo() {
        return (this.bitField0_ & 256) != 0;
    }
}
