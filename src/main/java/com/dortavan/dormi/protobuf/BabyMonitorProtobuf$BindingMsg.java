package com.dortavan.dormi.protobuf;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import enums.BindingMsgType;
import enums.BindingMsgTypeVerifier;

public  final class BabyMonitorProtobuf$BindingMsg extends
    com.google.protobuf.GeneratedMessageLite<
        BabyMonitorProtobuf$BindingMsg, BindingMsgBuilder>
    implements MessageLiteOrBuilder {
  private BabyMonitorProtobuf$BindingMsg() {
    type_ = 1;
  }

  public static void access$23900(BabyMonitorProtobuf$BindingMsg msg) {
    msg.clearType();
  }
  public static void access$24100(BabyMonitorProtobuf$BindingMsg msg, BindingHello value) {
    msg.mergeBindingHello(value);
  }
  public static void access$24200(BabyMonitorProtobuf$BindingMsg msg) {
    msg.clearBindingHello();
  }
  public static void access$24400(BabyMonitorProtobuf$BindingMsg msg, JoinGroupRequest value) {
    msg.mergeJoinGroupRequest(value);
  }
  public static void access$24500(BabyMonitorProtobuf$BindingMsg msg) {
    msg.clearJoinGroupRequest();
  }
  public static void access$24700(BabyMonitorProtobuf$BindingMsg msg, JoinGroupResponse value) {
    msg.mergeJoinGroupResponse(value);
  }
  public static void access$24800(BabyMonitorProtobuf$BindingMsg msg) {
    msg.clearJoinGroupResponse();
  }

  public static final class JoinGroupResponse extends
      com.google.protobuf.GeneratedMessageLite<
          JoinGroupResponse, JoinGroupResponseBuilder>
      implements MessageLiteOrBuilder {
    private JoinGroupResponse() {
      groupId_ = "";
      deviceUuid_ = "";
      secretEncryptedForRequestor_ = com.google.protobuf.ByteString.EMPTY;
      secretSignedByOwner_ = com.google.protobuf.ByteString.EMPTY;
    }

    public static void access$22100(JoinGroupResponse response) {
      response.clearAccepted();
    }
    public static void access$22300(JoinGroupResponse response) {
      response.clearGroupId();
    }
    public static void access$22400(JoinGroupResponse response, com.google.protobuf.ByteString value) {
      response.setGroupIdBytes(value);
    }
    public static void access$22600(JoinGroupResponse response) {
      response.clearTargetIdM();
    }
    public static void access$22800(JoinGroupResponse response) {
      response.clearTargetIdL();
    }
    public static void access$23000(JoinGroupResponse response) {
      response.clearDeviceUuid();
    }
    public static void access$23100(JoinGroupResponse response, com.google.protobuf.ByteString value) {
      response.setDeviceUuidBytes(value);
    }
    public static void access$23300(JoinGroupResponse response) {
      response.clearSecretEncryptedForRequestor();
    }
    public static void access$23500(JoinGroupResponse response) {
      response.clearSecretSignedByOwner();
    }

    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int ACCEPTED_FIELD_NUMBER = 1;
    private boolean accepted_;
    public boolean hasAccepted() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public boolean getAccepted() {
      return accepted_;
    }
    final void setAccepted(boolean value) {
      bitField0_ |= 0x00000001;
      accepted_ = value;
    }
    private void clearAccepted() {
      bitField0_ = (bitField0_ & ~0x00000001);
      accepted_ = false;
    }
  
    public static final int GROUPID_FIELD_NUMBER = 2;
    private String groupId_;
    public boolean hasGroupId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public String getGroupId() {
      return groupId_;
    }
    public com.google.protobuf.ByteString
        getGroupIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(groupId_);
    }
    final void setGroupId(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000002;
      groupId_ = value;
    }
    private void clearGroupId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      groupId_ = getDefaultInstance().getGroupId();
    }
    private void setGroupIdBytes(
        com.google.protobuf.ByteString value) {
      groupId_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }
  
    public static final int TARGETIDM_FIELD_NUMBER = 3;
    private long targetIdM_;
    public boolean hasTargetIdM() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public long getTargetIdM() {
      return targetIdM_;
    }
    final void setTargetIdM(long value) {
      bitField0_ |= 0x00000004;
      targetIdM_ = value;
    }
    private void clearTargetIdM() {
      bitField0_ = (bitField0_ & ~0x00000004);
      targetIdM_ = 0L;
    }
  
    public static final int TARGETIDL_FIELD_NUMBER = 4;
    private long targetIdL_;
    public boolean hasTargetIdL() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    public long getTargetIdL() {
      return targetIdL_;
    }
    final void setTargetIdL(long value) {
      bitField0_ |= 0x00000008;
      targetIdL_ = value;
    }
    private void clearTargetIdL() {
      bitField0_ = (bitField0_ & ~0x00000008);
      targetIdL_ = 0L;
    }
  
    public static final int DEVICEUUID_FIELD_NUMBER = 5;
    private String deviceUuid_;
    public boolean hasDeviceUuid() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    public String getDeviceUuid() {
      return deviceUuid_;
    }
    public com.google.protobuf.ByteString
        getDeviceUuidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceUuid_);
    }
    final void setDeviceUuid(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000010;
      deviceUuid_ = value;
    }
    private void clearDeviceUuid() {
      bitField0_ = (bitField0_ & ~0x00000010);
      deviceUuid_ = getDefaultInstance().getDeviceUuid();
    }
    private void setDeviceUuidBytes(
        com.google.protobuf.ByteString value) {
      deviceUuid_ = value.toStringUtf8();
      bitField0_ |= 0x00000010;
    }
  
    public static final int SECRETENCRYPTEDFORREQUESTOR_FIELD_NUMBER = 6;
    private com.google.protobuf.ByteString secretEncryptedForRequestor_;
    public boolean hasSecretEncryptedForRequestor() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    public com.google.protobuf.ByteString getSecretEncryptedForRequestor() {
      return secretEncryptedForRequestor_;
    }
    final void setSecretEncryptedForRequestor(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000020;
      secretEncryptedForRequestor_ = value;
    }
    private void clearSecretEncryptedForRequestor() {  bitField0_ = (bitField0_ & ~0x00000020);
      secretEncryptedForRequestor_ = getDefaultInstance().getSecretEncryptedForRequestor();
    }
  
    public static final int SECRETSIGNEDBYOWNER_FIELD_NUMBER = 7;
    private com.google.protobuf.ByteString secretSignedByOwner_;
    public boolean hasSecretSignedByOwner() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    public com.google.protobuf.ByteString getSecretSignedByOwner() {
      return secretSignedByOwner_;
    }
    final void setSecretSignedByOwner(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000040;
      secretSignedByOwner_ = value;
    }
    private void clearSecretSignedByOwner() {  bitField0_ = (bitField0_ & ~0x00000040);
      secretSignedByOwner_ = getDefaultInstance().getSecretSignedByOwner();
    }
  
    public static JoinGroupResponse parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static JoinGroupResponse parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JoinGroupResponse parseFrom(com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JoinGroupResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JoinGroupResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JoinGroupResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JoinGroupResponse parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JoinGroupResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JoinGroupResponse parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JoinGroupResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JoinGroupResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JoinGroupResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static JoinGroupResponseBuilder newBuilder() {
      return (JoinGroupResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static JoinGroupResponseBuilder newBuilder(JoinGroupResponse prototype) {
      return (JoinGroupResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked"})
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
            Object[] objects = new Object[] {
              "bitField0_",
              "accepted_",
              "groupId_",
              "targetIdM_",
              "targetIdL_",
              "deviceUuid_",
              "secretEncryptedForRequestor_",
              "secretSignedByOwner_",
            };
            java.lang.String info =
                "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0001\u0001\u1507\u0000" +
                "\u0002\u1008\u0001\u0003\u100e\u0002\u0004\u100e\u0003\u0005\u1008\u0004\u0006" +
                "\u100a\u0005\u0007\u100a\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new JoinGroupResponse();
        }
        case NEW_BUILDER: {
          return new JoinGroupResponseBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<JoinGroupResponse> parser = PARSER;
          if (parser == null) {
            synchronized (JoinGroupResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<JoinGroupResponse>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      throw new UnsupportedOperationException();
    }
  
    private static final JoinGroupResponse DEFAULT_INSTANCE;
    static {
      JoinGroupResponse defaultInstance = new JoinGroupResponse();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        JoinGroupResponse.class, defaultInstance);
    }
  
    public static JoinGroupResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile Parser<JoinGroupResponse> PARSER;
  
    public static Parser<JoinGroupResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class JoinGroupRequest extends
      com.google.protobuf.GeneratedMessageLite<
          JoinGroupRequest, JoinGroupRequestBuilder>
      implements MessageLiteOrBuilder {
    private JoinGroupRequest() {
      requestorPublicKey_ = com.google.protobuf.ByteString.EMPTY;
      antiTamperCodeSignedByRequestor_ = com.google.protobuf.ByteString.EMPTY;
    }

    public static void access$19700(JoinGroupRequest request, BabyMonitorProtobuf$DiscoveryDeviceInfo value) {
      request.mergeDeviceInfo(value);
    }
    public static void access$19800(JoinGroupRequest request) {
      request.clearDeviceInfo();
    }
    public static void access$20000(JoinGroupRequest request) {
      request.clearRequestorPublicKey();
    }
    public static void access$20200(JoinGroupRequest request) {
      request.clearAntiTamperCodeSignedByRequestor();
    }

    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int DEVICEINFO_FIELD_NUMBER = 1;
    private BabyMonitorProtobuf$DiscoveryDeviceInfo deviceInfo_;
    public boolean hasDeviceInfo() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public BabyMonitorProtobuf$DiscoveryDeviceInfo getDeviceInfo() {
      return deviceInfo_ == null ? BabyMonitorProtobuf$DiscoveryDeviceInfo.getDefaultInstance() : deviceInfo_;
    }
    final void setDeviceInfo(BabyMonitorProtobuf$DiscoveryDeviceInfo value) {
      value.getClass();
      deviceInfo_ = value;
    bitField0_ |= 0x00000001;
    }
    private void clearDeviceInfo() { deviceInfo_ = null;  bitField0_ = (bitField0_ & ~0x00000001);
    }
    private void mergeDeviceInfo(
        BabyMonitorProtobuf$DiscoveryDeviceInfo value) {
      value.getClass();
      if (deviceInfo_ != null &&
          deviceInfo_ != BabyMonitorProtobuf$DiscoveryDeviceInfo.getDefaultInstance()) {
        deviceInfo_ =
            (BabyMonitorProtobuf$DiscoveryDeviceInfo) BabyMonitorProtobuf$DiscoveryDeviceInfo.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
      } else {
        deviceInfo_ = value;
      }
      bitField0_ |= 0x00000001;
    }
  
    public static final int REQUESTORPUBLICKEY_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString requestorPublicKey_;
    public boolean hasRequestorPublicKey() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public com.google.protobuf.ByteString getRequestorPublicKey() {
      return requestorPublicKey_;
    }
    final void setRequestorPublicKey(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      requestorPublicKey_ = value;
    }
    private void clearRequestorPublicKey() {  bitField0_ = (bitField0_ & ~0x00000002);
      requestorPublicKey_ = getDefaultInstance().getRequestorPublicKey();
    }
  
    public static final int ANTITAMPERCODESIGNEDBYREQUESTOR_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString antiTamperCodeSignedByRequestor_;
    public boolean hasAntiTamperCodeSignedByRequestor() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public com.google.protobuf.ByteString getAntiTamperCodeSignedByRequestor() {
      return antiTamperCodeSignedByRequestor_;
    }
    final void setAntiTamperCodeSignedByRequestor(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      antiTamperCodeSignedByRequestor_ = value;
    }
    private void clearAntiTamperCodeSignedByRequestor() {  bitField0_ = (bitField0_ & ~0x00000004);
      antiTamperCodeSignedByRequestor_ = getDefaultInstance().getAntiTamperCodeSignedByRequestor();
    }
  
    public static JoinGroupRequest parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static JoinGroupRequest parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JoinGroupRequest parseFrom(com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JoinGroupRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JoinGroupRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JoinGroupRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JoinGroupRequest parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JoinGroupRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JoinGroupRequest parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JoinGroupRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JoinGroupRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JoinGroupRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static JoinGroupRequestBuilder newBuilder() {
      return (JoinGroupRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static JoinGroupRequestBuilder newBuilder(JoinGroupRequest prototype) {
      return (JoinGroupRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked"})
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
            Object[] objects = new Object[] {
              "bitField0_",
              "deviceInfo_",
              "requestorPublicKey_",
              "antiTamperCodeSignedByRequestor_",
            };
            java.lang.String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0001\u0001\u1509\u0000" +
                "\u0002\u100a\u0001\u0003\u100a\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new JoinGroupRequest();
        }
        case NEW_BUILDER: {
          return new JoinGroupRequestBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<JoinGroupRequest> parser = PARSER;
          if (parser == null) {
            synchronized (JoinGroupRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<JoinGroupRequest>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      throw new UnsupportedOperationException();
    }
  
    private static final JoinGroupRequest DEFAULT_INSTANCE;
    static {
      JoinGroupRequest defaultInstance = new JoinGroupRequest();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        JoinGroupRequest.class, defaultInstance);
    }
  
    public static JoinGroupRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile Parser<JoinGroupRequest> PARSER;
  
    public static Parser<JoinGroupRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class BindingHello extends
      com.google.protobuf.GeneratedMessageLite<
          BindingHello, BindingHelloBuilder>
      implements MessageLiteOrBuilder {
    private BindingHello() {
      deviceName_ = "";
      groupHash_ = com.google.protobuf.ByteString.EMPTY;
      deviceUuid_ = "";
      ownerPublicKey_ = com.google.protobuf.ByteString.EMPTY;
      ownerRandom_ = com.google.protobuf.ByteString.EMPTY;
    }

    public static void access$17900(BindingHello hello) {
      hello.clearDeviceName();
    }
    public static void access$18000(BindingHello hello, com.google.protobuf.ByteString value) {
      hello.setDeviceNameBytes(value);
    }
    public static void access$18200(BindingHello hello) {
      hello.clearGroupHash();
    }
    public static void access$18400(BindingHello hello) {
      hello.clearDeviceUuid();
    }
    public static void access$18500(BindingHello hello, com.google.protobuf.ByteString value) {
      hello.setDeviceUuidBytes(value);
    }
    public static void access$18700(BindingHello hello) {
      hello.clearProtocolVersion();
    }
    public static void access$18900(BindingHello hello) {
      hello.clearOwnerEncryptionVersion();
    }
    public static void access$19100(BindingHello hello) {
      hello.clearOwnerPublicKey();
    }
    public static void access$19300(BindingHello hello) {
      hello.clearOwnerRandom();
    }

    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int DEVICENAME_FIELD_NUMBER = 1;
    private String deviceName_;
    public boolean hasDeviceName() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public String getDeviceName() {
      return deviceName_;
    }
    public com.google.protobuf.ByteString
        getDeviceNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceName_);
    }
    final void setDeviceName(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000001;
      deviceName_ = value;
    }
    private void clearDeviceName() {
      bitField0_ = (bitField0_ & ~0x00000001);
      deviceName_ = getDefaultInstance().getDeviceName();
    }
    private void setDeviceNameBytes(
        com.google.protobuf.ByteString value) {
      deviceName_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }
  
    public static final int GROUPHASH_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString groupHash_;
    public boolean hasGroupHash() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public com.google.protobuf.ByteString getGroupHash() {
      return groupHash_;
    }
    final void setGroupHash(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      groupHash_ = value;
    }
    private void clearGroupHash() {  bitField0_ = (bitField0_ & ~0x00000002);
      groupHash_ = getDefaultInstance().getGroupHash();
    }
  
    public static final int DEVICEUUID_FIELD_NUMBER = 3;
    private String deviceUuid_;
    public boolean hasDeviceUuid() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public String getDeviceUuid() {
      return deviceUuid_;
    }
    public com.google.protobuf.ByteString
        getDeviceUuidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceUuid_);
    }
    final void setDeviceUuid(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000004;
      deviceUuid_ = value;
    }
    private void clearDeviceUuid() {
      bitField0_ = (bitField0_ & ~0x00000004);
      deviceUuid_ = getDefaultInstance().getDeviceUuid();
    }
    private void setDeviceUuidBytes(
        com.google.protobuf.ByteString value) {
      deviceUuid_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }
  
    public static final int PROTOCOLVERSION_FIELD_NUMBER = 4;
    private int protocolVersion_;
    public boolean hasProtocolVersion() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    public int getProtocolVersion() {
      return protocolVersion_;
    }
    final void setProtocolVersion(int value) {
      bitField0_ |= 0x00000008;
      protocolVersion_ = value;
    }
    private void clearProtocolVersion() {  bitField0_ = (bitField0_ & ~0x00000008);
      protocolVersion_ = 0;
    }
  
    public static final int OWNERENCRYPTIONVERSION_FIELD_NUMBER = 5;
    private int ownerEncryptionVersion_;
    public boolean hasOwnerEncryptionVersion() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    public int getOwnerEncryptionVersion() {
      return ownerEncryptionVersion_;
    }
    final void setOwnerEncryptionVersion(int value) {
      bitField0_ |= 0x00000010;
      ownerEncryptionVersion_ = value;
    }
    private void clearOwnerEncryptionVersion() {  bitField0_ = (bitField0_ & ~0x00000010);
      ownerEncryptionVersion_ = 0;
    }
  
    public static final int OWNERPUBLICKEY_FIELD_NUMBER = 6;
    private com.google.protobuf.ByteString ownerPublicKey_;
    public boolean hasOwnerPublicKey() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    public com.google.protobuf.ByteString getOwnerPublicKey() {
      return ownerPublicKey_;
    }
    final void setOwnerPublicKey(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000020;
      ownerPublicKey_ = value;
    }
    private void clearOwnerPublicKey() {  bitField0_ = (bitField0_ & ~0x00000020);
      ownerPublicKey_ = getDefaultInstance().getOwnerPublicKey();
    }
  
    public static final int OWNERRANDOM_FIELD_NUMBER = 7;
    private com.google.protobuf.ByteString ownerRandom_;
    public boolean hasOwnerRandom() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    public com.google.protobuf.ByteString getOwnerRandom() {
      return ownerRandom_;
    }
    final void setOwnerRandom(com.google.protobuf.ByteString value) {
      value.getClass();
  bitField0_ |= 0x00000040;
      ownerRandom_ = value;
    }
    private void clearOwnerRandom() {  bitField0_ = (bitField0_ & ~0x00000040);
      ownerRandom_ = getDefaultInstance().getOwnerRandom();
    }
  
    public static BindingHello parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BindingHello parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindingHello parseFrom(com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BindingHello parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindingHello parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BindingHello parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindingHello parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BindingHello parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BindingHello parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BindingHello parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BindingHello parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BindingHello parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static BindingHelloBuilder newBuilder() {
      return (BindingHelloBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static BindingHelloBuilder newBuilder(BindingHello prototype) {
      return (BindingHelloBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked"})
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
            Object[] objects = new Object[] {
              "bitField0_",
              "deviceName_",
              "groupHash_",
              "deviceUuid_",
              "protocolVersion_",
              "ownerEncryptionVersion_",
              "ownerPublicKey_",
              "ownerRandom_",
            };
            java.lang.String info =
                "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0002\u0001\u1508\u0000" +
                "\u0002\u150a\u0001\u0003\u1008\u0002\u0004\u100b\u0003\u0005\u100b\u0004\u0006" +
                "\u100a\u0005\u0007\u100a\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new BindingHello();
        }
        case NEW_BUILDER: {
          return new BindingHelloBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<BindingHello> parser = PARSER;
          if (parser == null) {
            synchronized (BindingHello.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<BindingHello>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      throw new UnsupportedOperationException();
    }
  
    private static final BindingHello DEFAULT_INSTANCE;
    static {
      BindingHello defaultInstance = new BindingHello();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        BindingHello.class, defaultInstance);
    }
  
    public static BindingHello getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile Parser<BindingHello> PARSER;
  
    public static Parser<BindingHello> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class GroupSecretData extends
      com.google.protobuf.GeneratedMessageLite<
          GroupSecretData, GroupSecretDataBuilder>
      implements MessageLiteOrBuilder {
    private GroupSecretData() {
      groupId_ = "";
    }

    public static void access$20600(GroupSecretData data) {
      data.clearGroupSecretVersion();
    }
    public static void access$20800(GroupSecretData data) {
      data.clearGroupId();
    }
    public static void access$20900(GroupSecretData data, com.google.protobuf.ByteString value) {
      data.setGroupIdBytes(value);
    }
    public static void access$21100(GroupSecretData data) {
      data.clearGroupSecretA();
    }
    public static void access$21300(GroupSecretData data) {
      data.clearGroupSecretB();
    }
    public static void access$21500(GroupSecretData data) {
      data.clearGroupSecretC();
    }
    public static void access$21700(GroupSecretData data) {
      data.clearGroupSecretD();
    }

    private int bitField0_;
    public static final int GROUPSECRETVERSION_FIELD_NUMBER = 1;
    private int groupSecretVersion_;
    public boolean hasGroupSecretVersion() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public int getGroupSecretVersion() {
      return groupSecretVersion_;
    }
    final void setGroupSecretVersion(int value) {
      bitField0_ |= 0x00000001;
      groupSecretVersion_ = value;
    }
    private void clearGroupSecretVersion() {  bitField0_ = (bitField0_ & ~0x00000001);
      groupSecretVersion_ = 0;
    }
  
    public static final int GROUPID_FIELD_NUMBER = 2;
    private String groupId_;
    public boolean hasGroupId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public String getGroupId() {
      return groupId_;
    }
    public com.google.protobuf.ByteString
        getGroupIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(groupId_);
    }
    final void setGroupId(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000002;
      groupId_ = value;
    }
    private void clearGroupId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      groupId_ = getDefaultInstance().getGroupId();
    }
    private void setGroupIdBytes(
        com.google.protobuf.ByteString value) {
      groupId_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }
  
    public static final int GROUPSECRETA_FIELD_NUMBER = 3;
    private long groupSecretA_;
    public boolean hasGroupSecretA() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public long getGroupSecretA() {
      return groupSecretA_;
    }
    final void setGroupSecretA(long value) {
      bitField0_ |= 0x00000004;
      groupSecretA_ = value;
    }
    private void clearGroupSecretA() {  bitField0_ = (bitField0_ & ~0x00000004);
      groupSecretA_ = 0L;
    }
  
    public static final int GROUPSECRETB_FIELD_NUMBER = 4;
    private long groupSecretB_;
    public boolean hasGroupSecretB() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    public long getGroupSecretB() {
      return groupSecretB_;
    }
    final void setGroupSecretB(long value) {
      bitField0_ |= 0x00000008;
      groupSecretB_ = value;
    }
    private void clearGroupSecretB() {  bitField0_ = (bitField0_ & ~0x00000008);
      groupSecretB_ = 0L;
    }
  
    public static final int GROUPSECRETC_FIELD_NUMBER = 5;
    private long groupSecretC_;
    public boolean hasGroupSecretC() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    public long getGroupSecretC() {
      return groupSecretC_;
    }
    final void setGroupSecretC(long value) {
      bitField0_ |= 0x00000010;
      groupSecretC_ = value;
    }
    private void clearGroupSecretC() {  bitField0_ = (bitField0_ & ~0x00000010);
      groupSecretC_ = 0L;
    }
  
    public static final int GROUPSECRETD_FIELD_NUMBER = 6;
    private long groupSecretD_;
    public boolean hasGroupSecretD() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    public long getGroupSecretD() {
      return groupSecretD_;
    }
    final void setGroupSecretD(long value) {
      bitField0_ |= 0x00000020;
      groupSecretD_ = value;
    }
    private void clearGroupSecretD() {  bitField0_ = (bitField0_ & ~0x00000020);
      groupSecretD_ = 0L;
    }
  
    public static GroupSecretData parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GroupSecretData parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupSecretData parseFrom(com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GroupSecretData parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupSecretData parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GroupSecretData parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupSecretData parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GroupSecretData parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GroupSecretData parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupSecretData parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GroupSecretData parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GroupSecretData parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static GroupSecretDataBuilder newBuilder() {
      return (GroupSecretDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static GroupSecretDataBuilder newBuilder(GroupSecretData prototype) {
      return (GroupSecretDataBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // This message has no required fields, so it is always initialized.
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "groupSecretVersion_",
              "groupId_",
              "groupSecretA_",
              "groupSecretB_",
              "groupSecretC_",
              "groupSecretD_",
            };
            java.lang.String info =
                "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u100b\u0000" +
                "\u0002\u1008\u0001\u0003\u100e\u0002\u0004\u100e\u0003\u0005\u100e\u0004\u0006" +
                "\u100e\u0005";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new GroupSecretData();
        }
        case NEW_BUILDER: {
          return new GroupSecretDataBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GroupSecretData> parser = PARSER;
          if (parser == null) {
            synchronized (GroupSecretData.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<GroupSecretData>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      throw new UnsupportedOperationException();
    }
  
    private static final GroupSecretData DEFAULT_INSTANCE;
    static {
      GroupSecretData defaultInstance = new GroupSecretData();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GroupSecretData.class, defaultInstance);
    }
  
    public static GroupSecretData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile Parser<GroupSecretData> PARSER;
  
    public static Parser<GroupSecretData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  private int bitField0_;
  private byte memoizedIsInitialized = 2;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  public BindingMsgType getType() {
    BindingMsgType result = BindingMsgType.forNumber(type_);
    return result == null ? BindingMsgType.BINDING_HELLO : result;
  }
  final void setType(BindingMsgType value) {
    type_ = value.number;
    bitField0_ |= 0x00000001;
  }
  private void clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = 1;
  }

  public static final int BINDINGHELLO_FIELD_NUMBER = 2;
  private BindingHello bindingHello_;
  public boolean hasBindingHello() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  public BindingHello getBindingHello() {
    return bindingHello_ == null ? BindingHello.getDefaultInstance() : bindingHello_;
  }
  final void setBindingHello(BindingHello value) {
    value.getClass();
    bindingHello_ = value;
    bitField0_ |= 0x00000002;
    }
  private void mergeBindingHello(
      BindingHello value) {
    value.getClass();
    if (bindingHello_ != null
        && bindingHello_ != BindingHello.getDefaultInstance()) {
      bindingHello_ =
          (BindingHello) BindingHello.newBuilder(bindingHello_).mergeFrom(value).buildPartial();
    } else {
      bindingHello_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  private void clearBindingHello() {  bindingHello_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int JOINGROUPREQUEST_FIELD_NUMBER = 3;
  private JoinGroupRequest joinGroupRequest_;
  public boolean hasJoinGroupRequest() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  public JoinGroupRequest getJoinGroupRequest() {
    return joinGroupRequest_ == null ? JoinGroupRequest.getDefaultInstance() : joinGroupRequest_;
  }
  final void setJoinGroupRequest(JoinGroupRequest value) {
    value.getClass();
    joinGroupRequest_ = value;
    bitField0_ |= 0x00000004;
    }
  private void mergeJoinGroupRequest(
      JoinGroupRequest value) {
    value.getClass();
    if (joinGroupRequest_ != null
        && joinGroupRequest_ != JoinGroupRequest.getDefaultInstance()) {
      joinGroupRequest_ =
          (JoinGroupRequest) JoinGroupRequest.newBuilder(joinGroupRequest_).mergeFrom(value).buildPartial();
    } else {
      joinGroupRequest_ = value;
    }
    bitField0_ |= 0x00000004;
  }
  private void clearJoinGroupRequest() {  joinGroupRequest_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  public static final int JOINGROUPRESPONSE_FIELD_NUMBER = 4;
  private JoinGroupResponse joinGroupResponse_;
  public boolean hasJoinGroupResponse() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  public JoinGroupResponse getJoinGroupResponse() {
    return joinGroupResponse_ == null ? JoinGroupResponse.getDefaultInstance() : joinGroupResponse_;
  }
  final void setJoinGroupResponse(JoinGroupResponse value) {
    value.getClass();
    joinGroupResponse_ = value;
    bitField0_ |= 0x00000008;
    }
  private void mergeJoinGroupResponse(
      JoinGroupResponse value) {
    value.getClass();
    if (joinGroupResponse_ != null
        && joinGroupResponse_ != JoinGroupResponse.getDefaultInstance()) {
      joinGroupResponse_ =
          (JoinGroupResponse) JoinGroupResponse.newBuilder(joinGroupResponse_).mergeFrom(value).buildPartial();
    } else {
      joinGroupResponse_ = value;
    }
    bitField0_ |= 0x00000008;
  }
  private void clearJoinGroupResponse() {  joinGroupResponse_ = null;
    bitField0_ = (bitField0_ & ~0x00000008);
  }

  public static BabyMonitorProtobuf$BindingMsg parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static BabyMonitorProtobuf$BindingMsg parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BabyMonitorProtobuf$BindingMsg parseFrom(com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BabyMonitorProtobuf$BindingMsg parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BabyMonitorProtobuf$BindingMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BabyMonitorProtobuf$BindingMsg parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BabyMonitorProtobuf$BindingMsg parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BabyMonitorProtobuf$BindingMsg parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BabyMonitorProtobuf$BindingMsg parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BabyMonitorProtobuf$BindingMsg parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BabyMonitorProtobuf$BindingMsg parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BabyMonitorProtobuf$BindingMsg parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static BindingMsgBuilder newBuilder() {
    return (BindingMsgBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static BindingMsgBuilder newBuilder(BabyMonitorProtobuf$BindingMsg prototype) {
    return (BindingMsgBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  @SuppressWarnings({"unchecked"})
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
          Object[] objects = new Object[] {
            "bitField0_",
            "type_",
            BindingMsgTypeVerifier.INSTANCE,
            "bindingHello_",
            "joinGroupRequest_",
            "joinGroupResponse_",
          };
          java.lang.String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0004\u0001\u1d0c\u0000" +
              "\u0002\u1409\u0001\u0003\u1409\u0002\u0004\u1409\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case NEW_MUTABLE_INSTANCE: {
        return new BabyMonitorProtobuf$BindingMsg();
      }
      case NEW_BUILDER: {
        return new BindingMsgBuilder(DEFAULT_INSTANCE);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<BabyMonitorProtobuf$BindingMsg> parser = PARSER;
        if (parser == null) {
          synchronized (BabyMonitorProtobuf$BindingMsg.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<BabyMonitorProtobuf$BindingMsg>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    }
    throw new UnsupportedOperationException();
  }

  private static final BabyMonitorProtobuf$BindingMsg DEFAULT_INSTANCE;
  static {
    BabyMonitorProtobuf$BindingMsg defaultInstance = new BabyMonitorProtobuf$BindingMsg();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      BabyMonitorProtobuf$BindingMsg.class, defaultInstance);
  }

  public static BabyMonitorProtobuf$BindingMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<BabyMonitorProtobuf$BindingMsg> PARSER;

  public static Parser<BabyMonitorProtobuf$BindingMsg> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
