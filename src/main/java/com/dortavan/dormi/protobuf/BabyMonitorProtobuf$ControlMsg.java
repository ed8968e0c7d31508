package com.dortavan.dormi.protobuf;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.i2_2;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Message type whose fields are all private; instances come from parsing or from a builder.
 */
public final class BabyMonitorProtobuf$ControlMsg extends
    GeneratedMessageLite<BabyMonitorProtobuf$ControlMsg, ControlMsgBuilder> implements
    i2_2 {
  /**
   * Shared empty message. It is declared before the static block so that it is non-null when
   * registered.
   */
  private static final BabyMonitorProtobuf$ControlMsg DEFAULT_INSTANCE = new BabyMonitorProtobuf$ControlMsg();
  /**
   * Volatile so a value written by one thread is seen by others without locking.
   */
  private static volatile Parser<BabyMonitorProtobuf$ControlMsg> PARSER;
  private byte memoizedIsInitialized = 2;

  static {
    // Registers the default instance by class so the library can look it up when parsing.
    GeneratedMessageLite.registerDefaultInstance(BabyMonitorProtobuf$ControlMsg.class, DEFAULT_INSTANCE);
  }

  /**
   * Private so that new instances come from newBuilder or parsing.
   */
  private BabyMonitorProtobuf$ControlMsg() {}

  public static ControlMsgBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * The builder starts as a copy of the prototype's field values.
   */
  public static ControlMsgBuilder newBuilder(BabyMonitorProtobuf$ControlMsg prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Reads a varint length prefix, then that many bytes, so several messages can share one stream.
   * Returns null if the stream is already at its end.
   */
  public static BabyMonitorProtobuf$ControlMsg parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static BabyMonitorProtobuf$ControlMsg parseDelimitedFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static BabyMonitorProtobuf$ControlMsg parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static BabyMonitorProtobuf$ControlMsg parseFrom(ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static BabyMonitorProtobuf$ControlMsg parseFrom(com.google.protobuf.m_2 data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static BabyMonitorProtobuf$ControlMsg parseFrom(com.google.protobuf.m_2 data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static BabyMonitorProtobuf$ControlMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static BabyMonitorProtobuf$ControlMsg parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  /**
   * Reads to the end of the stream. Use parseDelimitedFrom when more data follows the message.
   */
  public static BabyMonitorProtobuf$ControlMsg parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static BabyMonitorProtobuf$ControlMsg parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static BabyMonitorProtobuf$ControlMsg parseFrom(com.google.protobuf.q_2 input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static BabyMonitorProtobuf$ControlMsg parseFrom(com.google.protobuf.q_2 input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  // Presence bits of the optional fields.
  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  /**
   * Defaults to 1000 rather than 0, and clearType restores 1000, so a cleared type reads the same
   * as one never set.
   */
  private int type_ = 1000;
  private void clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = 1000;
  }

  public static final int SENDERINFO_FIELD_NUMBER = 2;
  private BabyMonitorProtobuf$SenderInfo senderInfo_;
  private void clearSenderInfo() { senderInfo_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int HELLO_FIELD_NUMBER = 3;
  private Hello hello_;
  private void clearHello() { hello_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  public static final int CHILDCAPACITORCHANGE_FIELD_NUMBER = 4;
  private ChildCapacitorChange childCapacitorChange_;
  // Merges into the current value unless it is unset or the default instance.
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeChildCapacitorChange(ChildCapacitorChange value) {
    // Null check. A null value throws NullPointerException before any field or presence bit
    // changes.
    value.getClass();
    if (childCapacitorChange_ != null &&
        childCapacitorChange_ != ChildCapacitorChange.getDefaultInstance()) {
      com.google.protobuf.n0_2 builder = ChildCapacitorChange.newBuilder(childCapacitorChange_);
      builder.f(value);
      childCapacitorChange_ = (ChildCapacitorChange) builder.c();
    } else {
      // With nothing to merge into, the argument is stored by reference and not copied.
      childCapacitorChange_ = value;
    }
    // The presence bit is set on both paths, even when value is itself a default instance.
    bitField0_ |= 0x00000008;
  }
  private void clearChildCapacitorChange() { childCapacitorChange_ = null;
    bitField0_ = (bitField0_ & ~0x00000008);
  }

  public static final int PRESENCECHANGE_FIELD_NUMBER = 5;
  private PresenceChange presenceChange_;
  private void clearPresenceChange() { presenceChange_ = null;
    bitField0_ = (bitField0_ & ~0x00000010);
  }

  public static final int SNOOZEDETAILS_FIELD_NUMBER = 6;
  private SnoozeDetails snoozeDetails_;
  private void clearSnoozeDetails() { snoozeDetails_ = null;
    bitField0_ = (bitField0_ & ~0x00000020);
  }

  public static final int DEVICEINFO_FIELD_NUMBER = 7;
  private BabyMonitorProtobuf$DeviceInfo deviceInfo_;
  private void clearDeviceInfo() { deviceInfo_ = null;
    bitField0_ = (bitField0_ & ~0x00000040);
  }

  public static final int MISSEDCALL_FIELD_NUMBER = 8;
  private MissedCall missedCall_;
  private void clearMissedCall() { missedCall_ = null;
    bitField0_ = (bitField0_ & ~0x00000080);
  }

  public static final int STREAMINGDETAILS_FIELD_NUMBER = 9;
  private BabyMonitorProtobuf$StreamingDetails streamingDetails_;
  private void clearStreamingDetails() { streamingDetails_ = null;
    bitField0_ = (bitField0_ & ~0x00000100);
  }

  public static final int STREAMINGREQUESTDETAILS_FIELD_NUMBER = 10;
  private StreamingRequestDetails streamingRequestDetails_;
  private void clearStreamingRequestDetails() { streamingRequestDetails_ = null;
    bitField0_ = (bitField0_ & ~0x00000200);
  }

  public static final int ASSIGNEDLINKID_FIELD_NUMBER = 11;
  private AssignedLinkId assignedLinkId_;
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeAssignedLinkId(AssignedLinkId value) {
    value.getClass();
    if (assignedLinkId_ != null &&
        assignedLinkId_ != AssignedLinkId.getDefaultInstance()) {
      com.google.protobuf.n0_2 builder = AssignedLinkId.newBuilder(assignedLinkId_);
      builder.f(value);
      assignedLinkId_ = (AssignedLinkId) builder.c();
    } else {
      assignedLinkId_ = value;
    }
    // Presence bits follow declaration order, not field numbers: assignedLinkId is field 11 but
    // uses bit 10, 0x400 = 1 << 10.
    bitField0_ |= 0x00000400;
  }
  private void clearAssignedLinkId() { assignedLinkId_ = null;
    bitField0_ = (bitField0_ & ~0x00000400);
  }

  public static final int CONNECT_FIELD_NUMBER = 13;
  private Connect connect_;
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeConnect(Connect value) {
    value.getClass();
    if (connect_ != null &&
        connect_ != Connect.getDefaultInstance()) {
      com.google.protobuf.n0_2 builder = Connect.newBuilder(connect_);
      builder.f(value);
      connect_ = (Connect) builder.c();
    } else {
      connect_ = value;
    }
    bitField0_ |= 0x00000800;
  }
  private void clearConnect() { connect_ = null;
    bitField0_ = (bitField0_ & ~0x00000800);
  }

  public static final int REQUESTORINFO_FIELD_NUMBER = 14;
  private BabyMonitorProtobuf$SenderInfo requestorInfo_;
  private void clearRequestorInfo() { requestorInfo_ = null;
    bitField0_ = (bitField0_ & ~0x00001000);
  }

  public static final int BINDINGMSG_FIELD_NUMBER = 15;
  private BabyMonitorProtobuf$BindingMsg bindingMsg_;
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeBindingMsg(BabyMonitorProtobuf$BindingMsg value) {
    value.getClass();
    if (bindingMsg_ != null &&
        bindingMsg_ != BabyMonitorProtobuf$BindingMsg.getDefaultInstance()) {
      com.google.protobuf.n0_2 builder = BabyMonitorProtobuf$BindingMsg.newBuilder(bindingMsg_);
      builder.f(value);
      bindingMsg_ = (BabyMonitorProtobuf$BindingMsg) builder.c();
    } else {
      bindingMsg_ = value;
    }
    bitField0_ |= 0x00002000;
  }
  private void clearBindingMsg() { bindingMsg_ = null;
    bitField0_ = (bitField0_ & ~0x00002000);
  }

  public static final int NEWSMSMSG_FIELD_NUMBER = 16;
  private NewSms newSmsMsg_;
  private void clearNewSmsMsg() { newSmsMsg_ = null;
    bitField0_ = (bitField0_ & ~0x00004000);
  }

  public static final int AMBIENTTEMPERATUREMSG_FIELD_NUMBER = 17;
  private BabyMonitorProtobuf$AmbientTemperature ambientTemperatureMsg_;
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeAmbientTemperatureMsg(BabyMonitorProtobuf$AmbientTemperature value) {
    value.getClass();
    if (ambientTemperatureMsg_ != null &&
        ambientTemperatureMsg_ != BabyMonitorProtobuf$AmbientTemperature.getDefaultInstance()) {
      com.google.protobuf.n0_2 builder = BabyMonitorProtobuf$AmbientTemperature.newBuilder(ambientTemperatureMsg_);
      builder.f(value);
      ambientTemperatureMsg_ = (BabyMonitorProtobuf$AmbientTemperature) builder.c();
    } else {
      ambientTemperatureMsg_ = value;
    }
    bitField0_ |= 0x00008000;
  }
  private void clearAmbientTemperatureMsg() { ambientTemperatureMsg_ = null;
    bitField0_ = (bitField0_ & ~0x00008000);
  }

  public static final int CHILDMICAUTOSENSITIVITY_FIELD_NUMBER = 18;
  /**
   * A scalar has no null state, so only bit 0x00010000 tells an explicit false from unset.
   */
  private boolean childMicAutoSensitivity_;
  private void clearChildMicAutoSensitivity() {
    bitField0_ = (bitField0_ & ~0x00010000);
    childMicAutoSensitivity_ = false;
  }

  public static final int CHILDMICMANUALSENSITIVITYVALUE_FIELD_NUMBER = 19;
  /**
   * Likewise, only bit 0x00020000 tells an explicit 0 from unset.
   */
  private int childMicManualSensitivityValue_;
  private void clearChildMicManualSensitivityValue() {
    bitField0_ = (bitField0_ & ~0x00020000);
    childMicManualSensitivityValue_ = 0;
  }

  public static final int ENCRYPTEDMESSAGE_FIELD_NUMBER = 20;
  private EncryptedMessage encryptedMessage_;
  private void clearEncryptedMessage() { encryptedMessage_ = null;
    bitField0_ = (bitField0_ & ~0x00040000);
  }

  public static final int ENCRYPTIONDETAILS_FIELD_NUMBER = 21;
  private EncryptionDetailsMsg encryptionDetails_;
  private void clearEncryptionDetails() { encryptionDetails_ = null;
    bitField0_ = (bitField0_ & ~0x00080000);
  }

  public static final int MESSAGEREPLAYINFO_FIELD_NUMBER = 22;
  private MessageReplayInfo messageReplayInfo_;
  private void clearMessageReplayInfo() { messageReplayInfo_ = null;
    bitField0_ = (bitField0_ & ~0x00100000);
  }

  /**
   * Field 24 is declared before field 23. Its presence bit is 0x00200000 = 1 << 21, the 22nd
   * optional field in declaration order.
   */
  public static final int CHANGEENCRYPTIONREQUEST_FIELD_NUMBER = 24;
  private ChangeEncryptionRequest changeEncryptionRequest_;
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeChangeEncryptionRequest(ChangeEncryptionRequest value) {
    value.getClass();
    if (changeEncryptionRequest_ != null &&
        changeEncryptionRequest_ != ChangeEncryptionRequest.getDefaultInstance()) {
      com.google.protobuf.n0_2 builder = ChangeEncryptionRequest.newBuilder(changeEncryptionRequest_);
      builder.f(value);
      changeEncryptionRequest_ = (ChangeEncryptionRequest) builder.c();
    } else {
      changeEncryptionRequest_ = value;
    }
    // Bit 21 is the last presence bit in use, so bitField0_ still has room for ten more.
    bitField0_ |= 0x00200000;
  }
  private void clearChangeEncryptionRequest() { changeEncryptionRequest_ = null;
    bitField0_ = (bitField0_ & ~0x00200000);
  }

  public static final int MACSPERLINKID_FIELD_NUMBER = 23;
  /**
   * A repeated field has no presence bit; an empty list means unset. The list starts as the shared
   * immutable empty list.
   */
  private com.google.protobuf.Internal.ProtobufList<BabyMonitorProtobuf$MacPerLinkId> macsPerLinkId_ =
      emptyProtobufList();
  // Replaces a shared immutable list with a private mutable copy before writing to it.
  private void ensureMacsPerLinkIdIsMutable() {
    com.google.protobuf.Internal.ProtobufList<BabyMonitorProtobuf$MacPerLinkId> tmp = macsPerLinkId_;
    if (!tmp.isModifiable()) {
      macsPerLinkId_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * A null element throws before the list is copied or changed.
   */
  private void addMacsPerLinkId(BabyMonitorProtobuf$MacPerLinkId value) {
    value.getClass();
  ensureMacsPerLinkIdIsMutable();
    macsPerLinkId_.add(value);
  }
  /**
   * The index must be within 0..size, else IndexOutOfBoundsException is thrown.
   */
  private void addMacsPerLinkId(
      int index, BabyMonitorProtobuf$MacPerLinkId value) {
    value.getClass();
  ensureMacsPerLinkIdIsMutable();
    macsPerLinkId_.add(index, value);
  }
  /**
   * A null element in values throws NullPointerException.
   */
  final void addAllMacsPerLinkId(
      java.lang.Iterable<? extends BabyMonitorProtobuf$MacPerLinkId> values) {
    ensureMacsPerLinkIdIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, macsPerLinkId_);
  }
  /**
   * Points back at the shared empty list rather than emptying the current one. The next add makes
   * a fresh mutable copy through ensureMacsPerLinkIdIsMutable.
   */
  private void clearMacsPerLinkId() {
    macsPerLinkId_ = emptyProtobufList();
  }

  /**
   * Always the same shared instance. Its field setters are private, so callers cannot change it
   * through this class.
   */
  public static BabyMonitorProtobuf$ControlMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

}
