/*
 * Holds one session message: a type number, nineteen optional sub-messages, two scalars and one
 * repeated list. Each singular field has a bit in bitField0_ that its setter sets and its has
 * method tests, while getters hand back a shared default instance for an unset message field
 * rather than null. One DEFAULT_INSTANCE, registered at class load, backs newBuilder and
 * parseFrom, and dynamicMethod answers numbered requests with the field layout, new instances, a
 * builder, the default instance or a lazily created shared parser.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;

public final class SessionMessage extends GeneratedMessage2 implements MessageOrBuilder {
    /**
     * Wire field numbers, not presence bit positions: bits follow the declaration order of
     * singular fields, and since there is no field 12 and the repeated field 23 takes no bit,
     * connect (field 13) uses 2048, bit 11, and changeEncryptionRequest (field 24) uses 2097152,
     * bit 21.
     */
    public static final int AMBIENTTEMPERATUREMSG_FIELD_NUMBER = 17;
    public static final int ASSIGNEDLINKID_FIELD_NUMBER = 11;
    public static final int BINDINGMSG_FIELD_NUMBER = 15;
    public static final int CHANGEENCRYPTIONREQUEST_FIELD_NUMBER = 24;
    public static final int CHILDCAPACITORCHANGE_FIELD_NUMBER = 4;
    public static final int CHILDMICAUTOSENSITIVITY_FIELD_NUMBER = 18;
    public static final int CHILDMICMANUALSENSITIVITYVALUE_FIELD_NUMBER = 19;
    public static final int CONNECT_FIELD_NUMBER = 13;
    public static final int DEVICEINFO_FIELD_NUMBER = 7;
    public static final int ENCRYPTEDMESSAGE_FIELD_NUMBER = 20;
    public static final int ENCRYPTIONDETAILS_FIELD_NUMBER = 21;
    public static final int HELLO_FIELD_NUMBER = 3;
    public static final int MACSPERLINKID_FIELD_NUMBER = 23;
    public static final int MESSAGEREPLAYINFO_FIELD_NUMBER = 22;
    public static final int MISSEDCALL_FIELD_NUMBER = 8;
    public static final int NEWSMSMSG_FIELD_NUMBER = 16;
    /**
     * Created on first demand in case 6 and then shared; volatile so a parser assigned inside the
     * lock is seen fully built by threads that read it without locking.
     */
    private static volatile Parser PARSER;
    public static final int PRESENCECHANGE_FIELD_NUMBER = 5;
    public static final int REQUESTORINFO_FIELD_NUMBER = 14;
    public static final int SENDERINFO_FIELD_NUMBER = 2;
    public static final int SNOOZEDETAILS_FIELD_NUMBER = 6;
    public static final int STREAMINGDETAILS_FIELD_NUMBER = 9;
    public static final int STREAMINGREQUESTDETAILS_FIELD_NUMBER = 10;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final SessionMessage DEFAULT_INSTANCE = new SessionMessage();
    /**
     * Presence bits, one per singular field in declaration order (type 1, senderInfo 2, hello 4,
     * childCapacitorChange 8 and so on); the repeated macsPerLinkId_ has none.
     */
    private int bitField0_;
    /**
     * Raw number kept as an int, so values ControlType does not know are still held; it starts at
     * 1000 while bit 1 stays clear until setType.
     */
    private int type_ = 1000;
    private PeerLinkInfo senderInfo_;
    private PeerProfile hello_;
    private CapacitorSettings childCapacitorChange_;
    private PeerEvent2 presenceChange_;
    private SnoozeDetails snoozeDetails_;
    private DeviceStatus2 deviceInfo_;
    private ContactMessage missedCall_;
    private StreamingDetails streamingDetails_;
    private TalkRequest streamingRequestDetails_;
    private PeerLinkMessage assignedLinkId_;
    private int childMicManualSensitivityValue_;
    private PeerInfo connect_;
    private PeerLinkInfo requestorInfo_;
    private PairingMessage bindingMsg_;
    private TextMessage newSmsMsg_;
    private ClimateSettings ambientTemperatureMsg_;
    private boolean childMicAutoSensitivity_;
    private EncryptedMessage encryptedMessage_;
    private EncryptionDetails encryptionDetails_;
    private CtrlReplayMap messageReplayInfo_;
    /**
     * addAllMacsPerLinkId replaces any list whose isMutable flag is false before adding to it.
     */
    private IndexedList macsPerLinkId_ = ArrayBackedList.EMPTY;
    private EncryptionState changeEncryptionRequest_;
    /**
     * Starts at 2, a value case 1 of dynamicMethod never stores; case 1 writes 1 for a non-null
     * argument and 0 for null, and case 0 returns the stored byte.
     */
    private byte memoizedIsInitialized = 2;

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order, so a non-null instance is registered under this class.
        GeneratedMessage2.registerDefaultInstance(SessionMessage.class, DEFAULT_INSTANCE);
    }

    public static ChangeRequestBuilder newBuilder() {
        // Builders start from the shared default instance; the cast relies on createBuilder
        // yielding a ChangeRequestBuilder, the type case 4 of dynamicMethod returns.
        return (ChangeRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static SessionMessage parseFrom(byte[] bArr) throws DecodeException {
        // Parses the whole array from offset 0 with an empty extension registry; a null array
        // fails at bArr.length before any parsing. The result goes through checkMessageInitialized
        // before the cast, so it is not returned without that check.
        GeneratedMessage2 parsePartialFrom = GeneratedMessage2.parsePartialFrom(DEFAULT_INSTANCE, bArr, 0, bArr.length, ExtensionRegistry.getEmptyRegistry());
        GeneratedMessage2.checkMessageInitialized(parsePartialFrom);
        return (SessionMessage) parsePartialFrom;
    }

    public final EncryptedMessage getEncryptedMessage() {
        // Never returns null: an unset field yields the shared default instance, so this getter
        // alone cannot tell unset from empty; the has methods, where present, read the presence
        // bit instead.
        EncryptedMessage encryptedMessage = this.encryptedMessage_;
        return encryptedMessage == null ? EncryptedMessage.getDefaultInstance() : encryptedMessage;
    }

    public final EncryptionDetails getEncryptionDetails() {
        EncryptionDetails encryptionDetails = this.encryptionDetails_;
        return encryptionDetails == null ? EncryptionDetails.getDefaultInstance() : encryptionDetails;
    }

    public final PeerProfile getHello() {
        PeerProfile peerProfile = this.hello_;
        return peerProfile == null ? PeerProfile.getDefaultInstance() : peerProfile;
    }

    public final IndexedList getMacsPerLinkId() {
        // Returns the field itself, which may still be the shared starting list.
        return this.macsPerLinkId_;
    }

    public final CtrlReplayMap getMessageReplayInfo() {
        CtrlReplayMap ctrlReplayMap = this.messageReplayInfo_;
        return ctrlReplayMap == null ? CtrlReplayMap.getDefaultInstance() : ctrlReplayMap;
    }

    public final ContactMessage getMissedCall() {
        ContactMessage contactMessage = this.missedCall_;
        return contactMessage == null ? ContactMessage.getDefaultInstance() : contactMessage;
    }

    public final TextMessage getNewSmsMsg() {
        TextMessage textMessage = this.newSmsMsg_;
        return textMessage == null ? TextMessage.getDefaultInstance() : textMessage;
    }

    public final PeerEvent2 getPresenceChange() {
        PeerEvent2 peerEvent2 = this.presenceChange_;
        return peerEvent2 == null ? PeerEvent2.getDefaultInstance() : peerEvent2;
    }

    public final PeerLinkInfo getRequestorInfo() {
        PeerLinkInfo peerLinkInfo = this.requestorInfo_;
        return peerLinkInfo == null ? PeerLinkInfo.getDefaultInstance() : peerLinkInfo;
    }

    public final PeerLinkInfo getSenderInfo() {
        PeerLinkInfo peerLinkInfo = this.senderInfo_;
        return peerLinkInfo == null ? PeerLinkInfo.getDefaultInstance() : peerLinkInfo;
    }

    public final SnoozeDetails getSnoozeDetails() {
        SnoozeDetails snoozeDetails = this.snoozeDetails_;
        return snoozeDetails == null ? SnoozeDetails.getDefaultInstance() : snoozeDetails;
    }

    public final StreamingDetails getStreamingDetails() {
        StreamingDetails streamingDetails = this.streamingDetails_;
        return streamingDetails == null ? StreamingDetails.getDefaultInstance() : streamingDetails;
    }

    public final TalkRequest getStreamingRequestDetails() {
        TalkRequest talkRequest = this.streamingRequestDetails_;
        return talkRequest == null ? TalkRequest.getDefaultInstance() : talkRequest;
    }

    public final ControlType getType() {
        ControlType forNumber = ControlType.forNumber(this.type_);
        // Any number forNumber does not recognise yields ControlType.UNKNOWN rather than null.
        return forNumber == null ? ControlType.UNKNOWN : forNumber;
    }

    public final boolean hasChangeEncryptionRequest() {
        // Tests bit 21 (1 << 21), the bit setChangeEncryptionRequest sets; field number 24 would
        // point at a different bit, so masks must not be derived from field numbers.
        return (this.bitField0_ & 2097152) != 0;
    }

    public final boolean hasChildMicAutoSensitivity() {
        return (this.bitField0_ & 65536) != 0;
    }

    public final boolean hasChildMicManualSensitivityValue() {
        return (this.bitField0_ & 131072) != 0;
    }

    public final boolean hasDeviceInfo() {
        return (this.bitField0_ & 64) != 0;
    }

    public final boolean hasEncryptionDetails() {
        return (this.bitField0_ & 524288) != 0;
    }

    public final boolean hasMessageReplayInfo() {
        return (this.bitField0_ & 1048576) != 0;
    }

    public final boolean hasRequestorInfo() {
        return (this.bitField0_ & 4096) != 0;
    }

    public final boolean hasSenderInfo() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setAmbientTemperatureMsg(ClimateSettings climateSettings) {
        this.ambientTemperatureMsg_ = climateSettings;
        this.bitField0_ |= 32768;
    }

    public final void setAssignedLinkId(PeerLinkMessage peerLinkMessage) {
        this.assignedLinkId_ = peerLinkMessage;
        this.bitField0_ |= 1024;
    }

    public final void setBindingMsg(PairingMessage pairingMessage) {
        this.bindingMsg_ = pairingMessage;
        this.bitField0_ |= 8192;
    }

    public final void setChangeEncryptionRequest(EncryptionState encryptionState) {
        this.changeEncryptionRequest_ = encryptionState;
        this.bitField0_ |= 2097152;
    }

    public final void setChildCapacitorChange(CapacitorSettings capacitorSettings) {
        this.childCapacitorChange_ = capacitorSettings;
        this.bitField0_ |= 8;
    }

    public final void setChildMicAutoSensitivity(boolean z) {
        this.bitField0_ |= 65536;
        this.childMicAutoSensitivity_ = z;
    }

    public final void setChildMicManualSensitivityValue(int i) {
        this.bitField0_ |= 131072;
        this.childMicManualSensitivityValue_ = i;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        switch (ProtoUtil.getMethodToInvoke(i)) {
            case 0:
                // Case 0 returns the memoized byte, and case 1 overwrites it according to whether
                // the argument is null.
                return this.memoizedIsInitialized;
            case 1:
                this.memoizedIsInitialized = (byte) (generatedMessage2 == null ? 0 : 1);
                return null;
            case 2:
                // Field names in declaration order after bitField0_, with MediaCodecType.TYPE_5
                // placed after type_ and LinkAuthMessage.class after macsPerLinkId_. The order
                // matches the presence bits, so adding or moving a field means changing this
                // array, the bit masks and the declarations together.
                Object[] objArr = {"bitField0_", "type_", MediaCodecType.TYPE_5, "senderInfo_", "hello_", "childCapacitorChange_", "presenceChange_", "snoozeDetails_", "deviceInfo_", "missedCall_", "streamingDetails_", "streamingRequestDetails_", "assignedLinkId_", "connect_", "requestorInfo_", "bindingMsg_", "newSmsMsg_", "ambientTemperatureMsg_", "childMicAutoSensitivity_", "childMicManualSensitivityValue_", "encryptedMessage_", "encryptionDetails_", "messageReplayInfo_", "macsPerLinkId_", LinkAuthMessage.class, "changeEncryptionRequest_"};
                SessionMessage sessionMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(sessionMessage, "", objArr);
            case 3:
                // Case 3 gives a fresh empty message, case 4 a builder over the default instance
                // and case 5 the default instance itself.
                return new SessionMessage();
            case 4:
                return new ChangeRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unlocked read skips synchronizing once the parser
                // exists, and the second read inside the lock stops two racing threads from each
                // creating one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SessionMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other selector throws a NullPointerException, since throwing null does so in
                // Java.
                throw null;
        }
    }

    public final void setConnect(PeerInfo peerInfo) {
        this.connect_ = peerInfo;
        this.bitField0_ |= 2048;
    }

    public final void setDeviceInfo(DeviceStatus2 deviceStatus2) {
        this.deviceInfo_ = deviceStatus2;
        this.bitField0_ |= 64;
    }

    public final void setEncryptedMessage(EncryptedMessage encryptedMessage) {
        this.encryptedMessage_ = encryptedMessage;
        this.bitField0_ |= 262144;
    }

    public final void setEncryptionDetails(EncryptionDetails encryptionDetails) {
        // Unlike the other setters, rejects null with a NullPointerException before the field or
        // its bit changes.
        Objects.requireNonNull(encryptionDetails);
        this.encryptionDetails_ = encryptionDetails;
        this.bitField0_ |= 524288;
    }

    public final void setHello(PeerProfile peerProfile) {
        this.hello_ = peerProfile;
        this.bitField0_ |= 4;
    }

    public final void setMessageReplayInfo(CtrlReplayMap ctrlReplayMap) {
        this.messageReplayInfo_ = ctrlReplayMap;
        this.bitField0_ |= 1048576;
    }

    public final void setPresenceChange(PeerEvent2 peerEvent2) {
        this.presenceChange_ = peerEvent2;
        this.bitField0_ |= 16;
    }

    public final void setRequestorInfo(PeerLinkInfo peerLinkInfo) {
        this.requestorInfo_ = peerLinkInfo;
        this.bitField0_ |= 4096;
    }

    public final void setSenderInfo(PeerLinkInfo peerLinkInfo) {
        this.senderInfo_ = peerLinkInfo;
        this.bitField0_ |= 2;
    }

    public final void setSnoozeDetails(SnoozeDetails snoozeDetails2) {
        this.snoozeDetails_ = snoozeDetails2;
        this.bitField0_ |= 32;
    }

    public final void addAllMacsPerLinkId(Collection collection) {
        IndexedList indexedList = this.macsPerLinkId_;
        // A list with isMutable false is swapped for truncate(size * 2) before anything is added,
        // and that result is stored back so later calls reuse it. Example: a frozen list of 3
        // entries is replaced by truncate(6), then the collection is appended.
        if (!((AbstractProtoList) indexedList).isMutable) {
            IndexedList mutableCopyWithCapacity = indexedList.truncate(indexedList.size() * 2);
            this.macsPerLinkId_ = mutableCopyWithCapacity;
            indexedList = mutableCopyWithCapacity;
        }
        GeneratedMessageBuilder2.addAll(collection, indexedList);
    }

    public final void setStreamingDetails(StreamingDetails streamingDetails2) {
        this.streamingDetails_ = streamingDetails2;
        this.bitField0_ |= 256;
    }

    public final ClimateSettings getAmbientTemperatureMsg() {
        ClimateSettings climateSettings = this.ambientTemperatureMsg_;
        return climateSettings == null ? ClimateSettings.getDefaultInstance() : climateSettings;
    }

    public final void setStreamingRequestDetails(TalkRequest talkRequest) {
        this.streamingRequestDetails_ = talkRequest;
        this.bitField0_ |= 512;
    }

    public final PeerLinkMessage getAssignedLinkId() {
        PeerLinkMessage peerLinkMessage = this.assignedLinkId_;
        return peerLinkMessage == null ? PeerLinkMessage.getDefaultInstance() : peerLinkMessage;
    }

    public final void setType(ControlType controlType) {
        // Stores the enum's number, not the enum itself, and sets bit 1.
        this.type_ = controlType.number;
        this.bitField0_ |= 1;
    }

    public final PairingMessage getBindingMsg() {
        PairingMessage pairingMessage = this.bindingMsg_;
        return pairingMessage == null ? PairingMessage.getDefaultInstance() : pairingMessage;
    }

    public final EncryptionState getChangeEncryptionRequest() {
        EncryptionState encryptionState = this.changeEncryptionRequest_;
        return encryptionState == null ? EncryptionState.getDefaultInstance() : encryptionState;
    }

    public final CapacitorSettings getChildCapacitorChange() {
        CapacitorSettings capacitorSettings = this.childCapacitorChange_;
        return capacitorSettings == null ? CapacitorSettings.getDefaultInstance() : capacitorSettings;
    }

    public final boolean getChildMicAutoSensitivity() {
        // Primitive getters return the stored value, false or 0 when unset;
        // hasChildMicAutoSensitivity and hasChildMicManualSensitivityValue separate an unset field
        // from an explicit false or 0.
        return this.childMicAutoSensitivity_;
    }

    public final int getChildMicManualSensitivityValue() {
        return this.childMicManualSensitivityValue_;
    }

    public final PeerInfo getConnect() {
        PeerInfo peerInfo = this.connect_;
        return peerInfo == null ? PeerInfo.getDefaultInstance() : peerInfo;
    }

    public final DeviceStatus2 getDeviceInfo() {
        DeviceStatus2 deviceStatus2 = this.deviceInfo_;
        return deviceStatus2 == null ? DeviceStatus2.getDefaultInstance() : deviceStatus2;
    }
}
