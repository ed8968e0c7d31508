package com.dortavan.dormi.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;
import protocol.MacPerLinkIdOrBuilder;
import protocol.MessageType;
import protocol.MessageTypeVerifier;

public final class BabyMonitorProtobuf$ControlMsg extends GeneratedMessageLite implements MessageLiteOrBuilder {

  private static volatile Parser PARSER;
  private static final BabyMonitorProtobuf$ControlMsg DEFAULT_INSTANCE = new BabyMonitorProtobuf$ControlMsg();
  private int bitField0_;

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


private byte memoizedIsInitialized = 2;

final void setType(MessageType value) {
    type_ = value.number;
    bitField0_ |= 0x00000001;
  }
private int type_ = 1000;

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
    senderInfo_ = (BabyMonitorProtobuf$SenderInfo) builder.c();
  } else {
    senderInfo_ = value;
  }
  bitField0_ |= 0x00000002;
}
private BabyMonitorProtobuf$SenderInfo senderInfo_;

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
    hello_ = (Hello) builder.c();
  } else {
    hello_ = value;
  }
  bitField0_ |= 0x00000004;
}
private Hello hello_;

public ChildCapacitorChange getChildCapacitorChange() {
return childCapacitorChange_ == null ? ChildCapacitorChange.getDefaultInstance() : childCapacitorChange_;
}

public final void setChildCapacitorChange(ChildCapacitorChange value) {
    value.getClass();
    childCapacitorChange_ = value;
    bitField0_ |= 0x00000008;
  }
private ChildCapacitorChange childCapacitorChange_;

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
    presenceChange_ = (PresenceChange) builder.c();
  } else {
    presenceChange_ = value;
  }
  bitField0_ |= 0x00000010;
}
private PresenceChange presenceChange_;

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
    snoozeDetails_ = (SnoozeDetails) builder.c();
  } else {
    snoozeDetails_ = value;
  }
  bitField0_ |= 0x00000020;
}
private SnoozeDetails snoozeDetails_;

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
    deviceInfo_ = (BabyMonitorProtobuf$DeviceInfo) builder.c();
  } else {
    deviceInfo_ = value;
  }
  bitField0_ |= 0x00000040;
}
private BabyMonitorProtobuf$DeviceInfo deviceInfo_;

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
    missedCall_ = (MissedCall) builder.c();
  } else {
    missedCall_ = value;
  }
  bitField0_ |= 0x00000080;
}
private MissedCall missedCall_;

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
    streamingDetails_ = (BabyMonitorProtobuf$StreamingDetails) builder.c();
  } else {
    streamingDetails_ = value;
  }
  bitField0_ |= 0x00000100;
}
private BabyMonitorProtobuf$StreamingDetails streamingDetails_;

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
    streamingRequestDetails_ = (StreamingRequestDetails) builder.c();
  } else {
    streamingRequestDetails_ = value;
  }
  bitField0_ |= 0x00000200;
}
private StreamingRequestDetails streamingRequestDetails_;

public AssignedLinkId getAssignedLinkId() {
return assignedLinkId_ == null ? AssignedLinkId.getDefaultInstance() : assignedLinkId_;
}

public final void setAssignedLinkId(AssignedLinkId value) {
    value.getClass();
    assignedLinkId_ = value;
    bitField0_ |= 0x00000400;
  }
private AssignedLinkId assignedLinkId_;

public Connect getConnect() {
return connect_ == null ? Connect.getDefaultInstance() : connect_;
}

final void setConnect(Connect value) {
    value.getClass();
    connect_ = value;
    bitField0_ |= 0x00000800;
  }
private Connect connect_;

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
    requestorInfo_ = (BabyMonitorProtobuf$SenderInfo) builder.c();
  } else {
    requestorInfo_ = value;
  }
  bitField0_ |= 0x00001000;
}
private BabyMonitorProtobuf$SenderInfo requestorInfo_;

public BabyMonitorProtobuf$BindingMsg getBindingMsg() {
return bindingMsg_ == null ? BabyMonitorProtobuf$BindingMsg.getDefaultInstance() : bindingMsg_;
}

final void setBindingMsg(BabyMonitorProtobuf$BindingMsg value) {
    value.getClass();
    bindingMsg_ = value;
    bitField0_ |= 0x00002000;
  }
private BabyMonitorProtobuf$BindingMsg bindingMsg_;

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
    newSmsMsg_ = (NewSms) builder.c();
  } else {
    newSmsMsg_ = value;
  }
  bitField0_ |= 0x00004000;
}
private NewSms newSmsMsg_;

public BabyMonitorProtobuf$AmbientTemperature getAmbientTemperatureMsg() {
return ambientTemperatureMsg_ == null ? BabyMonitorProtobuf$AmbientTemperature.getDefaultInstance() : ambientTemperatureMsg_;
}

public final void setAmbientTemperatureMsg(BabyMonitorProtobuf$AmbientTemperature value) {
    value.getClass();
    ambientTemperatureMsg_ = value;
    bitField0_ |= 0x00008000;
  }
private BabyMonitorProtobuf$AmbientTemperature ambientTemperatureMsg_;

public boolean getChildMicAutoSensitivity() {
return childMicAutoSensitivity_;
}

public final void setChildMicAutoSensitivity(boolean value) {
  bitField0_ |= 0x00010000;
  childMicAutoSensitivity_ = value;
}
private boolean childMicAutoSensitivity_;

public int getChildMicManualSensitivityValue() {
return childMicManualSensitivityValue_;
}

public final void setChildMicManualSensitivityValue(int value) {
  bitField0_ |= 0x00020000;
  childMicManualSensitivityValue_ = value;
}
private int childMicManualSensitivityValue_;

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
    encryptedMessage_ = (EncryptedMessage) builder.c();
  } else {
    encryptedMessage_ = value;
  }
  bitField0_ |= 0x00040000;
}
private EncryptedMessage encryptedMessage_;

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
    encryptionDetails_ = (EncryptionDetailsMsg) builder.c();
  } else {
    encryptionDetails_ = value;
  }
  bitField0_ |= 0x00080000;
}
private EncryptionDetailsMsg encryptionDetails_;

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
    messageReplayInfo_ = (MessageReplayInfo) builder.c();
  } else {
    messageReplayInfo_ = value;
  }
  bitField0_ |= 0x00100000;
}
private MessageReplayInfo messageReplayInfo_;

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
private ProtobufList macsPerLinkId_ =
    GeneratedMessageLite.emptyProtobufList();

public ChangeEncryptionRequest getChangeEncryptionRequest() {
return changeEncryptionRequest_ == null ? ChangeEncryptionRequest.getDefaultInstance() : changeEncryptionRequest_;
}

public final void setChangeEncryptionRequest(ChangeEncryptionRequest value) {
    value.getClass();
    changeEncryptionRequest_ = value;
    bitField0_ |= 0x00200000;
  }
private ChangeEncryptionRequest changeEncryptionRequest_;

public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
