package com.dortavan.dormi.protobuf;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;
import protocol.MacPerLinkIdOrBuilder;
import protocol.MessageTypeVerifier;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import enums.ControlType;
import com.google.protobuf.Internal;
import messages.EncryptionMode;
import messages.EncryptionModeVerifier;
import protocol.SeqNoPerLinkIdOrBuilder;
import protocol.PeerType;
import protocol.PeerTypeVerifier;
import com.google.protobuf.AbstractMessageLite;
import protobuf.LinkIdWithPeerEncryptionInfoOrBuilder;
import protocol.Level;
import protocol.LevelVerifier;
import protocol.PurchaseStatus;
import protocol.PurchaseStatusVerifier;

/**
 * Message type whose fields are all private; instances come from parsing or from a builder.
 */
public final class BabyMonitorProtobuf$ControlMsg extends
    GeneratedMessageLite<BabyMonitorProtobuf$ControlMsg, ControlMsgBuilder> implements
    MessageLiteOrBuilder {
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

  public static BabyMonitorProtobuf$ControlMsg parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static BabyMonitorProtobuf$ControlMsg parseFrom(ByteString data,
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

  public static BabyMonitorProtobuf$ControlMsg parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static BabyMonitorProtobuf$ControlMsg parseFrom(CodedInputStream input,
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
      GeneratedMessageLite.Builder builder = ChildCapacitorChange.newBuilder(childCapacitorChange_);
      builder.mergeFrom(value);
      childCapacitorChange_ = (ChildCapacitorChange) builder.buildPartial();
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
      GeneratedMessageLite.Builder builder = AssignedLinkId.newBuilder(assignedLinkId_);
      builder.mergeFrom(value);
      assignedLinkId_ = (AssignedLinkId) builder.buildPartial();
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
      GeneratedMessageLite.Builder builder = Connect.newBuilder(connect_);
      builder.mergeFrom(value);
      connect_ = (Connect) builder.buildPartial();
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
      GeneratedMessageLite.Builder builder = BabyMonitorProtobuf$BindingMsg.newBuilder(bindingMsg_);
      builder.mergeFrom(value);
      bindingMsg_ = (BabyMonitorProtobuf$BindingMsg) builder.buildPartial();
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
      GeneratedMessageLite.Builder builder = BabyMonitorProtobuf$AmbientTemperature.newBuilder(ambientTemperatureMsg_);
      builder.mergeFrom(value);
      ambientTemperatureMsg_ = (BabyMonitorProtobuf$AmbientTemperature) builder.buildPartial();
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
      GeneratedMessageLite.Builder builder = ChangeEncryptionRequest.newBuilder(changeEncryptionRequest_);
      builder.mergeFrom(value);
      changeEncryptionRequest_ = (ChangeEncryptionRequest) builder.buildPartial();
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

  // Dispatches the protobuf runtime's per-message operations.
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BabyMonitorProtobuf$ControlMsg();
      }
      case NEW_BUILDER: {
        return new ControlMsgBuilder(DEFAULT_INSTANCE);
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "type_",
            MessageTypeVerifier.INSTANCE,
            "senderInfo_",
            "hello_",
            "childCapacitorChange_",
            "presenceChange_",
            "snoozeDetails_",
            "deviceInfo_",
            "missedCall_",
            "streamingDetails_",
            "streamingRequestDetails_",
            "assignedLinkId_",
            "connect_",
            "requestorInfo_",
            "bindingMsg_",
            "newSmsMsg_",
            "ambientTemperatureMsg_",
            "childMicAutoSensitivity_",
            "childMicManualSensitivityValue_",
            "encryptedMessage_",
            "encryptionDetails_",
            "messageReplayInfo_",
            "macsPerLinkId_",
            BabyMonitorProtobuf$MacPerLinkId.class,
            "changeEncryptionRequest_",
          };
          java.lang.String info =
              "\u0001\u0017\0\u0001\u0001\u0018\u0017\0\u0001\u0014\u0001\u180c\0\u0002\u1409\u0001\u0003\u1409\u0002\u0004\u1409\u0003\u0005\u1409\u0004\u0006\u1409\u0005\u0007\u1409\u0006\b\u1409\u0007\t\u1409\b\n\u1409\t\u000b\u1409\n\r\u1409\u000b\u000e\u1409\f\u000f\u1409\r\u0010\u1409\u000e\u0011\u1409\u000f\u0012\u1007\u0010\u0013\u100f\u0011\u0014\u1409\u0012\u0015\u1409\u0013\u0016\u1409\u0014\u0017\u041b\u0018\u1409\u0015";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (BabyMonitorProtobuf$ControlMsg.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return Byte.valueOf(memoizedIsInitialized);
    }
  }
  throw new UnsupportedOperationException();
}

final void setType(ControlType value) {
    type_ = value.number;
    bitField0_ |= 0x00000001;
  }

final void setSenderInfo(BabyMonitorProtobuf$SenderInfo value) {
    value.getClass();
    senderInfo_ = value;
    bitField0_ |= 0x00000002;
  }
@SuppressWarnings("unused")
private void mergeSenderInfo(BabyMonitorProtobuf$SenderInfo value) {
  value.getClass();
  if (senderInfo_ != null &&
      senderInfo_ != BabyMonitorProtobuf$SenderInfo.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = BabyMonitorProtobuf$SenderInfo.newBuilder(senderInfo_);
    builder.mergeFrom(value);
    senderInfo_ = (BabyMonitorProtobuf$SenderInfo) builder.buildPartial();
  } else {
    senderInfo_ = value;
  }
  bitField0_ |= 0x00000002;
}

public Hello getHello() {
return hello_ == null ? Hello.getDefaultInstance() : hello_;
}

final void setHello(Hello value) {
    value.getClass();
    hello_ = value;
    bitField0_ |= 0x00000004;
  }
@SuppressWarnings("unused")
private void mergeHello(Hello value) {
  value.getClass();
  if (hello_ != null &&
      hello_ != Hello.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = Hello.newBuilder(hello_);
    builder.mergeFrom(value);
    hello_ = (Hello) builder.buildPartial();
  } else {
    hello_ = value;
  }
  bitField0_ |= 0x00000004;
}

public ChildCapacitorChange getChildCapacitorChange() {
return childCapacitorChange_ == null ? ChildCapacitorChange.getDefaultInstance() : childCapacitorChange_;
}

public final void setChildCapacitorChange(ChildCapacitorChange value) {
    value.getClass();
    childCapacitorChange_ = value;
    bitField0_ |= 0x00000008;
  }

public PresenceChange getPresenceChange() {
return presenceChange_ == null ? PresenceChange.getDefaultInstance() : presenceChange_;
}

final void setPresenceChange(PresenceChange value) {
    value.getClass();
    presenceChange_ = value;
    bitField0_ |= 0x00000010;
  }
@SuppressWarnings("unused")
private void mergePresenceChange(PresenceChange value) {
  value.getClass();
  if (presenceChange_ != null &&
      presenceChange_ != PresenceChange.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = PresenceChange.newBuilder(presenceChange_);
    builder.mergeFrom(value);
    presenceChange_ = (PresenceChange) builder.buildPartial();
  } else {
    presenceChange_ = value;
  }
  bitField0_ |= 0x00000010;
}

public final void setSnoozeDetails(SnoozeDetails value) {
    value.getClass();
    snoozeDetails_ = value;
    bitField0_ |= 0x00000020;
  }
@SuppressWarnings("unused")
private void mergeSnoozeDetails(SnoozeDetails value) {
  value.getClass();
  if (snoozeDetails_ != null &&
      snoozeDetails_ != SnoozeDetails.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = SnoozeDetails.newBuilder(snoozeDetails_);
    builder.mergeFrom(value);
    snoozeDetails_ = (SnoozeDetails) builder.buildPartial();
  } else {
    snoozeDetails_ = value;
  }
  bitField0_ |= 0x00000020;
}

public BabyMonitorProtobuf$DeviceInfo getDeviceInfo() {
return deviceInfo_ == null ? BabyMonitorProtobuf$DeviceInfo.getDefaultInstance() : deviceInfo_;
}

public final void setDeviceInfo(BabyMonitorProtobuf$DeviceInfo value) {
    value.getClass();
    deviceInfo_ = value;
    bitField0_ |= 0x00000040;
  }
@SuppressWarnings("unused")
private void mergeDeviceInfo(BabyMonitorProtobuf$DeviceInfo value) {
  value.getClass();
  if (deviceInfo_ != null &&
      deviceInfo_ != BabyMonitorProtobuf$DeviceInfo.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = BabyMonitorProtobuf$DeviceInfo.newBuilder(deviceInfo_);
    builder.mergeFrom(value);
    deviceInfo_ = (BabyMonitorProtobuf$DeviceInfo) builder.buildPartial();
  } else {
    deviceInfo_ = value;
  }
  bitField0_ |= 0x00000040;
}

public MissedCall getMissedCall() {
return missedCall_ == null ? MissedCall.getDefaultInstance() : missedCall_;
}

public final void setMissedCall(MissedCall value) {
    value.getClass();
    missedCall_ = value;
    bitField0_ |= 0x00000080;
  }
@SuppressWarnings("unused")
private void mergeMissedCall(MissedCall value) {
  value.getClass();
  if (missedCall_ != null &&
      missedCall_ != MissedCall.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = MissedCall.newBuilder(missedCall_);
    builder.mergeFrom(value);
    missedCall_ = (MissedCall) builder.buildPartial();
  } else {
    missedCall_ = value;
  }
  bitField0_ |= 0x00000080;
}

public final void setStreamingDetails(BabyMonitorProtobuf$StreamingDetails value) {
    value.getClass();
    streamingDetails_ = value;
    bitField0_ |= 0x00000100;
  }
@SuppressWarnings("unused")
private void mergeStreamingDetails(BabyMonitorProtobuf$StreamingDetails value) {
  value.getClass();
  if (streamingDetails_ != null &&
      streamingDetails_ != BabyMonitorProtobuf$StreamingDetails.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = BabyMonitorProtobuf$StreamingDetails.newBuilder(streamingDetails_);
    builder.mergeFrom(value);
    streamingDetails_ = (BabyMonitorProtobuf$StreamingDetails) builder.buildPartial();
  } else {
    streamingDetails_ = value;
  }
  bitField0_ |= 0x00000100;
}

final void setStreamingRequestDetails(StreamingRequestDetails value) {
    value.getClass();
    streamingRequestDetails_ = value;
    bitField0_ |= 0x00000200;
  }
@SuppressWarnings("unused")
private void mergeStreamingRequestDetails(StreamingRequestDetails value) {
  value.getClass();
  if (streamingRequestDetails_ != null &&
      streamingRequestDetails_ != StreamingRequestDetails.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = StreamingRequestDetails.newBuilder(streamingRequestDetails_);
    builder.mergeFrom(value);
    streamingRequestDetails_ = (StreamingRequestDetails) builder.buildPartial();
  } else {
    streamingRequestDetails_ = value;
  }
  bitField0_ |= 0x00000200;
}

public AssignedLinkId getAssignedLinkId() {
return assignedLinkId_ == null ? AssignedLinkId.getDefaultInstance() : assignedLinkId_;
}

public final void setAssignedLinkId(AssignedLinkId value) {
    value.getClass();
    assignedLinkId_ = value;
    bitField0_ |= 0x00000400;
  }

public Connect getConnect() {
return connect_ == null ? Connect.getDefaultInstance() : connect_;
}

final void setConnect(Connect value) {
    value.getClass();
    connect_ = value;
    bitField0_ |= 0x00000800;
  }

public BabyMonitorProtobuf$SenderInfo getRequestorInfo() {
return requestorInfo_ == null ? BabyMonitorProtobuf$SenderInfo.getDefaultInstance() : requestorInfo_;
}

public final void setRequestorInfo(BabyMonitorProtobuf$SenderInfo value) {
    value.getClass();
    requestorInfo_ = value;
    bitField0_ |= 0x00001000;
  }
@SuppressWarnings("unused")
private void mergeRequestorInfo(BabyMonitorProtobuf$SenderInfo value) {
  value.getClass();
  if (requestorInfo_ != null &&
      requestorInfo_ != BabyMonitorProtobuf$SenderInfo.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = BabyMonitorProtobuf$SenderInfo.newBuilder(requestorInfo_);
    builder.mergeFrom(value);
    requestorInfo_ = (BabyMonitorProtobuf$SenderInfo) builder.buildPartial();
  } else {
    requestorInfo_ = value;
  }
  bitField0_ |= 0x00001000;
}

public BabyMonitorProtobuf$BindingMsg getBindingMsg() {
return bindingMsg_ == null ? BabyMonitorProtobuf$BindingMsg.getDefaultInstance() : bindingMsg_;
}

final void setBindingMsg(BabyMonitorProtobuf$BindingMsg value) {
    value.getClass();
    bindingMsg_ = value;
    bitField0_ |= 0x00002000;
  }

public NewSms getNewSmsMsg() {
return newSmsMsg_ == null ? NewSms.getDefaultInstance() : newSmsMsg_;
}

public final void setNewSmsMsg(NewSms value) {
    value.getClass();
    newSmsMsg_ = value;
    bitField0_ |= 0x00004000;
  }
@SuppressWarnings("unused")
private void mergeNewSmsMsg(NewSms value) {
  value.getClass();
  if (newSmsMsg_ != null &&
      newSmsMsg_ != NewSms.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = NewSms.newBuilder(newSmsMsg_);
    builder.mergeFrom(value);
    newSmsMsg_ = (NewSms) builder.buildPartial();
  } else {
    newSmsMsg_ = value;
  }
  bitField0_ |= 0x00004000;
}

public BabyMonitorProtobuf$AmbientTemperature getAmbientTemperatureMsg() {
return ambientTemperatureMsg_ == null ? BabyMonitorProtobuf$AmbientTemperature.getDefaultInstance() : ambientTemperatureMsg_;
}

public final void setAmbientTemperatureMsg(BabyMonitorProtobuf$AmbientTemperature value) {
    value.getClass();
    ambientTemperatureMsg_ = value;
    bitField0_ |= 0x00008000;
  }

public boolean getChildMicAutoSensitivity() {
return childMicAutoSensitivity_;
}

public final void setChildMicAutoSensitivity(boolean value) {
  bitField0_ |= 0x00010000;
  childMicAutoSensitivity_ = value;
}

public int getChildMicManualSensitivityValue() {
return childMicManualSensitivityValue_;
}

public final void setChildMicManualSensitivityValue(int value) {
  bitField0_ |= 0x00020000;
  childMicManualSensitivityValue_ = value;
}

public EncryptedMessage getEncryptedMessage() {
return encryptedMessage_ == null ? EncryptedMessage.getDefaultInstance() : encryptedMessage_;
}

public final void setEncryptedMessage(EncryptedMessage value) {
    value.getClass();
    encryptedMessage_ = value;
    bitField0_ |= 0x00040000;
  }
@SuppressWarnings("unused")
private void mergeEncryptedMessage(EncryptedMessage value) {
  value.getClass();
  if (encryptedMessage_ != null &&
      encryptedMessage_ != EncryptedMessage.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = EncryptedMessage.newBuilder(encryptedMessage_);
    builder.mergeFrom(value);
    encryptedMessage_ = (EncryptedMessage) builder.buildPartial();
  } else {
    encryptedMessage_ = value;
  }
  bitField0_ |= 0x00040000;
}

public EncryptionDetailsMsg getEncryptionDetails() {
return encryptionDetails_ == null ? EncryptionDetailsMsg.getDefaultInstance() : encryptionDetails_;
}

final void setEncryptionDetails(EncryptionDetailsMsg value) {
    value.getClass();
    encryptionDetails_ = value;
    bitField0_ |= 0x00080000;
  }
@SuppressWarnings("unused")
private void mergeEncryptionDetails(EncryptionDetailsMsg value) {
  value.getClass();
  if (encryptionDetails_ != null &&
      encryptionDetails_ != EncryptionDetailsMsg.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = EncryptionDetailsMsg.newBuilder(encryptionDetails_);
    builder.mergeFrom(value);
    encryptionDetails_ = (EncryptionDetailsMsg) builder.buildPartial();
  } else {
    encryptionDetails_ = value;
  }
  bitField0_ |= 0x00080000;
}

public MessageReplayInfo getMessageReplayInfo() {
return messageReplayInfo_ == null ? MessageReplayInfo.getDefaultInstance() : messageReplayInfo_;
}

final void setMessageReplayInfo(MessageReplayInfo value) {
    value.getClass();
    messageReplayInfo_ = value;
    bitField0_ |= 0x00100000;
  }
@SuppressWarnings("unused")
private void mergeMessageReplayInfo(MessageReplayInfo value) {
  value.getClass();
  if (messageReplayInfo_ != null &&
      messageReplayInfo_ != MessageReplayInfo.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = MessageReplayInfo.newBuilder(messageReplayInfo_);
    builder.mergeFrom(value);
    messageReplayInfo_ = (MessageReplayInfo) builder.buildPartial();
  } else {
    messageReplayInfo_ = value;
  }
  bitField0_ |= 0x00100000;
}

public List<BabyMonitorProtobuf$MacPerLinkId> getMacsPerLinkIdList() {
  return macsPerLinkId_;
}
public List<? extends MacPerLinkIdOrBuilder>
    getMacsPerLinkIdOrBuilderList() {
  return macsPerLinkId_;
}
public int getMacsPerLinkIdCount() {
  return macsPerLinkId_.size();
}
public BabyMonitorProtobuf$MacPerLinkId getMacsPerLinkId(int index) {
  return (BabyMonitorProtobuf$MacPerLinkId) macsPerLinkId_.get(index);
}
public MacPerLinkIdOrBuilder getMacsPerLinkIdOrBuilder(
    int index) {
  return (MacPerLinkIdOrBuilder) macsPerLinkId_.get(index);
}

  private void setMacsPerLinkId(
      int index, BabyMonitorProtobuf$MacPerLinkId value) {
    value.getClass();
  ensureMacsPerLinkIdIsMutable();
  macsPerLinkId_.set(index, value);
  }
private void removeMacsPerLinkId(int index) {
  ensureMacsPerLinkIdIsMutable();
  macsPerLinkId_.remove(index);
}

public ChangeEncryptionRequest getChangeEncryptionRequest() {
return changeEncryptionRequest_ == null ? ChangeEncryptionRequest.getDefaultInstance() : changeEncryptionRequest_;
}

public final void setChangeEncryptionRequest(ChangeEncryptionRequest value) {
    value.getClass();
    changeEncryptionRequest_ = value;
    bitField0_ |= 0x00200000;
  }

public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  
  public BabyMonitorProtobuf$SenderInfo getSenderInfo()
  {
    return senderInfo_ == null ? BabyMonitorProtobuf$SenderInfo.getDefaultInstance() : senderInfo_;
  }
  
  public ControlType getType()
  {
    ControlType controlType = ControlType.forNumber(type_);
    return controlType == null ? ControlType.UNKNOWN : controlType;
  }
  
  public BabyMonitorProtobuf$ControlMsg.SnoozeDetails getSnoozeDetails()
  {
    return snoozeDetails_ == null ? BabyMonitorProtobuf$ControlMsg.SnoozeDetails.getDefaultInstance() : snoozeDetails_;
  }
  
  public BabyMonitorProtobuf$StreamingDetails getStreamingDetails()
  {
    return streamingDetails_ == null ? BabyMonitorProtobuf$StreamingDetails.getDefaultInstance() : streamingDetails_;
  }
  
  public BabyMonitorProtobuf$ControlMsg.StreamingRequestDetails getStreamingRequestDetails()
  {
    return streamingRequestDetails_ == null ? BabyMonitorProtobuf$ControlMsg.StreamingRequestDetails.getDefaultInstance() : streamingRequestDetails_;
  }
  
  public boolean hasAmbientTemperatureMsg()
  {
    return (bitField0_ & 0x8000) != 0;
  }
  
  public boolean hasAssignedLinkId()
  {
    return (bitField0_ & 0x400) != 0;
  }
  
  public boolean hasBindingMsg()
  {
    return (bitField0_ & 0x2000) != 0;
  }
  
  public boolean hasChangeEncryptionRequest()
  {
    return (bitField0_ & 0x200000) != 0;
  }
  
  public boolean hasChildCapacitorChange()
  {
    return (bitField0_ & 0x8) != 0;
  }
  
  public boolean hasChildMicAutoSensitivity()
  {
    return (bitField0_ & 0x10000) != 0;
  }
  
  public boolean hasChildMicManualSensitivityValue()
  {
    return (bitField0_ & 0x20000) != 0;
  }
  
  public boolean hasConnect()
  {
    return (bitField0_ & 0x800) != 0;
  }
  
  public boolean hasDeviceInfo()
  {
    return (bitField0_ & 0x40) != 0;
  }
  
  public boolean hasEncryptedMessage()
  {
    return (bitField0_ & 0x40000) != 0;
  }
  
  public boolean hasEncryptionDetails()
  {
    return (bitField0_ & 0x80000) != 0;
  }
  
  public boolean hasHello()
  {
    return (bitField0_ & 0x4) != 0;
  }
  
  public boolean hasMessageReplayInfo()
  {
    return (bitField0_ & 0x100000) != 0;
  }
  
  public boolean hasMissedCall()
  {
    return (bitField0_ & 0x80) != 0;
  }
  
  public boolean hasNewSmsMsg()
  {
    return (bitField0_ & 0x4000) != 0;
  }
  
  public boolean hasPresenceChange()
  {
    return (bitField0_ & 0x10) != 0;
  }
  
  public boolean hasRequestorInfo()
  {
    return (bitField0_ & 0x1000) != 0;
  }
  
  public boolean hasSenderInfo()
  {
    return (bitField0_ & 0x2) != 0;
  }
  
  public boolean hasSnoozeDetails()
  {
    return (bitField0_ & 0x20) != 0;
  }
  
  public boolean hasStreamingDetails()
  {
    return (bitField0_ & 0x100) != 0;
  }
  
  public boolean hasStreamingRequestDetails()
  {
    return (bitField0_ & 0x200) != 0;
  }
  
  public boolean hasType()
  {
    return (bitField0_ & 0x1) != 0;
  }
  
  public static final class ChangeEncryptionRequest
    extends GeneratedMessageLite
    implements MessageLiteOrBuilder
  {
    public static final int HIGHESTKNOWNENCRYPTIONDETAILSIDX_FIELD_NUMBER = 2;
    public static final int LINKIDWITHPEERENCRYPTIONINFO_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int PREVENCRYPTIONDETAILSIDX_FIELD_NUMBER = 3;
    public static final int PREVENCRYPTIONDETAILSMSGMAC_FIELD_NUMBER = 4;
    private static final ChangeEncryptionRequest DEFAULT_INSTANCE = new ChangeEncryptionRequest();
    private int bitField0_;
    private int highestKnownEncryptionDetailsIdx_;
    private BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo linkIdWithPeerEncryptionInfo_;
    private byte memoizedIsInitialized = 2;
    private int prevEncryptionDetailsIdx_;
    private ByteString prevEncryptionDetailsMsgMac_ = ByteString.EMPTY;
    
    static
    {
      GeneratedMessageLite.registerDefaultInstance(ChangeEncryptionRequest.class, DEFAULT_INSTANCE);
    }
    
    private ChangeEncryptionRequest() {}
    
    private void clearHighestKnownEncryptionDetailsIdx()
    {
      bitField0_ &= 0xFFFFFFFD;
      highestKnownEncryptionDetailsIdx_ = 0;
    }
    
    private void clearLinkIdWithPeerEncryptionInfo()
    {
      linkIdWithPeerEncryptionInfo_ = null;
      bitField0_ &= 0xFFFFFFFE;
    }
    
    private void clearPrevEncryptionDetailsIdx()
    {
      bitField0_ &= 0xFFFFFFFB;
      prevEncryptionDetailsIdx_ = 0;
    }
    
    private void clearPrevEncryptionDetailsMsgMac()
    {
      bitField0_ &= 0xFFFFFFF7;
      prevEncryptionDetailsMsgMac_ = getDefaultInstance().getPrevEncryptionDetailsMsgMac();
    }
    
    public static ChangeEncryptionRequest getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }
    
    private void mergeLinkIdWithPeerEncryptionInfo(BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo value)
    {
      value.getClass();
      BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo current = linkIdWithPeerEncryptionInfo_;
      if ((current != null) && (current != BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo.getDefaultInstance()))
      {
        GeneratedMessageLite.Builder builder = BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo.newBuilder(linkIdWithPeerEncryptionInfo_);
        builder.mergeFrom(value);
        BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo merged = (BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo)builder.buildPartial();
        linkIdWithPeerEncryptionInfo_ = merged;
      }
      else
      {
        linkIdWithPeerEncryptionInfo_ = value;
      }
      bitField0_ |= 0x1;
    }
    
    public static Parser parser()
    {
      return DEFAULT_INSTANCE.getParserForType();
    }
    
    public final void setHighestKnownEncryptionDetailsIdx(int value)
    {
      bitField0_ |= 0x2;
      highestKnownEncryptionDetailsIdx_ = value;
    }
    
    public final void setLinkIdWithPeerEncryptionInfo(BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo value)
    {
      value.getClass();
      linkIdWithPeerEncryptionInfo_ = value;
      bitField0_ |= 0x1;
    }
    
    public final void setPrevEncryptionDetailsIdx(int value)
    {
      bitField0_ |= 0x4;
      prevEncryptionDetailsIdx_ = value;
    }
    
    public final void setPrevEncryptionDetailsMsgMac(ByteString value)
    {
      value.getClass();
      bitField0_ |= 0x8;
      prevEncryptionDetailsMsgMac_ = value;
    }
    
    public static ChangeEncryptionRequestBuilder newBuilder()
    {
      return (ChangeEncryptionRequestBuilder)DEFAULT_INSTANCE.createBuilder();
    }
    
    public static ChangeEncryptionRequestBuilder newBuilder(ChangeEncryptionRequest prototype)
    {
      return (ChangeEncryptionRequestBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
    }
    
    public static ChangeEncryptionRequest parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    
    public static ChangeEncryptionRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static ChangeEncryptionRequest parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static ChangeEncryptionRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static ChangeEncryptionRequest parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static ChangeEncryptionRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static ChangeEncryptionRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static ChangeEncryptionRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static ChangeEncryptionRequest parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, input);
    }
    
    public static ChangeEncryptionRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static ChangeEncryptionRequest parseFrom(InputStream input)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, input);
    }
    
    public static ChangeEncryptionRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (ChangeEncryptionRequest)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method.ordinal())
      {
        case 0:
          return memoizedIsInitialized;
        case 1:
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        case 2:
        {
          Object[] objects = {"bitField0_", "linkIdWithPeerEncryptionInfo_",
              "highestKnownEncryptionDetailsIdx_", "prevEncryptionDetailsIdx_",
              "prevEncryptionDetailsMsgMac_"};
          // Schema descriptor consumed by the protobuf runtime.
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
              "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\u0003\u0001\u1509\0\u0002\u100b\u0001\u0003\u150b\u0002\u0004\u150a\u0003",
              objects);
        }
        case 3:
          return new ChangeEncryptionRequest();
        case 4:
          return new ChangeEncryptionRequestBuilder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
        {
          // Lazily created parser, double-checked under the class lock.
          Parser parser = PARSER;
          if (parser == null)
          {
            synchronized (ChangeEncryptionRequest.class)
            {
              parser = PARSER;
              if (parser == null)
              {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }
    
    public int getHighestKnownEncryptionDetailsIdx()
    {
      return highestKnownEncryptionDetailsIdx_;
    }
    
    public BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo getLinkIdWithPeerEncryptionInfo()
    {
      return linkIdWithPeerEncryptionInfo_ == null ? BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo.getDefaultInstance() : linkIdWithPeerEncryptionInfo_;
    }
    
    public int getPrevEncryptionDetailsIdx()
    {
      return prevEncryptionDetailsIdx_;
    }
    
    public ByteString getPrevEncryptionDetailsMsgMac()
    {
      return prevEncryptionDetailsMsgMac_;
    }
    
    public boolean hasHighestKnownEncryptionDetailsIdx()
    {
      return (bitField0_ & 0x2) != 0;
    }
    
    public boolean hasLinkIdWithPeerEncryptionInfo()
    {
      return (bitField0_ & 0x1) != 0;
    }
    
    public boolean hasPrevEncryptionDetailsIdx()
    {
      return (bitField0_ & 0x4) != 0;
    }
    
    public boolean hasPrevEncryptionDetailsMsgMac()
    {
      return (bitField0_ & 0x8) != 0;
    }
  }

    public static final class MessageReplayInfo extends
            com.google.protobuf.GeneratedMessageLite<
                    MessageReplayInfo, MessageReplayInfoBuilder> implements
            MessageLiteOrBuilder {
        private MessageReplayInfo() {
            ctrlReplayMapByLinkId_ = emptyProtobufList();
        }

        public static final int CTRLREPLAYMAPBYLINKID_FIELD_NUMBER = 1;
        private byte memoizedIsInitialized = 2;
        private Internal.ProtobufList<BabyMonitorProtobuf$SeqNoPerLinkId> ctrlReplayMapByLinkId_;

        private void addCtrlReplayMapByLinkId(int index, BabyMonitorProtobuf$SeqNoPerLinkId value) {
            if (value == null)
                throw new NullPointerException();
            ensureCtrlReplayMapByLinkIdIsMutable();
            ctrlReplayMapByLinkId_.add(index, value);
        }

        public final void addAllCtrlReplayMapByLinkId(
                Iterable<? extends BabyMonitorProtobuf$SeqNoPerLinkId> values) {
            ensureCtrlReplayMapByLinkIdIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, ctrlReplayMapByLinkId_);
        }

        private void addCtrlReplayMapByLinkId(BabyMonitorProtobuf$SeqNoPerLinkId value) {
            if (value == null)
                throw new NullPointerException();
            ensureCtrlReplayMapByLinkIdIsMutable();
            ctrlReplayMapByLinkId_.add(value);
        }

        private void clearCtrlReplayMapByLinkId() {
            ctrlReplayMapByLinkId_ = emptyProtobufList();
        }

        private void ensureCtrlReplayMapByLinkIdIsMutable() {
            Internal.ProtobufList<BabyMonitorProtobuf$SeqNoPerLinkId> tmp = ctrlReplayMapByLinkId_;
            if (!tmp.isModifiable()) {
                ctrlReplayMapByLinkId_ = mutableCopy(tmp);
            }
        }

        public BabyMonitorProtobuf$SeqNoPerLinkId getCtrlReplayMapByLinkId(int index) {
            return ctrlReplayMapByLinkId_.get(index);
        }

        public int getCtrlReplayMapByLinkIdCount() {
            return ctrlReplayMapByLinkId_.size();
        }

        public List<BabyMonitorProtobuf$SeqNoPerLinkId> getCtrlReplayMapByLinkIdList() {
            return ctrlReplayMapByLinkId_;
        }

        public SeqNoPerLinkIdOrBuilder getCtrlReplayMapByLinkIdOrBuilder(int index) {
            return ctrlReplayMapByLinkId_.get(index);
        }

        public List<? extends SeqNoPerLinkIdOrBuilder>
                getCtrlReplayMapByLinkIdOrBuilderList() {
            return ctrlReplayMapByLinkId_;
        }

        private void removeCtrlReplayMapByLinkId(int index) {
            ensureCtrlReplayMapByLinkIdIsMutable();
            ctrlReplayMapByLinkId_.remove(index);
        }

        private void setCtrlReplayMapByLinkId(
                int index, BabyMonitorProtobuf$SeqNoPerLinkId value) {
            if (value == null)
                throw new NullPointerException();
            ensureCtrlReplayMapByLinkIdIsMutable();
            ctrlReplayMapByLinkId_.set(index, value);
        }

        public static MessageReplayInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageReplayInfo parseFrom(
                ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageReplayInfo parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageReplayInfo parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageReplayInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageReplayInfo parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageReplayInfo parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageReplayInfo parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageReplayInfo parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageReplayInfo parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageReplayInfo parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageReplayInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageReplayInfoBuilder newBuilder() {
            return (MessageReplayInfoBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static MessageReplayInfoBuilder newBuilder(MessageReplayInfo prototype) {
            return (MessageReplayInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "ctrlReplayMapByLinkId_",
                            BabyMonitorProtobuf$SeqNoPerLinkId.class,
                    };
                    String info =
                            "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0001\u0001" +
                                    "\u041b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageReplayInfo();
                }
                case NEW_BUILDER: {
                    return new MessageReplayInfoBuilder(DEFAULT_INSTANCE);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<MessageReplayInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (MessageReplayInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new DefaultInstanceBasedParser<MessageReplayInfo>(
                                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final MessageReplayInfo DEFAULT_INSTANCE;

        static {
            MessageReplayInfo defaultInstance = new MessageReplayInfo();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    MessageReplayInfo.class, defaultInstance);
            DEFAULT_INSTANCE = defaultInstance;
        }

        public static MessageReplayInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<MessageReplayInfo> PARSER;

        public static Parser<MessageReplayInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class EncryptionDetailsMsg extends
            com.google.protobuf.GeneratedMessageLite<
                    EncryptionDetailsMsg, EncryptionDetailsMsgBuilder>
            implements
            MessageLiteOrBuilder {
        private EncryptionDetailsMsg() {
            encryptionMode_ = 1;
            masterSalt_ = com.google.protobuf.ByteString.EMPTY;
        }

        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        public static final int ENCRYPTIONDETAILSIDX_FIELD_NUMBER = 1;
        private int encryptionDetailsIdx_;

        /**
         * <code>optional uint32 encryptionDetailsIdx = 1;</code>
         */
        public boolean hasEncryptionDetailsIdx() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional uint32 encryptionDetailsIdx = 1;</code>
         */
        public int getEncryptionDetailsIdx() {
            return encryptionDetailsIdx_;
        }

        /**
         * <code>optional uint32 encryptionDetailsIdx = 1;</code>
         */
        public final void setEncryptionDetailsIdx(int value) {
            bitField0_ |= 0x00000001;
            encryptionDetailsIdx_ = value;
        }

        /**
         * <code>optional uint32 encryptionDetailsIdx = 1;</code>
         */
        private void clearEncryptionDetailsIdx() {
            bitField0_ = (bitField0_ & ~0x00000001);
            encryptionDetailsIdx_ = 0;
        }

        public static final int ENCRYPTIONON_FIELD_NUMBER = 2;
        private boolean encryptionOn_;

        /**
         * <code>optional bool encryptionOn = 2;</code>
         */
        public boolean hasEncryptionOn() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional bool encryptionOn = 2;</code>
         */
        public boolean getEncryptionOn() {
            return encryptionOn_;
        }

        /**
         * <code>optional bool encryptionOn = 2;</code>
         */
        public final void setEncryptionOn(boolean value) {
            bitField0_ |= 0x00000002;
            encryptionOn_ = value;
        }

        /**
         * <code>optional bool encryptionOn = 2;</code>
         */
        private void clearEncryptionOn() {
            bitField0_ = (bitField0_ & ~0x00000002);
            encryptionOn_ = false;
        }

        public static final int ENCRYPTIONVERSION_FIELD_NUMBER = 3;
        private int encryptionVersion_;

        /**
         * <code>optional uint32 encryptionVersion = 3;</code>
         */
        public boolean hasEncryptionVersion() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>optional uint32 encryptionVersion = 3;</code>
         */
        public int getEncryptionVersion() {
            return encryptionVersion_;
        }

        /**
         * <code>optional uint32 encryptionVersion = 3;</code>
         */
        public final void setEncryptionVersion(int value) {
            bitField0_ |= 0x00000004;
            encryptionVersion_ = value;
        }

        /**
         * <code>optional uint32 encryptionVersion = 3;</code>
         */
        private void clearEncryptionVersion() {
            bitField0_ = (bitField0_ & ~0x00000004);
            encryptionVersion_ = 0;
        }

        public static final int GROUPSECRETVERSION_FIELD_NUMBER = 4;
        private int groupSecretVersion_;

        /**
         * <code>optional uint32 groupSecretVersion = 4;</code>
         */
        public boolean hasGroupSecretVersion() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * <code>optional uint32 groupSecretVersion = 4;</code>
         */
        public int getGroupSecretVersion() {
            return groupSecretVersion_;
        }

        /**
         * <code>optional uint32 groupSecretVersion = 4;</code>
         */
        public final void setGroupSecretVersion(int value) {
            bitField0_ |= 0x00000008;
            groupSecretVersion_ = value;
        }

        /**
         * <code>optional uint32 groupSecretVersion = 4;</code>
         */
        private void clearGroupSecretVersion() {
            bitField0_ = (bitField0_ & ~0x00000008);
            groupSecretVersion_ = 0;
        }

        public static final int ENCRYPTIONMODE_FIELD_NUMBER = 5;
        private int encryptionMode_;

        /**
         * Encryption mode, field 5, defaults to CHACHA20.
         */
        public boolean hasEncryptionMode() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * Encryption mode, field 5, defaults to CHACHA20.
         */
        public EncryptionMode getEncryptionMode() {
            EncryptionMode result = encryptionMode_ == 1 ? EncryptionMode.CHACHA20 : null;
            return result == null ? EncryptionMode.CHACHA20 : result;
        }

        /**
         * Encryption mode, field 5, defaults to CHACHA20.
         */
        public final void setEncryptionMode(EncryptionMode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // number of CHACHA20
            encryptionMode_ = 1;
            bitField0_ |= 0x00000010;
        }

        /**
         * Encryption mode, field 5, defaults to CHACHA20.
         */
        private void clearEncryptionMode() {
            bitField0_ = (bitField0_ & ~0x00000010);
            encryptionMode_ = 1;
        }

        public static final int MASTERSALT_FIELD_NUMBER = 6;
        private com.google.protobuf.ByteString masterSalt_;

        /**
         * <code>optional bytes masterSalt = 6;</code>
         */
        public boolean hasMasterSalt() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        /**
         * <code>optional bytes masterSalt = 6;</code>
         */
        public com.google.protobuf.ByteString getMasterSalt() {
            return masterSalt_;
        }

        /**
         * <code>optional bytes masterSalt = 6;</code>
         */
        public final void setMasterSalt(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            masterSalt_ = value;
        }

        /**
         * <code>optional bytes masterSalt = 6;</code>
         */
        private void clearMasterSalt() {
            bitField0_ = (bitField0_ & ~0x00000020);
            masterSalt_ = getDefaultInstance().getMasterSalt();
        }

        public static EncryptionDetailsMsg parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EncryptionDetailsMsg parseFrom(
                ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EncryptionDetailsMsg parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EncryptionDetailsMsg parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EncryptionDetailsMsg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EncryptionDetailsMsg parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EncryptionDetailsMsg parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EncryptionDetailsMsg parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EncryptionDetailsMsg parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static EncryptionDetailsMsg parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EncryptionDetailsMsg parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EncryptionDetailsMsg parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EncryptionDetailsMsgBuilder newBuilder() {
            return (EncryptionDetailsMsgBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static EncryptionDetailsMsgBuilder newBuilder(EncryptionDetailsMsg prototype) {
            return (EncryptionDetailsMsgBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "encryptionDetailsIdx_",
                            "encryptionOn_",
                            "encryptionVersion_",
                            "groupSecretVersion_",
                            "encryptionMode_",
                            EncryptionModeVerifier.INSTANCE,
                            "masterSalt_",
                    };
                    String info =
                            "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0006\u0001" +
                                    "\u150b\u0000\u0002\u1507\u0001\u0003\u150b\u0002\u0004\u150b" +
                                    "\u0003\u0005\u1d0c\u0004\u0006\u150a\u0005";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new EncryptionDetailsMsg();
                }
                case NEW_BUILDER: {
                    return new EncryptionDetailsMsgBuilder(DEFAULT_INSTANCE);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<EncryptionDetailsMsg> parser = PARSER;
                    if (parser == null) {
                        synchronized (EncryptionDetailsMsg.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new DefaultInstanceBasedParser<EncryptionDetailsMsg>(
                                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final EncryptionDetailsMsg DEFAULT_INSTANCE;

        static {
            EncryptionDetailsMsg defaultInstance = new EncryptionDetailsMsg();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    EncryptionDetailsMsg.class, defaultInstance);
            DEFAULT_INSTANCE = defaultInstance;
        }

        public static EncryptionDetailsMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<EncryptionDetailsMsg> PARSER;

        public static Parser<EncryptionDetailsMsg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

// Purpose: Protocol Buffers runtime representation for nested messages
// EncryptedMessage and NewSms, including field accessors and builder/mutator methods.

    public static final class EncryptedMessage extends GeneratedMessageLite<EncryptedMessage, EncryptedMessageBuilder> implements MessageLiteOrBuilder {
        public static final int ENCRYPTEDMSGBYTES_FIELD_NUMBER = 4;
        public static final int ENCRYPTIONDETAILSIDX_FIELD_NUMBER = 1;
        public static final int SENDERLINKID_FIELD_NUMBER = 2;
        public static final int SEQNO_FIELD_NUMBER = 3;
        private static final EncryptedMessage DEFAULT_INSTANCE;
        private static volatile Parser PARSER;
        private int bitField0_;
        private int encryptionDetailsIdx_;
        private int senderLinkId_;
        private long seqNo_;
        private ByteString encryptedMsgBytes_;
        private byte memoizedIsInitialized;

        private EncryptedMessage() {
            encryptedMsgBytes_ = ByteString.EMPTY;
            memoizedIsInitialized = 2;
        }

        public static void access$44200(EncryptedMessage message) {
            message.clearEncryptionDetailsIdx();
        }

        public static void access$44400(EncryptedMessage message) {
            message.clearSenderLinkId();
        }

        public static void access$44600(EncryptedMessage message) {
            message.clearSeqNo();
        }

        public static void access$44800(EncryptedMessage message) {
            message.clearEncryptedMsgBytes();
        }

        public final void setEncryptionDetailsIdx(int value) {
            bitField0_ |= 1;
            encryptionDetailsIdx_ = value;
        }

        private void clearEncryptionDetailsIdx() {
            bitField0_ &= -2;
            encryptionDetailsIdx_ = 0;
        }

        public boolean hasEncryptionDetailsIdx() {
            return (bitField0_ & 1) != 0;
        }

        public int getEncryptionDetailsIdx() {
            return encryptionDetailsIdx_;
        }

        public final void setSenderLinkId(int value) {
            bitField0_ |= 2;
            senderLinkId_ = value;
        }

        private void clearSenderLinkId() {
            bitField0_ &= -3;
            senderLinkId_ = 0;
        }

        public boolean hasSenderLinkId() {
            return (bitField0_ & 2) != 0;
        }

        public int getSenderLinkId() {
            return senderLinkId_;
        }

        public final void setSeqNo(long value) {
            bitField0_ |= 4;
            seqNo_ = value;
        }

        private void clearSeqNo() {
            bitField0_ &= -5;
            seqNo_ = 0L;
        }

        public boolean hasSeqNo() {
            return (bitField0_ & 4) != 0;
        }

        public long getSeqNo() {
            return seqNo_;
        }

        public final void setEncryptedMsgBytes(ByteString value) {
            value.getClass();
            bitField0_ |= 8;
            encryptedMsgBytes_ = value;
        }

        private void clearEncryptedMsgBytes() {
            bitField0_ &= -9;
            encryptedMsgBytes_ = getDefaultInstance().getEncryptedMsgBytes();
        }

        public boolean hasEncryptedMsgBytes() {
            return (bitField0_ & 8) != 0;
        }

        public ByteString getEncryptedMsgBytes() {
            return encryptedMsgBytes_;
        }

        public static EncryptedMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Dispatches on the ordinal of the runtime's method-kind enum.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return memoizedIsInitialized;
                case 1:
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    Object[] objects = {"bitField0_", "encryptionDetailsIdx_", "senderLinkId_", "seqNo_", "encryptedMsgBytes_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\u0004\u0001\u150b\0\u0002\u150b\u0001\u0003\u1503\u0002\u0004\u150a\u0003", objects);
                case 3:
                    return new EncryptedMessage();
                case 4:
                    return new EncryptedMessageBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (EncryptedMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            EncryptedMessage encryptedMessage = new EncryptedMessage();
            DEFAULT_INSTANCE = encryptedMessage;
            GeneratedMessageLite.registerDefaultInstance(EncryptedMessage.class, encryptedMessage);
        }

        public static EncryptedMessageBuilder newBuilder() {
            return (EncryptedMessageBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static EncryptedMessageBuilder newBuilder(EncryptedMessage message) {
            return (EncryptedMessageBuilder) DEFAULT_INSTANCE.createBuilder(message);
        }

        public static EncryptedMessage parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static EncryptedMessage parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static EncryptedMessage parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static EncryptedMessage parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
        }

        public static EncryptedMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EncryptedMessage parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static EncryptedMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static EncryptedMessage parseFrom(byte[] bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        public static EncryptedMessage parseFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static EncryptedMessage parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static EncryptedMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EncryptedMessage parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }
    }

    public static final class NewSms extends GeneratedMessageLite<NewSms, NewSmsBuilder> implements MessageLiteOrBuilder {
        public static final int CONTACTNAME_FIELD_NUMBER = 2;
        public static final int MESSAGETEXT_FIELD_NUMBER = 3;
        public static final int NUMBER_FIELD_NUMBER = 1;
        private static final NewSms DEFAULT_INSTANCE;
        private static volatile Parser PARSER;
        private int bitField0_;
        private String number_;
        private String contactName_;
        private String messageText_;
        private byte memoizedIsInitialized;

        private NewSms() {
            number_ = "";
            contactName_ = "";
            messageText_ = "";
            memoizedIsInitialized = 2;
        }

        public static void access$43100(NewSms sms) {
            sms.clearNumber();
        }

        public static void access$43200(NewSms sms, ByteString value) {
            sms.setNumberBytes(value);
        }

        public static void access$43400(NewSms sms) {
            sms.clearContactName();
        }

        public static void access$43500(NewSms sms, ByteString value) {
            sms.setContactNameBytes(value);
        }

        public static void access$43700(NewSms sms) {
            sms.clearMessageText();
        }

        public static void access$43800(NewSms sms, ByteString value) {
            sms.setMessageTextBytes(value);
        }

        public final void setNumber(String string) {
            string.getClass();
            bitField0_ |= 1;
            number_ = string;
        }

        private void setNumberBytes(ByteString value) {
            number_ = value.toStringUtf8();
            bitField0_ |= 1;
        }

        private void clearNumber() {
            bitField0_ &= -2;
            number_ = getDefaultInstance().getNumber();
        }

        public boolean hasNumber() {
            return (bitField0_ & 1) != 0;
        }

        public String getNumber() {
            return number_;
        }

        public ByteString getNumberBytes() {
            return ByteString.copyFromUtf8(number_);
        }

        public final void setContactName(String string) {
            string.getClass();
            bitField0_ |= 2;
            contactName_ = string;
        }

        private void setContactNameBytes(ByteString value) {
            contactName_ = value.toStringUtf8();
            bitField0_ |= 2;
        }

        private void clearContactName() {
            bitField0_ &= -3;
            contactName_ = getDefaultInstance().getContactName();
        }

        public boolean hasContactName() {
            return (bitField0_ & 2) != 0;
        }

        public String getContactName() {
            return contactName_;
        }

        public ByteString getContactNameBytes() {
            return ByteString.copyFromUtf8(contactName_);
        }

        public final void setMessageText(String string) {
            string.getClass();
            bitField0_ |= 4;
            messageText_ = string;
        }

        private void setMessageTextBytes(ByteString value) {
            messageText_ = value.toStringUtf8();
            bitField0_ |= 4;
        }

        private void clearMessageText() {
            bitField0_ &= -5;
            messageText_ = getDefaultInstance().getMessageText();
        }

        public boolean hasMessageText() {
            return (bitField0_ & 4) != 0;
        }

        public String getMessageText() {
            return messageText_;
        }

        public ByteString getMessageTextBytes() {
            return ByteString.copyFromUtf8(messageText_);
        }

        public static NewSms getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Dispatches on the ordinal of the runtime's method-kind enum.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return memoizedIsInitialized;
                case 1:
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    Object[] objects = {"bitField0_", "number_", "contactName_", "messageText_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\u0001\u0001\u1008\0\u0002\u1008\u0001\u0003\u1508\u0002", objects);
                case 3:
                    return new NewSms();
                case 4:
                    return new NewSmsBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (NewSms.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            NewSms newSms = new NewSms();
            DEFAULT_INSTANCE = newSms;
            GeneratedMessageLite.registerDefaultInstance(NewSms.class, newSms);
        }

        public static NewSmsBuilder newBuilder() {
            return (NewSmsBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static NewSmsBuilder newBuilder(NewSms sms) {
            return (NewSmsBuilder) DEFAULT_INSTANCE.createBuilder(sms);
        }

        public static NewSms parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static NewSms parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static NewSms parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static NewSms parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
        }

        public static NewSms parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NewSms parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static NewSms parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static NewSms parseFrom(byte[] bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        public static NewSms parseFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static NewSms parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static NewSms parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NewSms parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }
    }

    public static final class Connect extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int APPVERSIONCODE_FIELD_NUMBER = 5;
        private static volatile Parser PARSER;
        public static final int PEERENCRYPTIONINFO_FIELD_NUMBER = 6;
        public static final int PEERIDL_FIELD_NUMBER = 3;
        public static final int PEERIDM_FIELD_NUMBER = 2;
        public static final int PEERTYPE_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 4;
        private static final Connect DEFAULT_INSTANCE = new Connect();
        private int appVersionCode_;
        private int bitField0_;
        private BabyMonitorProtobuf$PeerEncryptionInfo peerEncryptionInfo_;
        private long peerIdL_;
        private long peerIdM_;
        private int peerType_;
        private int version_;
        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(Connect.class, DEFAULT_INSTANCE);
        }

        public static ControlMsgConnectBuilder newBuilder() {
            return (ControlMsgConnectBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Connect parseDelimitedFrom(InputStream arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, arg1);
        }

        public static Connect parseFrom(ByteBuffer arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static ControlMsgConnectBuilder newBuilder(Connect arg2) {
            return (ControlMsgConnectBuilder) DEFAULT_INSTANCE.createBuilder(arg2);
        }

        public static Connect parseDelimitedFrom(InputStream arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static Connect parseFrom(ByteBuffer arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static Connect parseFrom(ByteString arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static Connect parseFrom(ByteString arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static Connect parseFrom(byte[] arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static Connect parseFrom(byte[] arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static Connect parseFrom(InputStream arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static Connect parseFrom(InputStream arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static Connect parseFrom(CodedInputStream arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static Connect parseFrom(CodedInputStream arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        private Connect() {
        }

        private void clearAppVersionCode() {
            this.bitField0_ &= -17;
            this.appVersionCode_ = 0;
        }

        private void clearPeerEncryptionInfo() {
            this.peerEncryptionInfo_ = null;
            this.bitField0_ &= -33;
        }

        private void clearPeerIdL() {
            this.bitField0_ &= -5;
            this.peerIdL_ = 0L;
        }

        private void clearPeerIdM() {
            this.bitField0_ &= -3;
            this.peerIdM_ = 0L;
        }

        private void clearPeerType() {
            this.bitField0_ &= -2;
            this.peerType_ = 0;
        }

        private void clearVersion() {
            this.bitField0_ &= -9;
            this.version_ = 0;
        }

        public static Connect getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergePeerEncryptionInfo(BabyMonitorProtobuf$PeerEncryptionInfo arg3) {
            if (arg3 == null) {
                throw new NullPointerException();
            }
            BabyMonitorProtobuf$PeerEncryptionInfo current = this.peerEncryptionInfo_;
            if (current != null && current != BabyMonitorProtobuf$PeerEncryptionInfo.getDefaultInstance()) {
                GeneratedMessageLite.Builder builder = BabyMonitorProtobuf$PeerEncryptionInfo.newBuilder(this.peerEncryptionInfo_);
                builder.mergeFrom(arg3);
                this.peerEncryptionInfo_ = (BabyMonitorProtobuf$PeerEncryptionInfo) builder.buildPartial();
            } else {
                this.peerEncryptionInfo_ = arg3;
            }
            this.bitField0_ |= 32;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        final void setAppVersionCode(int arg2) {
            this.bitField0_ |= 16;
            this.appVersionCode_ = arg2;
        }

        final void setPeerEncryptionInfo(BabyMonitorProtobuf$PeerEncryptionInfo arg2) {
            if (arg2 == null) {
                throw new NullPointerException();
            }
            this.peerEncryptionInfo_ = arg2;
            this.bitField0_ |= 32;
        }

        final void setPeerIdL(long arg2) {
            this.bitField0_ |= 4;
            this.peerIdL_ = arg2;
        }

        final void setPeerIdM(long arg2) {
            this.bitField0_ |= 2;
            this.peerIdM_ = arg2;
        }

        final void setPeerType(PeerType arg2) {
            this.peerType_ = arg2.number;
            this.bitField0_ |= 1;
        }

        final void setVersion(int arg2) {
            this.bitField0_ |= 8;
            this.version_ = arg2;
        }

        // Cases follow the ordinals of GeneratedMessageLite.MethodToInvoke.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke arg8, Object arg9, Object arg10) {
            switch (arg8.ordinal()) {
                case 0: {
                    return memoizedIsInitialized;
                }
                case 1: {
                    memoizedIsInitialized = (byte) (arg9 == null ? 0 : 1);
                    return null;
                }
                case 2: {
                    Object[] objects = {"bitField0_", "peerType_", PeerTypeVerifier.INSTANCE, "peerIdM_", "peerIdL_", "version_",
                            "appVersionCode_", "peerEncryptionInfo_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\0\u0004\u0001\u1d0c\0\u0002\u150e\u0001\u0003\u150e\u0002\u0004\u100b\u0003\u0005\u100b\u0004\u0006\u1409\u0005",
                            objects);
                }
                case 3: {
                    return new Connect();
                }
                case 4: {
                    return new ControlMsgConnectBuilder(DEFAULT_INSTANCE);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Connect.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        public int getAppVersionCode() {
            return this.appVersionCode_;
        }

        public BabyMonitorProtobuf$PeerEncryptionInfo getPeerEncryptionInfo() {
            BabyMonitorProtobuf$PeerEncryptionInfo v0 = this.peerEncryptionInfo_;
            return v0 == null ? BabyMonitorProtobuf$PeerEncryptionInfo.getDefaultInstance() : v0;
        }

        public long getPeerIdL() {
            return this.peerIdL_;
        }

        public long getPeerIdM() {
            return this.peerIdM_;
        }

        public PeerType getPeerType() {
            PeerType v0 = PeerType.forNumber(this.peerType_);
            if (v0 == null) {
                v0 = PeerType.CHILD;
            }
            return v0;
        }

        public int getVersion() {
            return this.version_;
        }

        public boolean hasAppVersionCode() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean hasPeerEncryptionInfo() {
            return (this.bitField0_ & 32) != 0;
        }

        public boolean hasPeerIdL() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasPeerIdM() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasPeerType() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasVersion() {
            return (this.bitField0_ & 8) != 0;
        }
    }

    public static final class AssignedLinkId extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int LINKID_FIELD_NUMBER = 3;
        private static volatile Parser PARSER;
        public static final int PEERIDL_FIELD_NUMBER = 2;
        public static final int PEERIDM_FIELD_NUMBER = 1;
        private static final AssignedLinkId DEFAULT_INSTANCE = new AssignedLinkId();
        private int bitField0_;
        private int linkId_;
        private long peerIdL_;
        private long peerIdM_;
        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(AssignedLinkId.class, DEFAULT_INSTANCE);
        }

        public static ControlMsgAssignedLinkIdBuilder newBuilder() {
            return (ControlMsgAssignedLinkIdBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AssignedLinkId parseDelimitedFrom(InputStream arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, arg1);
        }

        public static AssignedLinkId parseFrom(ByteBuffer arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static ControlMsgAssignedLinkIdBuilder newBuilder(AssignedLinkId arg2) {
            return (ControlMsgAssignedLinkIdBuilder) DEFAULT_INSTANCE.createBuilder(arg2);
        }

        public static AssignedLinkId parseDelimitedFrom(InputStream arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static AssignedLinkId parseFrom(ByteBuffer arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static AssignedLinkId parseFrom(ByteString arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static AssignedLinkId parseFrom(ByteString arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static AssignedLinkId parseFrom(byte[] arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static AssignedLinkId parseFrom(byte[] arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static AssignedLinkId parseFrom(InputStream arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static AssignedLinkId parseFrom(InputStream arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        public static AssignedLinkId parseFrom(CodedInputStream arg1) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1);
        }

        public static AssignedLinkId parseFrom(CodedInputStream arg1, ExtensionRegistryLite arg2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, arg1, arg2);
        }

        private AssignedLinkId() {
        }

        private void clearLinkId() {
            this.bitField0_ &= -5;
            this.linkId_ = 0;
        }

        private void clearPeerIdL() {
            this.bitField0_ &= -3;
            this.peerIdL_ = 0L;
        }

        private void clearPeerIdM() {
            this.bitField0_ &= -2;
            this.peerIdM_ = 0L;
        }

        public static AssignedLinkId getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setLinkId(int arg2) {
            this.bitField0_ |= 4;
            this.linkId_ = arg2;
        }

        public final void setPeerIdL(long arg2) {
            this.bitField0_ |= 2;
            this.peerIdL_ = arg2;
        }

        public final void setPeerIdM(long arg2) {
            this.bitField0_ |= 1;
            this.peerIdM_ = arg2;
        }

        // Cases follow the ordinals of GeneratedMessageLite.MethodToInvoke.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke arg8, Object arg9, Object arg10) {
            switch (arg8.ordinal()) {
                case 0: {
                    return memoizedIsInitialized;
                }
                case 1: {
                    memoizedIsInitialized = (byte) (arg9 == null ? 0 : 1);
                    return null;
                }
                case 2: {
                    Object[] objects = {"bitField0_", "peerIdM_", "peerIdL_", "linkId_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\u0003\u0001\u150e\0\u0002\u150e\u0001\u0003\u1504\u0002",
                            objects);
                }
                case 3: {
                    return new AssignedLinkId();
                }
                case 4: {
                    return new ControlMsgAssignedLinkIdBuilder(DEFAULT_INSTANCE);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (AssignedLinkId.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        public int getLinkId() {
            return this.linkId_;
        }

        public long getPeerIdL() {
            return this.peerIdL_;
        }

        public long getPeerIdM() {
            return this.peerIdM_;
        }

        public boolean hasLinkId() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasPeerIdL() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasPeerIdM() {
            return (this.bitField0_ & 1) != 0;
        }
    }

    public static final class StreamingRequestDetails extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int AUDIODETAILS_FIELD_NUMBER = 4;
        public static final int AUDIOFULLSEQNO_FIELD_NUMBER = 5;
        private static volatile Parser PARSER;
        public static final int REQUESTID_FIELD_NUMBER = 1;
        public static final int START_FIELD_NUMBER = 2;
        public static final int TALK_FIELD_NUMBER = 3;
        private static final StreamingRequestDetails DEFAULT_INSTANCE = new StreamingRequestDetails();
        private BabyMonitorProtobuf$AudioStreamDetails audioDetails_;
        private long audioFullSeqNo_;
        private int bitField0_;
        private int requestId_;
        private boolean start_;
        private boolean talk_;
        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(StreamingRequestDetails.class, DEFAULT_INSTANCE);
        }

        public static StreamingRequestDetailsBuilder newBuilder() {
            return (StreamingRequestDetailsBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static StreamingRequestDetails parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static StreamingRequestDetails parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static StreamingRequestDetailsBuilder newBuilder(StreamingRequestDetails details) {
            return (StreamingRequestDetailsBuilder) DEFAULT_INSTANCE.createBuilder(details);
        }

        public static StreamingRequestDetails parseDelimitedFrom(InputStream stream,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static StreamingRequestDetails parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static StreamingRequestDetails parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static StreamingRequestDetails parseFrom(ByteString bytes,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static StreamingRequestDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StreamingRequestDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StreamingRequestDetails parseFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static StreamingRequestDetails parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static StreamingRequestDetails parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StreamingRequestDetails parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private StreamingRequestDetails() {}

        public static void access$39500(StreamingRequestDetails details) {
            details.clearRequestId();
        }

        public static void access$39700(StreamingRequestDetails details) {
            details.clearStart();
        }

        public static void access$39900(StreamingRequestDetails details) {
            details.clearTalk();
        }

        public static void access$40100(StreamingRequestDetails details,
                BabyMonitorProtobuf$AudioStreamDetails audioDetails) {
            details.mergeAudioDetails(audioDetails);
        }

        public static void access$40200(StreamingRequestDetails details) {
            details.clearAudioDetails();
        }

        public static void access$40400(StreamingRequestDetails details) {
            details.clearAudioFullSeqNo();
        }

        private void clearAudioDetails() {
            audioDetails_ = null;
            bitField0_ &= ~8;
        }

        private void clearAudioFullSeqNo() {
            bitField0_ &= ~0x10;
            audioFullSeqNo_ = 0L;
        }

        private void clearRequestId() {
            bitField0_ &= ~1;
            requestId_ = 0;
        }

        private void clearStart() {
            bitField0_ &= ~2;
            start_ = false;
        }

        private void clearTalk() {
            bitField0_ &= ~4;
            talk_ = false;
        }

        public static StreamingRequestDetails getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        // Merges into the existing value unless it is unset or the default instance.
        private void mergeAudioDetails(BabyMonitorProtobuf$AudioStreamDetails audioDetails_) {
            audioDetails_.getClass();
            BabyMonitorProtobuf$AudioStreamDetails current = this.audioDetails_;
            if (current != null && current != BabyMonitorProtobuf$AudioStreamDetails.getDefaultInstance()) {
                GeneratedMessageLite.Builder builder = BabyMonitorProtobuf$AudioStreamDetails.newBuilder(this.audioDetails_);
                builder.mergeFrom(audioDetails_);
                this.audioDetails_ = (BabyMonitorProtobuf$AudioStreamDetails) builder.buildPartial();
            } else {
                this.audioDetails_ = audioDetails_;
            }
            bitField0_ |= 8;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        final void setAudioDetails(BabyMonitorProtobuf$AudioStreamDetails audioDetails_) {
            audioDetails_.getClass();
            this.audioDetails_ = audioDetails_;
            bitField0_ |= 8;
        }

        final void setAudioFullSeqNo(long audioFullSeqNo_) {
            bitField0_ |= 0x10;
            this.audioFullSeqNo_ = audioFullSeqNo_;
        }

        final void setRequestId(int requestId_) {
            bitField0_ |= 1;
            this.requestId_ = requestId_;
        }

        final void setStart(boolean start_) {
            bitField0_ |= 2;
            this.start_ = start_;
        }

        final void setTalk(boolean talk_) {
            bitField0_ |= 4;
            this.talk_ = talk_;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return memoizedIsInitialized;
                case 1:
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        // Field names are resolved by reflection from the message info.
                        Object[] fields = {"bitField0_", "requestId_", "start_", "talk_", "audioDetails_",
                                "audioFullSeqNo_"};
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                                "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\u0004\u0001\u150b\0\u0002\u1507\u0001\u0003\u1507\u0002\u0004\u1409\u0003\u0005\u1002\u0004",
                                fields);
                    }
                case 3:
                    return new StreamingRequestDetails();
                case 4:
                    return new StreamingRequestDetailsBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    {
                        Parser parser = PARSER;
                        if (parser == null) {
                            synchronized (StreamingRequestDetails.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public BabyMonitorProtobuf$AudioStreamDetails getAudioDetails() {
            BabyMonitorProtobuf$AudioStreamDetails audioDetails_ = this.audioDetails_;
            return audioDetails_ == null ? BabyMonitorProtobuf$AudioStreamDetails.getDefaultInstance() : audioDetails_;
        }

        public long getAudioFullSeqNo() {
            return audioFullSeqNo_;
        }

        public int getRequestId() {
            return requestId_;
        }

        public boolean getStart() {
            return start_;
        }

        public boolean getTalk() {
            return talk_;
        }

        public boolean hasAudioDetails() {
            return (bitField0_ & 8) != 0;
        }

        public boolean hasAudioFullSeqNo() {
            return (bitField0_ & 0x10) != 0;
        }

        public boolean hasRequestId() {
            return (bitField0_ & 1) != 0;
        }

        public boolean hasStart() {
            return (bitField0_ & 2) != 0;
        }

        public boolean hasTalk() {
            return (bitField0_ & 4) != 0;
        }
    }

    public static final class MissedCall extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int CONTACTNAME_FIELD_NUMBER = 2;
        public static final int NUMBER_FIELD_NUMBER = 1;
        private static volatile Parser PARSER;
        private static final MissedCall DEFAULT_INSTANCE = new MissedCall();
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        private String number_ = "";
        private String contactName_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(MissedCall.class, DEFAULT_INSTANCE);
        }

        public static MissedCallBuilder newBuilder() {
            return (MissedCallBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static MissedCall parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static MissedCall parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static MissedCallBuilder newBuilder(MissedCall call) {
            return (MissedCallBuilder) DEFAULT_INSTANCE.createBuilder(call);
        }

        public static MissedCall parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static MissedCall parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static MissedCall parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static MissedCall parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static MissedCall parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MissedCall parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MissedCall parseFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static MissedCall parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static MissedCall parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MissedCall parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private MissedCall() {}

        public static void access$38700(MissedCall call) {
            call.clearNumber();
        }

        public static void access$38800(MissedCall call, ByteString bytes) {
            call.setNumberBytes(bytes);
        }

        public static void access$39000(MissedCall call) {
            call.clearContactName();
        }

        public static void access$39100(MissedCall call, ByteString bytes) {
            call.setContactNameBytes(bytes);
        }

        private void clearContactName() {
            bitField0_ &= ~2;
            contactName_ = getDefaultInstance().getContactName();
        }

        private void clearNumber() {
            bitField0_ &= ~1;
            number_ = getDefaultInstance().getNumber();
        }

        public static MissedCall getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setContactName(String contactName_) {
            contactName_.getClass();
            bitField0_ |= 2;
            this.contactName_ = contactName_;
        }

        private void setContactNameBytes(ByteString bytes) {
            contactName_ = bytes.toStringUtf8();
            bitField0_ |= 2;
        }

        public final void setNumber(String number_) {
            number_.getClass();
            bitField0_ |= 1;
            this.number_ = number_;
        }

        private void setNumberBytes(ByteString bytes) {
            number_ = bytes.toStringUtf8();
            bitField0_ |= 1;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return memoizedIsInitialized;
                case 1:
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    {
                        // Field names are resolved by reflection from the message info.
                        Object[] fields = {"bitField0_", "number_", "contactName_"};
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                                "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0001\u0001\u1508\0\u0002\u1008\u0001", fields);
                    }
                case 3:
                    return new MissedCall();
                case 4:
                    return new MissedCallBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    {
                        Parser parser = PARSER;
                        if (parser == null) {
                            synchronized (MissedCall.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public String getContactName() {
            return contactName_;
        }

        public ByteString getContactNameBytes() {
            return ByteString.copyFromUtf8(contactName_);
        }

        public String getNumber() {
            return number_;
        }

        public ByteString getNumberBytes() {
            return ByteString.copyFromUtf8(number_);
        }

        public boolean hasContactName() {
            return (bitField0_ & 2) != 0;
        }

        public boolean hasNumber() {
            return (bitField0_ & 1) != 0;
        }
    }

  public static final class PresenceChange extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    public static final int PEERIDM_FIELD_NUMBER = 2;
    private long peerIdM_;
    public static final int PEERIDL_FIELD_NUMBER = 3;
    private long peerIdL_;
    public static final int PROPERLYCLOSEDCONNECTION_FIELD_NUMBER = 4;
    private boolean properlyClosedConnection_;
    public static final int PEERLINKID_FIELD_NUMBER = 5;
    private int peerLinkId_;
    public static final int LINKIDWITHPEERENCRYPTIONINFO_FIELD_NUMBER = 6;
    private Internal.ProtobufList<BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo> linkIdWithPeerEncryptionInfo_ =
        emptyProtobufList();

    private PresenceChange() {}

    /**
     * @return The type, or {@code PEER_CONNECTED} when the stored number is unknown.
     */
    public PresenceEventType getType() {
      PresenceEventType result = PresenceEventType.forNumber(type_);
      return result == null ? PresenceEventType.PEER_CONNECTED : result;
    }
    final void setType(PresenceEventType value) {
      type_ = value.number;
      bitField0_ |= 0x00000001;
    }
    private void clearType() {
      bitField0_ &= ~0x00000001;
      type_ = 0;
    }

    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    public boolean hasPeerLinkId() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    public int getPeerLinkId() {
      return peerLinkId_;
    }
    final void setPeerLinkId(int value) {
      bitField0_ |= 0x00000010;
      peerLinkId_ = value;
    }
    private void clearPeerLinkId() {
      bitField0_ &= ~0x00000010;
      peerLinkId_ = 0;
    }

    public boolean hasPeerIdM() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public long getPeerIdM() {
      return peerIdM_;
    }
    final void setPeerIdM(long value) {
      bitField0_ |= 0x00000002;
      peerIdM_ = value;
    }
    private void clearPeerIdM() {
      bitField0_ &= ~0x00000002;
      peerIdM_ = 0L;
    }

    public boolean hasPeerIdL() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public long getPeerIdL() {
      return peerIdL_;
    }
    final void setPeerIdL(long value) {
      bitField0_ |= 0x00000004;
      peerIdL_ = value;
    }
    private void clearPeerIdL() {
      bitField0_ &= ~0x00000004;
      peerIdL_ = 0L;
    }

    public boolean hasProperlyClosedConnection() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    public boolean getProperlyClosedConnection() {
      return properlyClosedConnection_;
    }
    final void setProperlyClosedConnection(boolean value) {
      bitField0_ |= 0x00000008;
      properlyClosedConnection_ = value;
    }
    private void clearProperlyClosedConnection() {
      bitField0_ &= ~0x00000008;
      properlyClosedConnection_ = false;
    }

    public java.util.List<BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo> getLinkIdWithPeerEncryptionInfoList() {
      return linkIdWithPeerEncryptionInfo_;
    }
    public java.util.List<? extends LinkIdWithPeerEncryptionInfoOrBuilder> 
        getLinkIdWithPeerEncryptionInfoOrBuilderList() {
      return linkIdWithPeerEncryptionInfo_;
    }
    public int getLinkIdWithPeerEncryptionInfoCount() {
      return linkIdWithPeerEncryptionInfo_.size();
    }
    public BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo getLinkIdWithPeerEncryptionInfo(int index) {
      return linkIdWithPeerEncryptionInfo_.get(index);
    }
    public LinkIdWithPeerEncryptionInfoOrBuilder getLinkIdWithPeerEncryptionInfoOrBuilder(
        int index) {
      return linkIdWithPeerEncryptionInfo_.get(index);
    }
    // Replaces a shared immutable list with a private mutable copy before any change.
    private void ensureLinkIdWithPeerEncryptionInfoIsMutable() {
      Internal.ProtobufList<BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo> tmp = linkIdWithPeerEncryptionInfo_;
      if (!tmp.isModifiable()) {
        linkIdWithPeerEncryptionInfo_ = GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setLinkIdWithPeerEncryptionInfo(
        int index, BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo value) {
      value.getClass();
  ensureLinkIdWithPeerEncryptionInfoIsMutable();
      linkIdWithPeerEncryptionInfo_.set(index, value);
    }
    private void addLinkIdWithPeerEncryptionInfo(BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo value) {
      value.getClass();
  ensureLinkIdWithPeerEncryptionInfoIsMutable();
      linkIdWithPeerEncryptionInfo_.add(value);
    }
    private void addLinkIdWithPeerEncryptionInfo(
        int index, BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo value) {
      value.getClass();
  ensureLinkIdWithPeerEncryptionInfoIsMutable();
      linkIdWithPeerEncryptionInfo_.add(index, value);
    }
    final void addAllLinkIdWithPeerEncryptionInfo(
        Iterable<? extends BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo> values) {
      ensureLinkIdWithPeerEncryptionInfoIsMutable();
      AbstractMessageLite.addAll(
          values, linkIdWithPeerEncryptionInfo_);
    }
    private void clearLinkIdWithPeerEncryptionInfo() {
      linkIdWithPeerEncryptionInfo_ = emptyProtobufList();
    }
    private void removeLinkIdWithPeerEncryptionInfo(int index) {
      ensureLinkIdWithPeerEncryptionInfoIsMutable();
      linkIdWithPeerEncryptionInfo_.remove(index);
    }

    public static PresenceChange parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PresenceChange parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PresenceChange parseFrom(
        CodedInputStream data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PresenceChange parseFrom(
        CodedInputStream data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PresenceChange parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PresenceChange parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PresenceChange parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PresenceChange parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PresenceChange parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PresenceChange parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PresenceChange parseFrom(
        ByteString input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PresenceChange parseFrom(
        ByteString input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PresenceChangeBuilder newBuilder() {
      return (PresenceChangeBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static PresenceChangeBuilder newBuilder(PresenceChange prototype) {
      return (PresenceChangeBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // Dispatches the lite runtime's requests by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0:
          return memoizedIsInitialized;
        case 1:
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        case 2: {
          // Field table and encoded schema read by the lite runtime.
          Object[] objects = {"bitField0_", "type_", PresenceTypeVerifier.INSTANCE, "peerIdM_", "peerIdL_",
              "properlyClosedConnection_", "peerLinkId_", "linkIdWithPeerEncryptionInfo_",
              BabyMonitorProtobuf$LinkIdWithPeerEncryptionInfo.class};
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
              "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\u0001\u0002\u0001\u1d0c\0\u0002\u100e\u0001\u0003\u100e\u0002\u0004\u1007\u0003\u0005\u1004\u0004\u0006\u041b",
              objects);
        }
        case 3:
          return new PresenceChange();
        case 4:
          return new PresenceChangeBuilder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<PresenceChange> parser = PARSER;
          if (parser == null) {
            synchronized (PresenceChange.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }

    private static final PresenceChange DEFAULT_INSTANCE;
    static {
      PresenceChange defaultInstance = new PresenceChange();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PresenceChange.class, defaultInstance);
    }

    public static PresenceChange getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PresenceChange> PARSER;

    public static Parser<PresenceChange> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class SnoozeDetails extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int SNOOZETIMEOUTINMILLIS_FIELD_NUMBER = 1;
    private int snoozeTimeoutInMillis_;

    private SnoozeDetails() {}

    public boolean hasSnoozeTimeoutInMillis() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public int getSnoozeTimeoutInMillis() {
      return snoozeTimeoutInMillis_;
    }
    public final void setSnoozeTimeoutInMillis(int value) {
      bitField0_ |= 0x00000001;
      snoozeTimeoutInMillis_ = value;
    }
    private void clearSnoozeTimeoutInMillis() {
      bitField0_ &= ~0x00000001;
      snoozeTimeoutInMillis_ = 0;
    }

    public static final int SNOOZETIMETOTIMEOUT_FIELD_NUMBER = 2;
    private int snoozeTimeToTimeout_;

    public boolean hasSnoozeTimeToTimeout() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public int getSnoozeTimeToTimeout() {
      return snoozeTimeToTimeout_;
    }
    public final void setSnoozeTimeToTimeout(int value) {
      bitField0_ |= 0x00000002;
      snoozeTimeToTimeout_ = value;
    }
    private void clearSnoozeTimeToTimeout() {
      bitField0_ &= ~0x00000002;
      snoozeTimeToTimeout_ = 0;
    }

    public static SnoozeDetails parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SnoozeDetails parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SnoozeDetails parseFrom(
        CodedInputStream data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SnoozeDetails parseFrom(
        CodedInputStream data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SnoozeDetails parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SnoozeDetails parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SnoozeDetails parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SnoozeDetails parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SnoozeDetails parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SnoozeDetails parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SnoozeDetails parseFrom(
        ByteString input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SnoozeDetails parseFrom(
        ByteString input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SnoozeDetailsBuilder newBuilder() {
      return (SnoozeDetailsBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static SnoozeDetailsBuilder newBuilder(SnoozeDetails prototype) {
      return (SnoozeDetailsBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // Dispatches the lite runtime's requests by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 0:
          return memoizedIsInitialized;
        case 1:
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        case 2: {
          // Field table and encoded schema read by the lite runtime.
          Object[] objects = {"bitField0_", "snoozeTimeoutInMillis_", "snoozeTimeToTimeout_"};
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
              "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0001\u0001\u150b\0\u0002\u100b\u0001", objects);
        }
        case 3:
          return new SnoozeDetails();
        case 4:
          return new SnoozeDetailsBuilder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<SnoozeDetails> parser = PARSER;
          if (parser == null) {
            synchronized (SnoozeDetails.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }

    private static final SnoozeDetails DEFAULT_INSTANCE;
    static {
      SnoozeDetails defaultInstance = new SnoozeDetails();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SnoozeDetails.class, defaultInstance);
    }

    public static SnoozeDetails getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SnoozeDetails> PARSER;

    public static Parser<SnoozeDetails> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

    public static final class ChildCapacitorChange extends
            com.google.protobuf.GeneratedMessageLite<
                    ChildCapacitorChange, ChildCapacitorChangeBuilder> implements
            MessageLiteOrBuilder {
        private ChildCapacitorChange() {
        }

        private int bitField0_;
        private byte memoizedIsInitialized = 2;

        public static final int CAPACITORVALUE_FIELD_NUMBER = 1;
        private int capacitorValue_;

        public boolean hasCapacitorValue() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public int getCapacitorValue() {
            return capacitorValue_;
        }

        public final void setCapacitorValue(int value) {
            bitField0_ |= 0x00000001;
            capacitorValue_ = value;
        }

        private void clearCapacitorValue() {
            bitField0_ = (bitField0_ & ~0x00000001);
            capacitorValue_ = 0;
        }

        public static final int ISACTIVE_FIELD_NUMBER = 2;
        private boolean isActive_;

        public boolean hasIsActive() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public boolean getIsActive() {
            return isActive_;
        }

        public final void setIsActive(boolean value) {
            bitField0_ |= 0x00000002;
            isActive_ = value;
        }

        private void clearIsActive() {
            bitField0_ = (bitField0_ & ~0x00000002);
            isActive_ = false;
        }

        public static ChildCapacitorChange parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ChildCapacitorChange parseFrom(
                ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChildCapacitorChange parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ChildCapacitorChange parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChildCapacitorChange parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ChildCapacitorChange parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChildCapacitorChange parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ChildCapacitorChange parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ChildCapacitorChange parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ChildCapacitorChange parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ChildCapacitorChange parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ChildCapacitorChange parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChildCapacitorChangeBuilder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static ChildCapacitorChangeBuilder newBuilder(ChildCapacitorChange prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ChildCapacitorChange getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ChildCapacitorChange> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Hooks the lite runtime calls for the schema, new instances, builders, the parser and the initialization memo.
        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ChildCapacitorChange();
                }
                case NEW_BUILDER: {
                    return new ChildCapacitorChangeBuilder(DEFAULT_INSTANCE);
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "bitField0_",
                            "capacitorValue_",
                            "isActive_",
                    };
                    String info =
                            "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0002\u0001\u150b\0\u0002\u1507\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ChildCapacitorChange> parser = PARSER;
                    if (parser == null) {
                        synchronized (ChildCapacitorChange.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ChildCapacitorChange>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ChildCapacitorChange DEFAULT_INSTANCE;
        static {
            ChildCapacitorChange defaultInstance = new ChildCapacitorChange();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ChildCapacitorChange.class, defaultInstance);
        }

        private static volatile Parser<ChildCapacitorChange> PARSER;
    }

    public static final class Hello extends
            com.google.protobuf.GeneratedMessageLite<
                    Hello, HelloBuilder> implements
            MessageLiteOrBuilder {
        private Hello() {
            peerName_ = "";
            purchaseStatus_ = 1;
            ipAddresses_ = emptyProtobufList();
        }

        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        public static final int PEERNAME_FIELD_NUMBER = 1;
        private String peerName_;

        public boolean hasPeerName() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public String getPeerName() {
            return peerName_;
        }

        public com.google.protobuf.ByteString
        getPeerNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(peerName_);
        }

        final void setPeerName(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000001;
            peerName_ = value;
        }

        private void clearPeerName() {
            bitField0_ = (bitField0_ & ~0x00000001);
            peerName_ = getDefaultInstance().getPeerName();
        }

        private void setPeerNameBytes(
                com.google.protobuf.ByteString value) {
            peerName_ = value.toStringUtf8();
            bitField0_ |= 0x00000001;
        }

        public static final int PURCHASESTATUS_FIELD_NUMBER = 2;
        private int purchaseStatus_;

        public boolean hasPurchaseStatus() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public PurchaseStatus getPurchaseStatus() {
            PurchaseStatus result = PurchaseStatus.forNumber(purchaseStatus_);
            return result == null ? PurchaseStatus.PURCHASED : result;
        }

        final void setPurchaseStatus(PurchaseStatus value) {
            purchaseStatus_ = value.number;
            bitField0_ |= 0x00000002;
        }

        private void clearPurchaseStatus() {
            bitField0_ = (bitField0_ & ~0x00000002);
            purchaseStatus_ = 1;
        }

        public static final int IPADDRESSES_FIELD_NUMBER = 3;
        private com.google.protobuf.Internal.ProtobufList<String> ipAddresses_;

        public List<String> getIpAddressesList() {
            return ipAddresses_;
        }

        public int getIpAddressesCount() {
            return ipAddresses_.size();
        }

        public String getIpAddresses(int index) {
            return ipAddresses_.get(index);
        }

        public com.google.protobuf.ByteString getIpAddressesBytes(int index) {
            return com.google.protobuf.ByteString.copyFromUtf8(ipAddresses_.get(index));
        }

        // Swaps a shared, frozen list for a writable copy before any change.
        private void ensureIpAddressesIsMutable() {
            com.google.protobuf.Internal.ProtobufList<String> tmp = ipAddresses_;
            if (!tmp.isModifiable()) {
                ipAddresses_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void addIpAddresses(
                String value) {
            value.getClass();
            ensureIpAddressesIsMutable();
            ipAddresses_.add(value);
        }

        final void addAllIpAddresses(
                Iterable<String> values) {
            ensureIpAddressesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, ipAddresses_);
        }

        private void addIpAddressesBytes(
                com.google.protobuf.ByteString value) {
            ensureIpAddressesIsMutable();
            ipAddresses_.add(value.toStringUtf8());
        }

        private void setIpAddresses(
                int index, String value) {
            value.getClass();
            ensureIpAddressesIsMutable();
            ipAddresses_.set(index, value);
        }

        private void clearIpAddresses() {
            ipAddresses_ = emptyProtobufList();
        }

        public static final int MANAGEMENTPORT_FIELD_NUMBER = 4;
        private int managementPort_;

        public boolean hasManagementPort() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        public int getManagementPort() {
            return managementPort_;
        }

        final void setManagementPort(int value) {
            bitField0_ |= 0x00000004;
            managementPort_ = value;
        }

        private void clearManagementPort() {
            bitField0_ = (bitField0_ & ~0x00000004);
            managementPort_ = 0;
        }

        public static final int SESSIONINFO_FIELD_NUMBER = 5;
        private BabyMonitorProtobuf$SessionInfo sessionInfo_;

        public boolean hasSessionInfo() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        public BabyMonitorProtobuf$SessionInfo getSessionInfo() {
            return sessionInfo_ == null ? BabyMonitorProtobuf$SessionInfo.getDefaultInstance() : sessionInfo_;
        }

        final void setSessionInfo(BabyMonitorProtobuf$SessionInfo value) {
            value.getClass();
            sessionInfo_ = value;
            bitField0_ |= 0x00000008;
        }

        private void mergeSessionInfo(BabyMonitorProtobuf$SessionInfo value) {
            value.getClass();
            if (sessionInfo_ != null && sessionInfo_ != BabyMonitorProtobuf$SessionInfo.getDefaultInstance()) {
                sessionInfo_ = (BabyMonitorProtobuf$SessionInfo)
                        BabyMonitorProtobuf$SessionInfo.newBuilder(sessionInfo_).mergeFrom(value).buildPartial();
            } else {
                sessionInfo_ = value;
            }
            bitField0_ |= 0x00000008;
        }

        private void clearSessionInfo() {
            sessionInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000008);
        }

        public static final int DONOTUSEDEPRECATED_FIELD_NUMBER = 6;
        private int doNotUseDeprecated_;

        public boolean hasDoNotUseDeprecated() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        public Level getDoNotUseDeprecated() {
            Level result = Level.forNumber(doNotUseDeprecated_);
            return result == null ? Level.LOW : result;
        }

        private void setDoNotUseDeprecated(Level value) {
            doNotUseDeprecated_ = value.number;
            bitField0_ |= 0x00000010;
        }

        private void clearDoNotUseDeprecated() {
            bitField0_ = (bitField0_ & ~0x00000010);
            doNotUseDeprecated_ = 0;
        }

        public static final int APPVERSIONCODE_FIELD_NUMBER = 7;
        private int appVersionCode_;

        public boolean hasAppVersionCode() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        public int getAppVersionCode() {
            return appVersionCode_;
        }

        final void setAppVersionCode(int value) {
            bitField0_ |= 0x00000020;
            appVersionCode_ = value;
        }

        private void clearAppVersionCode() {
            bitField0_ = (bitField0_ & ~0x00000020);
            appVersionCode_ = 0;
        }

        public static final int VERSION_FIELD_NUMBER = 8;
        private int version_;

        public boolean hasVersion() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        public int getVersion() {
            return version_;
        }

        final void setVersion(int value) {
            bitField0_ |= 0x00000040;
            version_ = value;
        }

        private void clearVersion() {
            bitField0_ = (bitField0_ & ~0x00000040);
            version_ = 0;
        }

        public static final int CAMERACOUNT_FIELD_NUMBER = 9;
        private int cameraCount_;

        public boolean hasCameraCount() {
            return ((bitField0_ & 0x00000080) != 0);
        }

        public int getCameraCount() {
            return cameraCount_;
        }

        final void setCameraCount(int value) {
            bitField0_ |= 0x00000080;
            cameraCount_ = value;
        }

        private void clearCameraCount() {
            bitField0_ = (bitField0_ & ~0x00000080);
            cameraCount_ = 0;
        }

        public static final int PEERENCRYPTIONINFO_FIELD_NUMBER = 10;
        private BabyMonitorProtobuf$PeerEncryptionInfo peerEncryptionInfo_;

        public boolean hasPeerEncryptionInfo() {
            return ((bitField0_ & 0x00000100) != 0);
        }

        public BabyMonitorProtobuf$PeerEncryptionInfo getPeerEncryptionInfo() {
            return peerEncryptionInfo_ == null ? BabyMonitorProtobuf$PeerEncryptionInfo.getDefaultInstance() : peerEncryptionInfo_;
        }

        final void setPeerEncryptionInfo(BabyMonitorProtobuf$PeerEncryptionInfo value) {
            value.getClass();
            peerEncryptionInfo_ = value;
            bitField0_ |= 0x00000100;
        }

        private void mergePeerEncryptionInfo(BabyMonitorProtobuf$PeerEncryptionInfo value) {
            value.getClass();
            if (peerEncryptionInfo_ != null
                    && peerEncryptionInfo_ != BabyMonitorProtobuf$PeerEncryptionInfo.getDefaultInstance()) {
                peerEncryptionInfo_ = (BabyMonitorProtobuf$PeerEncryptionInfo)
                        BabyMonitorProtobuf$PeerEncryptionInfo.newBuilder(peerEncryptionInfo_).mergeFrom(value).buildPartial();
            } else {
                peerEncryptionInfo_ = value;
            }
            bitField0_ |= 0x00000100;
        }

        private void clearPeerEncryptionInfo() {
            peerEncryptionInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000100);
        }

        public static Hello parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Hello parseFrom(
                ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Hello parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Hello parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Hello parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Hello parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Hello parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Hello parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Hello parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Hello parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Hello parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Hello parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HelloBuilder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static HelloBuilder newBuilder(Hello prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Hello getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Hello> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Hooks the lite runtime calls for the schema, new instances, builders, the parser and the initialization memo.
        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Hello();
                }
                case NEW_BUILDER: {
                    return new HelloBuilder(DEFAULT_INSTANCE);
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "bitField0_",
                            "peerName_",
                            "purchaseStatus_",
                            PurchaseStatusVerifier.INSTANCE,
                            "ipAddresses_",
                            "managementPort_",
                            "sessionInfo_",
                            "doNotUseDeprecated_",
                            LevelVerifier.INSTANCE,
                            "appVersionCode_",
                            "version_",
                            "cameraCount_",
                            "peerEncryptionInfo_",
                    };
                    String info =
                            "\u0001\n\0\u0001\u0001\n\n\0\u0001\u0004\u0001\u1508\0\u0002\u1d0c\u0001\u0003\u001a\u0004\u100b\u0002\u0005\u1409\u0003\u0006\u180c\u0004\u0007\u100b\u0005\b\u100b\u0006\t\u100b\u0007\n\u1409\b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Hello> parser = PARSER;
                    if (parser == null) {
                        synchronized (Hello.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Hello>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final Hello DEFAULT_INSTANCE;
        static {
            Hello defaultInstance = new Hello();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    Hello.class, defaultInstance);
        }

        private static volatile Parser<Hello> PARSER;
    }
}
